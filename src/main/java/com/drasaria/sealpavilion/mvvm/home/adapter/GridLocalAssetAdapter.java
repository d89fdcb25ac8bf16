/*
 * Fills grid cells from a list of drawable resource ids, drawing each id straight into the picture
 * view with no network load.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;

import java.util.List;

public class GridLocalAssetAdapter extends CommonAdapter<Integer> {

    private int w;

    public GridLocalAssetAdapter(Context context, List<Integer> datas) {
        super(context, datas, R.layout.item_category_seal_asset);
    }

    @Override
    protected void convert(ViewHolder holder, Integer res) {
        holder.setImageResource(R.id.iv_pic, res);
    }
}
