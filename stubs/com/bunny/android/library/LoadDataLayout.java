// Stand-in for LoadDataLayout: a FrameLayout that shows a loading, empty or error state, or the bound content
// view (setBindView). The bound view is hidden while a state shows; when it is not inside this layout, this
// layout itself hides on success instead. A tap on the empty or error state calls the refresh listener.
package com.bunny.android.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {

    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败，点击重试";

    private final LinearLayout loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private View bindView;
    private OnClickListener refreshListener;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = stateText(context, "加载中...");
        loadingText.setClickable(false);
        loadingView.addView(loadingText);
        emptyView = stateText(context, EMPTY_TEXT);
        errorView = stateText(context, ERROR_TEXT);
        OnClickListener retry = v -> {
            if (refreshListener != null) {
                refreshListener.onClick(v);
            }
        };
        emptyView.setOnClickListener(retry);
        errorView.setOnClickListener(retry);
        for (View state : new View[]{loadingView, emptyView, errorView}) {
            state.setVisibility(GONE);
            addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static TextView stateText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    public void setRefreshListener(OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showError() {
        showError(null);
    }

    public void showError(String message) {
        errorView.setText(TextUtils.isEmpty(message) ? ERROR_TEXT : message + "\n点击重试");
        showState(errorView);
    }

    public void showSuccess() {
        showState(null);
    }

    private void showState(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        if (state != null) {
            // Keeps the state views above children inflated after them.
            state.bringToFront();
        }
        if (bindView != null) {
            bindView.setVisibility(state == null ? VISIBLE : GONE);
            if (!isAncestorOf(bindView)) {
                setVisibility(state == null ? GONE : VISIBLE);
            }
        }
    }

    private boolean isAncestorOf(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
