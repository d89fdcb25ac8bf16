/*
 * Wraps one RecyclerView item view and caches its children by id, so repeated binds of a recycled
 * item skip the tree search. getHolder inflates the item, and the setters return this so calls can
 * be chained.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that caches the child views looked up by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Lives as long as the holder, so each id is searched in itemView at most once while the view
     * is found.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId into parent's layout parameters (not attached) and wraps it.
     */
    public static RecyclerViewHolder getHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot must be false, because RecyclerView adds item views itself and would reject
        // a view that already has a parent.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public View findViewById(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, which looks like a miss next time, so absent ids are searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    /**
     * A resource of 0 clears the background.
     */
    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        findViewById(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
