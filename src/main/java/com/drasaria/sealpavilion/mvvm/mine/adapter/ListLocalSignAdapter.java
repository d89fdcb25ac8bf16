/*
 * Binds locally saved signature images to item_local_sign. Each row loads its picture from a file
 * path, and a "use" button, shown only when used is true, hands the signature to
 * SignClickListener.
 */
package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSign;

import java.io.File;
import java.util.List;

public class ListLocalSignAdapter extends CommonAdapter<LocalSign> {
    private boolean used = false;

    /**
     * Affects only rows bound after the call. Nothing here triggers a rebind.
     */
    public void setUsed(boolean used) {
        this.used = used;
    }

    public ListLocalSignAdapter(Context context, List<LocalSign> data) {
        super(context, data, R.layout.item_local_sign);
    }

    private SignClickListener signClickListener;

    public void setSignClickListener(SignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, LocalSign item) {
        ImageView ivPic = (ImageView) holder.findViewById(R.id.iv_pic);
        // signPic is treated as a file system path and wrapped in a File for Glide.
        Glide.with(mContext).load(new File(item.getSignPic())).into(ivPic);
        holder.setOnClickListener(R.id.tv_use, v -> {
            // Clicks are dropped while no listener is set. There is no debounce, unlike the seal
            // and font adapters.
            if (signClickListener != null) {
                signClickListener.onClick(item);
            }
        });
        holder.setVisibility(R.id.tv_use, used ? View.VISIBLE : View.GONE);
    }

    public interface SignClickListener {
        void onClick(LocalSign model);
    }
}
