// Stand-in helper for XPopup's built-in popups: builds their card, title and list rows in code; ItemList is the
// content of both list popups.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

final class PopupViews {
    static final int ACCENT = 0xFFD6383A;

    private PopupViews() {
    }

    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int textColor(boolean dark) {
        return dark ? Color.WHITE : 0xFF333333;
    }

    /** A vertical card; bottom sheets round only their top corners. */
    static LinearLayout card(Context context, boolean dark, boolean bottomSheet) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? 0xFF333333 : Color.WHITE);
        float r = dp(context, 12);
        if (bottomSheet) {
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        } else {
            bg.setCornerRadius(r);
        }
        card.setBackground(bg);
        int pad = dp(context, 16);
        card.setPadding(pad, pad, pad, bottomSheet ? pad : dp(context, 6));
        return card;
    }

    static TextView title(Context context, CharSequence text, boolean dark) {
        TextView title = new TextView(context);
        title.setId(View.generateViewId());
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(textColor(dark));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, dp(context, 10));
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return title;
    }

    /** One clickable row per item, inside a scroll view added to the card. */
    static List<TextView> rows(Context context, LinearLayout card, String[] data, int[] iconIds, boolean dark) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            TextView row = new TextView(context);
            row.setId(View.generateViewId());
            row.setText(data[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(textColor(dark));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(context, 48));
            row.setPadding(dp(context, 8), 0, dp(context, 8), 0);
            row.setClickable(true);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(context, 10));
            }
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            rows.add(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        card.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return rows;
    }

    /** The checked row is drawn in the accent colour and bold. */
    static void markChecked(List<TextView> rows, int checkedPosition, boolean dark) {
        for (int i = 0; i < rows.size(); i++) {
            TextView row = rows.get(i);
            boolean checked = i == checkedPosition;
            row.setSelected(checked);
            row.setTextColor(checked ? ACCENT : textColor(dark));
            row.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * A list popup's card: a title and one row per item. A tap calls OnSelectListener.onSelect(position, text) and
     * then dismisses the popup when autoDismiss is on; the checked row (checkedPosition, -1 for none) follows the tap.
     */
    static final class ItemList {
        private final BasePopupView popup;
        private final CharSequence title;
        private final String[] data;
        private final int[] iconIds;
        private int checkedPosition;
        private final OnSelectListener selectListener;

        ItemList(BasePopupView popup, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                 OnSelectListener selectListener) {
            this.popup = popup;
            this.title = title;
            this.data = data;
            this.iconIds = iconIds;
            this.checkedPosition = checkedPosition;
            this.selectListener = selectListener;
        }

        LinearLayout create(boolean bottomSheet) {
            Context context = popup.getContext();
            boolean dark = popup.popupInfo.isDarkTheme;
            LinearLayout card = card(context, dark, bottomSheet);
            card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            card.addView(title(context, title, dark));
            List<TextView> rows = rows(context, card, data, iconIds, dark);
            markChecked(rows, checkedPosition, dark);
            for (int i = 0; i < rows.size(); i++) {
                final int position = i;
                rows.get(i).setOnClickListener(v -> {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    if (checkedPosition != -1) {
                        checkedPosition = position;
                        markChecked(rows, checkedPosition, dark);
                    }
                    if (popup.popupInfo.autoDismiss) {
                        popup.dismiss();
                    }
                });
            }
            return card;
        }
    }
}
