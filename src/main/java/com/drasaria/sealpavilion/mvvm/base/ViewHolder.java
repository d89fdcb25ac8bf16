/*
 * Holds one inflated row for CommonAdapter and caches its children by id. get either recovers the
 * holder from a recycled row's tag or inflates a fresh row. The setters look up the child through
 * the cache and return this so calls chain. One holder serves one layout, so a list must not mix
 * layouts through the same adapter.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Row holder for CommonAdapter. It is stored as the row view's tag and caches the child views
 * looked up by id.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    /**
     * Tagging the row with its holder is what lets get recover it from a recycled convertView.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mContext = context;
        // Inflated detached, so the ListView or GridView can attach the row itself while parent
        // supplies layout parameters.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView when there is one, or inflates a new row.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was made here, since its tag is cast to ViewHolder. A row from
        // another layout would be reused as is, and a foreign tag throws ClassCastException.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View findViewById(int viewId) {
        View view = mViews.get(viewId);
        // SparseArray returns null both for an absent key and for a stored null, so an id that is
        // not in the row is searched again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColorResource(int viewId, int colorRes) {
        ((TextView) findViewById(viewId)).setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    /**
     * A resource of 0 clears the background.
     */
    public ViewHolder setBackgroundResource(int viewId, int resId) {
        findViewById(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
