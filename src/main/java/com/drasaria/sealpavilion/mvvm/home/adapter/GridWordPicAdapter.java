/*
 * Binds word pictures to a recycler grid: each cell loads its picture from the word URL with Glide
 * and shows a frame and a check mark when the picture is checked. Taps are forwarded with the
 * cell's position to a listener set from outside.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.RecyclerAdapter;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.WordPic;

import java.util.List;

public class GridWordPicAdapter extends RecyclerAdapter<WordPic> {

    private OnItemClickListener mOnItemClickListener;

    public GridWordPicAdapter(Context context, List<WordPic> datas) {
        super(context, datas, R.layout.item_category_custom_asset);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, WordPic wordPic, int position) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
         Glide.with(context)
                .load(wordPic.getWordUrl())
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .into(iv_pic);
        // Both states set both views, so a reused cell drops the previous item's selection look.
        if (wordPic.isChecked()) {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_select_list);
            holder.setBackgroundResource(R.id.iv_check, R.mipmap.ic_pay_sign);
        } else {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_list);
            holder.setBackgroundResource(R.id.iv_check, 0);
        }
        // The listener is attached during binding, so setOnItemClickListener must be called before
        // cells bind for taps to reach it; the position passed on is the one captured at bind
        // time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
