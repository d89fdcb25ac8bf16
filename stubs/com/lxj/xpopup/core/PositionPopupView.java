// Stand-in for XPopup's PositionPopupView: content placed at the top of the screen, offsetY down and centred
// horizontally when isCenterHorizontal is set; dragging it in getDragOrientation()'s direction closes it.
package com.lxj.xpopup.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.DragOrientation;

public class PositionPopupView extends BasePopupView {

    private float downY;

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    protected DragOrientation getDragOrientation() {
        return DragOrientation.DragToUp;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(View implView) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (implView != null && implView.getLayoutParams() != null
                && implView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START));
        params.topMargin = popupInfo.offsetY;
        return params;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate() {
        super.onCreate();
        View content = getPopupContentView();
        // Here the content does not follow the finger, unlike XPopup's drag container. Only a
        // release far enough above the press closes the popup, at more than max(24dp, a third of
        // the content's height). With density 2 and content 300px tall, that is more than max(48,
        // 100) = 100px.
        content.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (getDragOrientation() == DragOrientation.DragToUp
                            && downY - event.getRawY() > Math.max(dp(24), v.getHeight() / 3f)) {
                        dismiss();
                        return true;
                    }
                    break;
            }
            return false;
        });
    }
}
