/*
 * Binds VIP price options to grid cells. The prompt text picks the prompt's color and
 * strikethrough, the checked flag picks the cell and check-mark backgrounds, and a description
 * picture loads only when present.
 */
package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionVipPrice;

import java.util.List;

public class GridVipAdapter extends CommonAdapter<AppSealpavilionVipPrice> {

    public GridVipAdapter(Context context, List<AppSealpavilionVipPrice> datas) {
        super(context, datas, R.layout.item_vip);
    }

    @Override
    protected void convert(ViewHolder holder, AppSealpavilionVipPrice item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Prompts containing "限时" are shown in red, and all others in gray.
        if (item.getPrompt().contains("限时")) holder.setTextColorResource(R.id.tv_prompt, R.color.color_red);
        else holder.setTextColorResource(R.id.tv_prompt, R.color.mainGray88);
        TextView tvPrompt = (TextView) holder.findViewById(R.id.tv_prompt);
        // Prompts containing "原价" are struck through. The else branch sets all paint flags to 0 so
        // a reused view loses the strikethrough, though this also clears anti-aliasing.
        if (item.getPrompt().contains("原价")) tvPrompt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        else tvPrompt.getPaint().setFlags(0);
        holder.setText(R.id.tv_prompt, item.getPrompt());
        if (item.isChecked()) {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_select_list);
            holder.setBackgroundResource(R.id.iv_check, R.mipmap.ic_pay_sign);
        } else {
            holder.setBackgroundResource(R.id.rl, R.drawable.layer_list);
            // Resource 0 removes the check mark from unchecked cells.
            holder.setBackgroundResource(R.id.iv_check, 0);
        }
        ImageView ivSign = (ImageView) holder.findViewById(R.id.iv_sign);
        if (!TextUtils.isEmpty(item.getDescPic())) Glide.with(mContext).load(item.getDescPic()).into(ivSign);
    }

}
