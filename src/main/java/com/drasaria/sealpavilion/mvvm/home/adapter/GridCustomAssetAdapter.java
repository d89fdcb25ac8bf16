/*
 * Binds seal assets to a selectable grid: each cell loads the asset's effect picture with Glide
 * and shows a highlighted frame and a check mark when the asset is checked.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;

import java.util.List;

public class GridCustomAssetAdapter extends CommonAdapter<SealAsset> {

    private int w;

    public GridCustomAssetAdapter(Context context, List<SealAsset> datas) {
        super(context, datas, R.layout.item_category_custom_asset);
    }

    @Override
    protected void convert(ViewHolder holder, SealAsset sealAsset) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        // Only the effect picture is used here, with no fallback; a failed load shows the error
        // image, and a loaded one fades in over 800 ms.
        Glide.with(mContext)
                .load(sealAsset.getSealEffectPic())
                .error(R.mipmap.ic_pic_error)
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .into(iv_pic);
        if (sealAsset.isChecked()) {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_select_list);
            holder.setBackgroundResource(R.id.iv_check, R.mipmap.ic_pay_sign);
        } else {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_list);
            // As View.setBackgroundResource reads it, 0 means no resource, so an unchecked cell
            // shows no check mark; setting it explicitly stops a reused cell from keeping an old
            // mark.
            holder.setBackgroundResource(R.id.iv_check, 0);
        }
    }
}
