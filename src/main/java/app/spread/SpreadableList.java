/*
 * Collects objects into a list. spread flattens an array, collection, iterable or iterator into
 * separate items instead of adding the container itself, and size reports how many items are held.
 */
package app.spread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class SpreadableList {

    public Object items;

    public SpreadableList() {
        items = new ConcurrentHashMap<>();
    }

    public void add(Object e) {
        ((ArrayList) items).add(e);
    }

    /**
     * A null argument adds nothing, and an empty array is skipped before any change to capacity.
     */
    public void spread(Object it) {
        if (it == null) {
            return;
        }
        // Arrays of objects are tested first, and primitive arrays match no branch, so they reach
        // the exception. Collection is tested before Iterable because every Collection is also
        // Iterable, and addAll takes it in one call.
        if (it instanceof Object[]) {
            Object[] array = (Object[]) it;
            if (array.length > 0) {
                ((ArrayList) items).ensureCapacity(((ArrayList) items).size() + array.length);
                Collections.addAll(((ArrayList) items), (Object[]) it);
            }
        } else if (it instanceof Collection) {
            ((ArrayList) items).addAll((Collection) it);
        } else if (it instanceof Iterable) {
            for (Object item : (Iterable<?>) it) {
                ((ArrayList) items).add(item);
            }
        } else if (it instanceof Iterator) {
            // The iterator is consumed by this loop, so the same iterator cannot be spread a
            // second time.
            Iterator iterator = (Iterator<?>) it;
            while (iterator.hasNext()) {
                ((ArrayList) items).add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + it.getClass());
        }
    }

    public int size() {
        return ((ArrayList) (items)).size();
    }

    public SpreadableList(int capacity) {
        // capacity only pre-sizes the backing list; size still starts at zero.
        items = new ArrayList(capacity);
    }
}
