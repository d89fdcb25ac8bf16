package com.drasaria.sealpavilion.mvvm.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.RecyclerAdapter;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;

import java.io.File;
import java.util.List;

/**
 * Binds locally saved seals to a RecyclerView, with a name, creation date and an image loaded from
 * a file. The "use" button appears only when used is true and calls useSeal behind a one-second
 * debounce. Both a tap and a long press on the row call itemLongClickListener.
 */
public class LocalSealAdapter extends RecyclerAdapter<LocalSeal> {
    private boolean used = false;

    public void setUsed(boolean used) {
        this.used = used;
    }

    public LocalSealAdapter(Context context, List<LocalSeal> datas) {
        super(context, datas, R.layout.item_local_seal);
    }

    private LocalSealListener localSealListener;

    public void setLocalSealListener(LocalSealListener localSealListener) {
        this.localSealListener = localSealListener;
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, LocalSeal item, int position) {
        holder.setText(R.id.tv_title, item.getSealName());
        holder.setText(R.id.tv_date, item.getCreateDate());
        ImageView ivPic = (ImageView) holder.findViewById(R.id.iv_seal);
        // Clears the previous image first, so a recycled row does not show another seal while
        // Glide loads this one.
        ivPic.setImageDrawable(null);
        Glide.with(context).load(new File(item.getSealPic())).into(ivPic);

        holder.setVisibility(R.id.tv_use, used ? View.VISIBLE : View.GONE);

        // Debounced with the static lastClickTime, so two "use" taps less than 1000 ms apart, even
        // on different rows or adapters, produce one useSeal call.
        holder.setOnClickListener(R.id.tv_use, v -> {
            if (localSealListener != null) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    localSealListener.useSeal(item);
                }
            }
        });

        // A plain tap calls the same callback as a long press, so both gestures act the same way.
        holder.itemView.setOnClickListener(v -> {
            if (localSealListener != null) {
                localSealListener.itemLongClickListener(item);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (localSealListener != null) {
                localSealListener.itemLongClickListener(item);
            }
            // Returning true consumes the long press, so the click listener above does not fire as
            // well.
            return true;
        });
    }

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * useSeal receives the seal chosen through the "use" button. itemLongClickListener receives
     * taps and long presses on the row itself.
     */
    public interface LocalSealListener {
        void useSeal(LocalSeal model);

        void itemLongClickListener(LocalSeal model);
    }
}
