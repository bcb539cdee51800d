/*
 * Shows Feedback options that the user can check. setCheck(int) flips one entry, setCheck(boolean)
 * sets every entry, and getCheck collects the type strings of the checked entries. Each change
 * refreshes the whole list.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.FeedbackViewHolder;
import com.cylerix.android.keepclean.lite.data.model.Feedback;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;
import com.pelrivik.android.base.utils.ObjectUtils;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseRecyclerAdapter<Feedback, BaseHolder> {
    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(BaseHolder holder, Feedback data, int position) {
        holder.bindData(data);
    }

    public void setCheck(int position) {
        // An empty or missing list makes this a no-op, and no refresh is sent.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        // position must be a valid index, because list.get throws otherwise.
        Feedback feedback = list.get(position);
        if (feedback != null) {
            feedback.setCheck(!feedback.isCheck());
        }
        // The refresh runs even when the entry at position was null.
        notifyDataSetChanged();
    }

    public void setCheck(boolean isCheck) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        for (Feedback feedback : list) {
            feedback.setCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getCheck() {
        if (ObjectUtils.isEmpty(list)) {
            // Returns null, not an empty list, when there is no data. With data but nothing
            // checked, the result is empty. For example, entries A(checked), B and C(checked) give
            // [type of A, type of C].
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (Feedback feedback : list) {
            if (feedback.isCheck()) {
                arrayList.add(feedback.getType());
            }
        }
        return arrayList;
    }
}
