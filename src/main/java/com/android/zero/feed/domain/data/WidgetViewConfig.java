package com.android.zero.feed.domain.data;

/**
 * Base of every feed widget's view config: the type id that picks the widget view, and the key that
 * identifies the item in the feed's lists.
 */
public abstract class WidgetViewConfig {

    public abstract int getTypeInt();

    public abstract String getKey();

    /** Adapter position this item was last bound at (set by WidgetViewDelegate). */
    public int position;

    /** A config that can't be shown makes its widget hide itself (BaseWidget.updateWidget). */
    public boolean isValid() {
        return true;
    }
}
