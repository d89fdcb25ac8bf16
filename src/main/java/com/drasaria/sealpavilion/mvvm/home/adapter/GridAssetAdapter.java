/*
 * Binds each seal asset to a grid cell: it shows a sign badge unless getSealYy() is 0, and it
 * loads the asset's picture with Glide, preferring the effect picture and falling back to the
 * background picture.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;

import java.util.List;

public class GridAssetAdapter extends CommonAdapter<SealAsset> {

    private int w;

    public GridAssetAdapter(Context context, List<SealAsset> datas) {
        super(context, datas, R.layout.item_category_seal_asset);
    }

    @Override
    protected void convert(ViewHolder holder, SealAsset sealAsset) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        holder.setVisibility(R.id.iv_sign, sealAsset.getSealYy() == 0 ? View.GONE : View.VISIBLE);
        String url = sealAsset.getSealEffectPic();
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
        // background picture.
        if (TextUtils.isEmpty(url)) url = sealAsset.getSealBgPic();
        // A failed load shows the error image, and a successful one fades in over 800 ms.
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.ic_pic_error)
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .into(iv_pic);
    }
}
