package com.cylerix.android.keepclean.lite.adapter.expand;

/**
 * Marker interface with no methods; the type parameter is never used here.
 */
public interface ExpandableListItem<T> {
}
