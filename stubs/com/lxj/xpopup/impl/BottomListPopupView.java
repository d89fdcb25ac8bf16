// Stand-in for XPopup's BottomListPopupView: a bottom sheet with a title and one TextView row per item (an optional
// icon each); the rows and their taps are PopupViews.ItemList's.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private final PopupViews.ItemList list;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener selectListener) {
        super(context);
        list = new PopupViews.ItemList(this, title, data, iconIds, checkedPosition, selectListener);
    }

    @Override
    protected View createImplView(ViewGroup host) {
        return list.create(true);
    }
}
