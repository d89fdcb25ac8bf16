// Stand-in for XPopup's BasePopupView: a full-window FrameLayout added on top of the activity's content view.
// show() inflates getImplLayoutId() once into a content holder, calls onCreate() once and attaches the popup
// (dimmed unless hasShadowBg(false)); dismiss() removes it. Back presses (through the activity's
// OnBackPressedDispatcher) and taps outside the content close it when the options allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout contentHost;
    private View implView;
    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // The popup covers the screen: taps outside the content never reach the page below.
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup's own view; by default inflates getImplLayoutId(). */
    protected View createImplView(ViewGroup host) {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, host, false);
    }

    /** Where the content sits in the full-window popup. */
    protected abstract FrameLayout.LayoutParams getContentLayoutParams(View implView);

    protected void onCreate() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return contentHost;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Like the library, which attaches through a main-looper Handler: callers may show from a worker thread.
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (getParent() != null) {
            return this;
        }
        Activity activity = getActivity();
        ViewGroup root = activity.findViewById(android.R.id.content);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        boolean firstShow = !created;
        if (firstShow) {
            removeAllViews();
            contentHost = new FrameLayout(getContext());
            // Taps on the content itself must not count as taps outside.
            contentHost.setClickable(true);
            implView = createImplView(contentHost);
            if (implView != null) {
                contentHost.addView(implView);
            }
            addView(contentHost, getContentLayoutParams(implView));
            created = true;
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        bringToFront();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (firstShow) {
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        ((ViewGroup) parent).removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (popupInfo.isDestroyOnDismiss) {
            // Destroyed: a later show() builds the content and runs onCreate() again.
            removeAllViews();
            contentHost = null;
            implView = null;
            created = false;
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
