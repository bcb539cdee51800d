package com.cylerix.android.keepclean.ui.view.recylerview;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the app's lists: rows fade and move as RecyclerView's default animator does.
 */
public class CommonAnimator extends DefaultItemAnimator {
}
