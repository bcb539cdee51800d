package com.pelrivik.android.base;

/**
 * The host activity of RxBaseFragment pages: it is told which page is current, so back goes there
 * first, and when a page leaves.
 */
public interface BackHandledInterface {
    void setSelectedFragment(RxBaseFragment fragment);

    void clear();
}
