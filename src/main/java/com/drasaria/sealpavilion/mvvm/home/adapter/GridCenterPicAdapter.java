/*
 * Binds built-in center pictures to a grid, drawing each drawable resource and marking the checked
 * item with a highlighted frame and a check mark.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.CenterPic;

import java.util.List;

public class GridCenterPicAdapter extends CommonAdapter<CenterPic> {

    public GridCenterPicAdapter(Context context, List<CenterPic> datas) {
        super(context, datas, R.layout.item_center_pic);
    }

    @Override
    protected void convert(ViewHolder holder, CenterPic centerPic) {
        holder.setImageResource(R.id.iv_pic, centerPic.getResId());
        // Both branches set both views, so a reused cell never keeps the frame or mark of the item
        // it showed before.
        if (centerPic.isChecked()) {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_select_list);
            holder.setBackgroundResource(R.id.iv_check, R.mipmap.ic_pay_sign);
        } else {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_list);
            holder.setBackgroundResource(R.id.iv_check, 0);
        }
    }
}
