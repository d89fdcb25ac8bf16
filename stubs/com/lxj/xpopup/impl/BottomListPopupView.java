// Stand-in for XPopup's BottomListPopupView: a bottom sheet with a title and one TextView row per item (an optional
// icon each). A tap calls OnSelectListener.onSelect(position, text) and then dismisses when autoDismiss is on;
// the checked row (checkedPosition, -1 for none) is drawn bold in the accent colour and follows the tap.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BottomListPopupView extends BottomPopupView {

    private CharSequence title;
    private String[] data = new String[0];
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;
    private List<TextView> rows = new ArrayList<>();

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createImplView(ViewGroup host) {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout card = PopupViews.card(context, dark, true);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(PopupViews.title(context, title, dark));
        rows = PopupViews.rows(context, card, data, iconIds, dark);
        return card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopupViews.markChecked(rows, checkedPosition, popupInfo.isDarkTheme);
        for (int i = 0; i < rows.size(); i++) {
            final int position = i;
            rows.get(i).setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                if (checkedPosition != -1) {
                    checkedPosition = position;
                    PopupViews.markChecked(rows, checkedPosition, popupInfo.isDarkTheme);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
        }
    }

    /** The row TextViews, in item order. */
    public List<TextView> getItemViews() {
        return new ArrayList<>(rows);
    }
}
