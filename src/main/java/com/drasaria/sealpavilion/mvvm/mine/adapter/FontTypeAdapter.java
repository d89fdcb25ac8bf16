/*
 * Binds font category rows to item_font_type. Each row shows the type name, and the selected flag
 * alone decides its background and arrow.
 */
package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFontType;

import java.util.List;

public class FontTypeAdapter extends CommonAdapter<AppSealpavilionFontType> {
    public FontTypeAdapter(Context context, List<AppSealpavilionFontType> data) {
        super(context, data, R.layout.item_font_type);
    }

    @Override
    protected void convert(ViewHolder holder, AppSealpavilionFontType item) {
        holder.setText(R.id.tv_title, item.getTypeName());
        // Both branches set both properties, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelected()) {
            holder.setBackgroundResource(R.id.rl_bg, R.color.colorWhite);
            holder.setVisibility(R.id.iv_arrow, View.VISIBLE);
        } else {
            holder.setBackgroundResource(R.id.rl_bg, R.color.color_EAEDF2);
            holder.setVisibility(R.id.iv_arrow, View.INVISIBLE);
        }
    }
}
