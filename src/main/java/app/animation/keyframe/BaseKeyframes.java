/*
 * One Object field, keyframes, takes its role from the constructor. The list constructor stores
 * keyframes with kind 0. The int constructor stores an identity set for kind 2 and a pool queue
 * for any other kind. isStatic, getKeyframes and the kind 0 toString read the list, acquire and
 * release use the queue, and setTracked uses the set. Each method casts the field to one type, so
 * only the methods that match the constructor used will work.
 */
package app.animation.keyframe;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import pool.PoolItem;
import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.util.Util;

public abstract class BaseKeyframes implements AnimatableValue {
    public final int kind;
    public final Object keyframes;

    public BaseKeyframes(List list) {
        this.kind = 0;
        this.keyframes = list;
    }

    // Kind 2 holds an identity set of members; any other kind holds a pool of up to 20 reusable items.
    public BaseKeyframes(int kind) {
        this.kind = kind;
        if (kind != 2) {
            this.keyframes = Util.createQueue(20);
            return;
        }
        this.keyframes = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    public PoolItem acquire() {
        PoolItem item = (PoolItem) ((Queue) this.keyframes).poll();
        // An empty pool polls null, so a new item comes from create(), which throws unless a
        // subclass overrides it.
        return item == null ? create() : item;
    }

    public void release(PoolItem item) {
        // An item released while 20 are already pooled is dropped, so the pool never holds more
        // than 20.
        if (((Queue) this.keyframes).size() < 20) {
            ((Queue) this.keyframes).offer(item);
        }
    }

    // Reports the first member added and the last member removed.
    public void setTracked(Object member, boolean tracked) {
        // Size is read before the change, so adding to an empty set (size 0) fires onFirstAdded. A
        // successful removal from a set of size 1 fires onLastRemoved.
        int size = ((Set) this.keyframes).size();
        if (tracked) {
            ((Set) this.keyframes).add(member);
            if (size == 0) {
                onFirstAdded();
            }
        } else if (((Set) this.keyframes).remove(member) && size == 1) {
            onLastRemoved();
        }
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static. Otherwise only a single keyframe that is itself static
        // does.
        if (!((List) this.keyframes).isEmpty()) {
            if (((List) this.keyframes).size() != 1 || !((Keyframe) ((List) this.keyframes).get(0)).isStatic()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List getKeyframes() {
        return (List) this.keyframes;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                {
                    StringBuilder sb = new StringBuilder();
                    // An empty list prints as an empty string rather than "values=[]".
                    if (!((List) this.keyframes).isEmpty()) {
                        sb.append("values=");
                        sb.append(Arrays.toString(((List) this.keyframes).toArray()));
                    }
                    return sb.toString();
                }
            default:
                return super.toString();
        }
    }

    public PoolItem create() {
        throw new UnsupportedOperationException();
    }

    public void onFirstAdded() {
    }

    public void onLastRemoved() {
    }
}
