/*
 * Binds JoyAsset items to grid cells, each showing the item's effect picture loaded with Glide and
 * its title text.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.JoyAsset;

import java.util.List;

public class GridJoySealAdapter extends CommonAdapter<JoyAsset> {

    private int w;

    public GridJoySealAdapter(Context context, List<JoyAsset> datas) {
        super(context, datas, R.layout.item_appreciation_seal);
    }

    @Override
    protected void convert(ViewHolder holder, JoyAsset joyAsset) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        // This cross-fade lasts 500 ms, shorter than the 800 ms the other asset grids use; a
        // failed load falls back to the error image.
        Glide.with(mContext)
                .load(joyAsset.getSealEffectPic())
                .error(R.mipmap.ic_pic_error)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(iv_pic);
        holder.setText(R.id.tv_title, joyAsset.getTitle());
    }
}
