/*
 * Base for view-binding fragments. The host is kept as mActivity from onAttach to onDetach.
 * EventBus registration spans onCreate to onDestroy, the whole fragment, while binding and HUD
 * live from onCreateView to onDestroyView, the view only. onCreateView inflates the binding and
 * calls restoreView when there is saved state; onViewCreated hands the toolbar to the immersion
 * bar, then calls initView, initData and setListener in that order. The helpers use mActivity, so
 * they need the fragment attached.
 */
package com.drasaria.sealpavilion.mvvm.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected AppCompatActivity mActivity;
    protected KProgressHUD kProgressHUD;
    protected VB binding;
    protected Toolbar toolbar;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        // restoreView runs with the binding already set, before the view is returned; by default
        // it does nothing.
        if (savedInstanceState != null) {
            restoreView();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
        // Null when the layout has no view with id toolbar.
        toolbar=view.findViewById(R.id.toolbar);
        ImmersionBar.with(mActivity).titleBar(toolbar).init();
        initView(view);
        initData(view);
        setListener(view);
    }

    /**
     * The HUD belongs to the host activity and is dropped along with the view in onDestroyView.
     */
    protected KProgressHUD initKProgressHUD(String message) {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        kProgressHUD.setLabel(message);
        return kProgressHUD;
    }

    protected void toPage(Class<?> tClass) {
        Intent intent = new Intent(mActivity, tClass);
        startActivity(intent);
    }

    protected void toPageCheckLogin(Class<?> tClass) {
        DmxAccount account = queryAccount();
        if (account == null) {
            toPage(AuthorizedLoginActivity.class);
        } else {
            toPage(tClass);
        }
    }

    protected void toPage(Class<?> tClass, String key, String value) {
        Intent intent = new Intent(mActivity, tClass);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void toPage(Class<?> tClass, String key, int value) {
        Intent intent = new Intent(mActivity, tClass);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Makes a new toast on each call, unlike the activity base's shared one, and skips null and
     * "Token Expire".
     */
    protected void showToast(String message) {
        if (message == null) return;
        if ("Token Expire".equals(message)) return;
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows any message, with no filtering.
     */
    protected void showLongToast(String message) {
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show());
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {

    }

    protected DmxAccount queryAccount() {
        return DataBaseHelper.getInstance().fecth(DmxAccount.class);
    }

    protected BasePopupView showPopupView(BasePopupView popupView) {
        // Passes false, so the popup is not destroyed on dismiss.
        return showPopupView(popupView, false);
    }

    protected BasePopupView showPopupView(BasePopupView popupView, boolean isDestroyOnDismiss) {
        return new XPopup.Builder(mActivity)
                .hasNavigationBar(true).navigationBarColor(Color.parseColor("#7F000000"))
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(isDestroyOnDismiss)
                .asCustom(popupView).show();
    }

    public abstract void initData(View view);

    public abstract void setListener(View view);

    protected abstract VB inflateBinding(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container);

    public abstract void initView(View view);

    protected void restoreView() {

    }


    /**
     * The typeface in the font file at path, or null when the file can't be read as a font
     * (createFromFile throws, or gives the default typeface on older systems).
     */
    protected Typeface typefaceFromFile(String path) {
        try {
            Typeface typeface = Typeface.createFromFile(path);
            return typeface == Typeface.DEFAULT ? null : typeface;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mActivity.getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mActivity.getCurrentFocus() != null && imm != null) {
            // Uses SHOW_IMPLICIT here, where the activity base passes 0.
            imm.showSoftInput(mActivity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so helpers called after detach meet a null mActivity.
        mActivity = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on, so the binding is dropped here and
        // rebuilt by the next onCreateView.
        binding = null;
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
            kProgressHUD = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
