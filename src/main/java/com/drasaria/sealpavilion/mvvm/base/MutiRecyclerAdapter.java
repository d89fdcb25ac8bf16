/*
 * Lets RecyclerAdapter show several row layouts. getItemType supplies the view type,
 * RecyclerAdapter uses it as an index into the layoutId array, and onBindData passes it on to
 * onBinds. Types must therefore run from 0 to layoutId.length - 1.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;

import java.util.List;

public abstract class MutiRecyclerAdapter<T> extends RecyclerAdapter<T> {

    public MutiRecyclerAdapter(Context context, List<T> tList, int[] layoutId) {
        super(context, tList, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public abstract int getItemType(int position);

    protected abstract void onBinds(RecyclerViewHolder holder, T data, int position, int viewType);

    @Override
    protected void onBindData(RecyclerViewHolder holder, T data, int position) {
        onBinds(holder, data, position, getItemViewType(position));
    }
}
