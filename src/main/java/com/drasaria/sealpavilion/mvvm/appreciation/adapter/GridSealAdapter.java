/*
 * Binds each AppSealpavilionSeal to the item_appreciation_seal layout. The image loads from
 * fileUrl through Glide with an 800 ms cross-fade, and the title combines dynasty and info. Row
 * taps go to an optional listener, which has to be registered before rows are bound.
 */
package com.drasaria.sealpavilion.mvvm.appreciation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.appreciation.model.AppSealpavilionSeal;
import com.drasaria.sealpavilion.mvvm.base.RecyclerAdapter;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;

import java.util.List;

public class GridSealAdapter extends RecyclerAdapter<AppSealpavilionSeal> {

    private OnItemClickListener mOnItemClickListener;

    public GridSealAdapter(Context context, List<AppSealpavilionSeal> data) {
        super(context, data, R.layout.item_appreciation_seal);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AppSealpavilionSeal model, int position) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.iv_pic);
        Glide.with(context).load(model.getFileUrl())
                .transition(new DrawableTransitionOptions().crossFade(800))
                .into(imageView);
        // A null or empty dynasty shows info alone. Otherwise a middle dot joins the two, so
        // dynasty 明 with info 文彭 reads 明·文彭.
        if (TextUtils.isEmpty(model.getDynasty())){
            holder.setText(R.id.tv_title,model.getInfo());
        }else {
            holder.setText(R.id.tv_title,String.format("%s·%s",model.getDynasty(),model.getInfo()));
        }

        // With no listener set, no click handler is attached during this bind.
        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time, and the fragment uses it to index its
            // list.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position));
        }
    }




    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
