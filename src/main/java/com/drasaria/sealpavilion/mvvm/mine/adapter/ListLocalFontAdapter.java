/*
 * Binds locally stored fonts to item_local_font, with a title, a preview and a "use" button. The
 * used flag decides whether the button is visible, and a tap passes the font to
 * ListLocalFontClickListener.
 */
package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;

import java.util.List;

public class ListLocalFontAdapter extends CommonAdapter<LocalFont> {
    private boolean used = false;

    /**
     * Changes only what the next bind shows. Rows already drawn keep their visibility until the
     * list is rebound.
     */
    public void setUsed(boolean used) {
        this.used = used;
    }

    private ListLocalFontClickListener localFontClickListener;

    public void setLocalFontClickListener(ListLocalFontClickListener localFontClickListener) {
        this.localFontClickListener = localFontClickListener;
    }

    public ListLocalFontAdapter(Context context, List<LocalFont> data) {
        super(context, data, R.layout.item_local_font);
    }

    @Override
    protected void convert(ViewHolder holder, LocalFont item) {
        // Uses the same title format as ListFontAdapter, name followed by the supported character
        // count.
        holder.setText(R.id.tv_title, String.format("%s(支持%s个汉字)", item.getFontName(), item.getFontNum() + ""));
        ImageView ivPic = (ImageView) holder.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(item.getFontPic()).into(ivPic);

        holder.setOnClickListener(R.id.tv_use, v -> {
            if (localFontClickListener != null) {
                localFontClickListener.onClick(item);
            }
        });

        // Applied on every bind, so all rows follow the adapter-wide used flag.
        holder.setVisibility(R.id.tv_use, used ? View.VISIBLE : View.GONE);
    }

    public interface ListLocalFontClickListener {
        void onClick(LocalFont model);
    }
}
