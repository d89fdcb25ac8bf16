// Stand-in for XPopup's CenterPopupView: a BasePopupView whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(View implView) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (implView == null || (implView.getLayoutParams() != null
                && implView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT)) {
            width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        }
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
