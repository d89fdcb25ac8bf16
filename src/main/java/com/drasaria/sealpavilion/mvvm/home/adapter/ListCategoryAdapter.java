/*
 * Binds asset categories to a list and shows each type name; the selected entry gets
 * primary-colored text, a white background and a visible arrow, and the others are shown in gray.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;
import android.view.View;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.AssetsType;

import java.util.List;

public class ListCategoryAdapter extends CommonAdapter<AssetsType> {

    public ListCategoryAdapter(Context context, List<AssetsType> datas) {
        super(context, datas, R.layout.item_category_type);
    }

    @Override
    protected void convert(ViewHolder holder, AssetsType assetsType) {
        holder.setText(R.id.tv_title, assetsType.getTypeName());
        if (assetsType.isSelected()) {
            holder.setTextColorResource(R.id.tv_title, R.color.colorPrimary);
            holder.setBackgroundResource(R.id.rl_bg, R.color.colorWhite);
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
        } else {
            holder.setTextColorResource(R.id.tv_title, R.color.mainGray88);
            holder.setBackgroundResource(R.id.rl_bg, R.color.mainGrayF3);
            // INVISIBLE, unlike GONE, keeps the arrow's space, so a row keeps the same layout
            // whether or not it is selected.
            holder.setVisibility(R.id.iv_arrow, View.INVISIBLE);
        }
    }

}
