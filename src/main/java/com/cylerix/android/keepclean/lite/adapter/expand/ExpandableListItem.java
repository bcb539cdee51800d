package com.cylerix.android.keepclean.lite.adapter.expand;

/**
 * A group of an expandable list that keeps whether it is expanded; the type parameter is never used here.
 */
public interface ExpandableListItem<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
