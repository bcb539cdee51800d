package com.cylerix.android.keepclean.lite.ui.clean;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the trash and white lists. A caller sets delAnim before it removes a row; when
 * that removal has been animated, the listener is told once so the list can be refreshed.
 */
public class TrashDefaultItemAnimator extends DefaultItemAnimator {
    private boolean delAnim = false;
    private OnDelAnimEndLinstner onDelAnimEndLinstner;

    public boolean getDelAnim() {
        return delAnim;
    }

    public void setDelAnim(boolean delAnim) {
        this.delAnim = delAnim;
    }

    public void setOnDelAnimEndLinstner(OnDelAnimEndLinstner onDelAnimEndLinstner) {
        this.onDelAnimEndLinstner = onDelAnimEndLinstner;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        if (delAnim) {
            delAnim = false;
            if (onDelAnimEndLinstner != null) {
                onDelAnimEndLinstner.onDelAnimEnd();
            }
        }
    }

    public interface OnDelAnimEndLinstner {
        void onDelAnimEnd();
    }
}
