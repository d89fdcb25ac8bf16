/*
 * Binds a list of local image paths into grid items: each item loads its file with Glide, showing
 * an error image if loading fails and a 500 ms cross-fade, and its delete button hands that path
 * to the one registered PicListener.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;

import java.io.File;
import java.util.List;

public class GridPicAdapter extends CommonAdapter<String> {
    /**
     * Set through setPicListener and may stay null, in which case delete taps do nothing.
     */
    private PicListener picListener;

    public GridPicAdapter(Context context, List<String> picList) {
        super(context, picList, R.layout.item_pdf);
    }

    @Override
    protected void convert(ViewHolder holder, String url) {
        ImageView ivPic = (ImageView) holder.findViewById(R.id.iv_pic);

        Glide.with(mContext)
                .load(new File(url))
                .error(R.mipmap.ic_pic_error)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(ivPic);

        holder.setOnClickListener(R.id.iv_delete, v -> {
            // The field is read at tap time, so a listener set after binding still gets the tap.
            if (picListener != null) {
                picListener.onDelete(url);
            }
        });
    }

    public void setPicListener(PicListener picListener) {
        this.picListener = picListener;
    }

    public interface PicListener {
        void onDelete(String url);
    }
}
