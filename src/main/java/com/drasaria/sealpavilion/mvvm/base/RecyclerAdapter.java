/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates layoutIds[viewType] through
 * RecyclerViewHolder.getHolder, and onBindViewHolder hands the item at the position to the
 * subclass's onBindData. The single-layout constructor wraps its id in a one-element array, which
 * fits the default view type 0.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    int[] layoutIds;
    protected Context context;
    private List<T> tList;

    public RecyclerAdapter(Context context, List<T> tList, int layoutId) {
        this.context = context;
        this.tList = tList;
        layoutIds = new int[]{layoutId};
    }

    public RecyclerAdapter(Context context, List<T> tList, int[] layoutIds) {
        this.context = context;
        this.tList = tList;
        this.layoutIds = layoutIds;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method
     * afterwards; a null list shows no rows.
     */
    public void setData(List<T> tList) {
        this.tList = tList;
    }

    public List<T> getData() {
        return tList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type outside the array throws ArrayIndexOutOfBoundsException, for example type 1
        // with one layout.
        return RecyclerViewHolder.getHolder(context, parent, layoutIds[viewType]);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindData(holder, tList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return tList == null ? 0 : tList.size();
    }


    protected abstract void onBindData(RecyclerViewHolder holder, T data, int position);
}
