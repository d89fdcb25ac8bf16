/*
 * Binds downloadable fonts to a RecyclerView, with a title, file size, preview and download
 * controls. Rows already downloaded show tv_downed. Others show the ll_down area, whose two click
 * targets both report the item to ListFontClickListener through one debounce.
 */
package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.RecyclerAdapter;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFont;

import java.util.List;

public class ListFontAdapter extends RecyclerAdapter<AppSealpavilionFont> {
    private ListFontClickListener fontClickListener;

    public void setFontClickListener(ListFontClickListener fontClickListener) {
        this.fontClickListener = fontClickListener;
    }

    public ListFontAdapter(Context context, List<AppSealpavilionFont> datas) {
        super(context, datas, R.layout.item_font);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, AppSealpavilionFont item, int position) {
        // The title joins name and character count. For example, name "Kai" with count 3500 gives
        // "Kai(支持3500个汉字)".
        holder.setText(R.id.tv_title, String.format("%s(支持%s个汉字)", item.getFontName(), item.getFontNum() + ""));
        holder.setText(R.id.tv_size, item.getFileSize());
        ImageView ivPic = (ImageView) holder.findViewById(R.id.iv_pic);
        Glide.with(context).load(item.getFontPic()).into(ivPic);
        if (item.isDowned()) {
            holder.setVisibility(R.id.ll_down, View.GONE);
            holder.setVisibility(R.id.tv_downed, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_downed, View.GONE);
            holder.setVisibility(R.id.ll_down, View.VISIBLE);
            // Both this listener and the btn_down one read and write the same static
            // lastClickTime. A tap at 10000 ms and another at 10500 ms yield one callback, and a
            // tap at 11000 ms gets through again.
            holder.setOnClickListener(R.id.ll_down, v -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (fontClickListener != null) {
                        fontClickListener.onClick(item);
                    }
                }
            });
            holder.setOnClickListener(R.id.btn_down, v -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (fontClickListener != null) {
                        fontClickListener.onClick(item);
                    }
                }
            });
        }
    }

    /**
     * Static, so the 1000 ms gap is shared by every row and every ListFontAdapter instance, not
     * kept per item.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Receives the font whose download control was tapped. No call is made while no listener is
     * set.
     */
    public interface ListFontClickListener {
        void onClick(AppSealpavilionFont item);
    }
}
