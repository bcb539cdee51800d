/*
 * Holds the items in a list it owns and keeps RecyclerView informed: each mutator changes the list
 * and then sends the matching notify call. Rows are created by the subclass as BaseHolder views,
 * wrapped in a plain RowHolder, and cast back to the subclass type when bound.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are BaseHolder views: the subclass makes the row
 * for a view type and binds an item to it; a tap on a row goes to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<BaseRecyclerAdapter.RowHolder> {
    protected List<T> list = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    protected abstract VH onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindView(VH holder, T data, int position);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH row = onCreateItemView(parent, viewType);
        // Replaces any layout params the row had so it spans the list width and wraps its height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T data = list.get(position);
        // The cast holds because onCreateViewHolder wrapped the subclass's own view.
        onBindView((VH) holder.itemView, data, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so rows moved since binding report their current
            // item; NO_POSITION, seen during a removal, is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, list.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The live list; changes made through it send no notify call.
     */
    public List<T> getData() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void add(T data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(Collection<? extends T> data) {
        int start = list.size();
        list.addAll(data);
        // The range starts at the old size: 3 items plus 2 added notifies positions 3 and 4.
        notifyItemRangeInserted(start, data.size());
    }

    public void remove(T data) {
        // Matches by equals(), first occurrence only; items not in the list are ignored.
        int index = list.indexOf(data);
        if (index >= 0) {
            remove(index);
        }
    }

    public void removeAll(Collection<? extends T> data) {
        if (list.removeAll(data)) {
            // Removed items may be scattered, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View row) {
            super(row);
        }
    }
}
