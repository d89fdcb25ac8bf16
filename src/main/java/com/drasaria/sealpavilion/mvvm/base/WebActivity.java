/*
 * Hosts one WebView that loads the URL handed in by the Intent. initView wires the toolbar and
 * WebView and turns on JavaScript and DOM storage. initData loads the page, and setListener makes
 * the navigation icon finish the activity. onKeyDown and onDestroy share the webView field, which
 * becomes null once the WebView is torn down.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.drasaria.sealpavilion.R;

/**
 * Shows the page given as the String extra "showUrl" (agreements, privacy policy, banner links).
 * Links open inside the same WebView; back goes back in the page history first. The toolbar shows
 * the page's own title.
 */
public class WebActivity extends BaseAppCompatActivity<ViewBinding> {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private WebView webView;

    @Override
    protected ViewBinding getViewBinding() {
        // Inflated without a parent; the lambda is a ViewBinding whose getRoot simply returns that
        // view.
        View root = getLayoutInflater().inflate(R.layout.activity_web, null);
        return () -> root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Relies on binding already holding the object from getViewBinding when initView runs.
        View root = binding.getRoot();
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        webView = root.findViewById(R.id.content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps navigation in this WebView; with no client set, links are
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbarTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("showUrl");
        // Returns without loading, leaving the WebView blank apart from the toast.
        if (isNull(url)) {
            showToast("链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView is null after onDestroy, and that check keeps a late key event from touching it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
