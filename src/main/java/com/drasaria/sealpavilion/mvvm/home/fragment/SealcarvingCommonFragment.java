/*
 * Lets the user edit a SealcarvingConfig's text, boldness, color, typeface and a "yy" switch, and
 * reports edits through OnDataChangeListener's three callbacks. initView registers the local-font
 * launcher and makes the editor single-line with a Done action. initData fills the widgets from
 * the config. setListener always wires the four color buttons. It wires the font picker, editor,
 * OK button and both switches only when the config and its font md5 are non-null. Typeface and
 * bold changes call onDataChanged with true and color changes call it with false. Text edits go
 * through onWordChanged, and yy changes go only through onYYChanged.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentSealcarvingSealCommonBinding;
import com.drasaria.sealpavilion.mvvm.account.PostCheckLogin;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf.SealcarvingConfig;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;

public class SealcarvingCommonFragment extends BaseFragment<FragmentSealcarvingSealCommonBinding> {

    /**
     * Shared config that the controls mutate in place before notifying the listener.
     */
    private SealcarvingConfig sealcarvingConfig;
    private OnDataChangeListener listener;
    private ActivityResultLauncher<Intent> localFontLauncher;
    private PSColorSelectPopup psColorSelectPopup;
    private CenterListPopupView popupView;

    /**
     * Checked index for the font popup. It stays 8 when the stored font md5 matches none of the
     * fixed strings in setListener.
     */
    private int select = 8;

    public void setSealcarvingConfig(SealcarvingConfig sealcarvingConfig) {
        this.sealcarvingConfig = sealcarvingConfig;
    }

    @Override
    protected FragmentSealcarvingSealCommonBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentSealcarvingSealCommonBinding.inflate(inflater, viewGroup, false);
    }


    @Override
    public void initView(View view) {
        localFontLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Here, no request code
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data == null) return;
                            String path = data.getStringExtra("path");
                            String fontName = data.getStringExtra("name");
                            if (path != null) {
                                Typeface typeface = typefaceFromFile(path);
                                if(typeface == null){
                                    showToast("无效字库");
                                    return;
                                }
                                sealcarvingConfig.setTypeface(typeface);
                                // The picked file's name and path are stored. The path goes into
                                // the md5 field, where setListener later compares it to the fixed
                                // strings.
                                sealcarvingConfig.setFontName(fontName);
                                sealcarvingConfig.setFontMd5(path);
                                // The listener call and the "<name> >>" label update are posted
                                // together.
                                mActivity.runOnUiThread(() -> {
                                    listener.onDataChanged(sealcarvingConfig, true);
                                    binding.btnFont.setText(String.format("%s >>", fontName));
                                });
                            }
                        }
                    }
                });

        PostCheckLogin.getInstance().loadInfo();
        // Done plus single-line makes the Enter key deliver IME_ACTION_DONE to the editor listener
        // below instead of inserting a newline.
        binding.edtContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.edtContent.setSingleLine(true);
    }

    @Override
    public void initData(View view) {
        // Without a config an error popup is shown and no widget is filled.
        if(sealcarvingConfig == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }
        binding.edtContent.setText(sealcarvingConfig.getText());
        binding.switchBold.setChecked(sealcarvingConfig.isBold());
        // TextUtils.isEmpty treats null and "" alike, so the yy switch is shown only when the seal
        // asset has a ybg picture. It is checked for any getSealYy value other than 1; for example
        // 0 gives checked and 1 gives unchecked.
        if (TextUtils.isEmpty(sealcarvingConfig.getSealAsset().getSealYbgPic())) {
            binding.switchYy.setVisibility(View.GONE);
        }else {
            binding.switchYy.setVisibility(View.VISIBLE);
            binding.switchYy.setChecked(sealcarvingConfig.getSealAsset().getSealYy() != 1);
        }
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        // Only the base handling has an effect; the type read on the next line is discarded.
        super.onEventMainThread(msg);
        msg.getType();
    }

    @Override
    public void setListener(View view) {
        // All four color buttons go through onViewClicked, which tells them apart by view id.
        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);

        // When the config or its md5 is null, none of the controls below are wired and only a
        // toast is shown.
        if(sealcarvingConfig != null && sealcarvingConfig.getFontMd5() != null) {

            // Each fixed string maps to a font_list index from 0 to 7. The checks are independent
            // ifs, so the last match wins, and no match leaves select at 8.
            if ("7263527f67e0d2d52d41bc9956aa4411".equals(sealcarvingConfig.getFontMd5())){
                select = 0;
            }

            if ("7263527f67e0d2d52d41bc9956aa4422".equals(sealcarvingConfig.getFontMd5())){
                select = 1;
            }

            if ("fc5180a90c30590440a7a0244cbdad9a".equals(sealcarvingConfig.getFontMd5())){
                select = 2;
            }

            if ("4270f144695aa84bcd5dd5360d46b588".equals(sealcarvingConfig.getFontMd5())){
                select = 3;
            }

            if ("1524cd078637ca57da4d989c42cfbf31".equals(sealcarvingConfig.getFontMd5())){
                select = 4;
            }

            if ("fc5180a90c30590440a7a0244cbdad9b".equals(sealcarvingConfig.getFontMd5())){
                select = 5;
            }

            if ("3524cd078637ca57da4d989c42cfbf32".equals(sealcarvingConfig.getFontMd5())){
                select = 6;
            }

            if ("912867a9595821313174f915a284132c".equals(sealcarvingConfig.getFontMd5())){
                select = 7;
            }

            binding.btnFont.setText(String.format("%s >>", sealcarvingConfig.getFontName()));
            binding.btnFont.setOnClickListener(v -> {
                // The popup is built on the first tap and reused, so select only decides its
                // initial checked item at build time.
                if(popupView == null) {
                    popupView = new XPopup.Builder(getContext())
                            .isViewMode(true)
                            .asCenterList("选择字体", getResources().getStringArray(R.array.font_list), null
                                    , select, (position, text) -> {
                                select = position;
                                // For the "more" entry without an account, only a toast is shown;
                                // there is no navigation to a login page.
                                if(text.contains("更多")){
                                    if (queryAccount() == null) {
                                        showToast("需要登录");
                                        return;
                                    }
                                    Intent intent = new Intent(mActivity, LocalFontActivity.class);
                                    intent.putExtra("used", true);
                                    localFontLauncher.launch(intent);
                                }else {
                                    // position indexes font_list and font_list_path in parallel.
                                    // The asset path is stored as fontMd5, so the name, path and
                                    // typeface all come from the same row.
                                    Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), getResources().getStringArray(R.array.font_list_path)[position]);
                                    sealcarvingConfig.setTypeface(typeface);
                                    sealcarvingConfig.setFontName(getResources().getStringArray(R.array.font_list)[position]);
                                    sealcarvingConfig.setFontMd5(getResources().getStringArray(R.array.font_list_path)[position]);
                                    listener.onDataChanged(sealcarvingConfig, true);
                                    mActivity.runOnUiThread(() -> binding.btnFont.setText(String.format("%s >>", text)));
                                }
                            });
                }

                popupView.show();
            });


            binding.edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // On Done the trimmed text must be all Chinese and hold minWord to maxWord
                    // characters, inclusive. For example, with min 2 and max 4, "一" is rejected
                    // and reverted. With min equal to max the toast names the single allowed
                    // count.
                    if(i==EditorInfo.IME_ACTION_DONE) {
                        String text = binding.edtContent.getText().toString().trim();
                        int maxWord = sealcarvingConfig.getSealAsset().getMaxWord();
                        int minWord = sealcarvingConfig.getSealAsset().getMinWord();
                        if(!isChinese(text)){
                            showToast("请输入纯中文汉字");
                            binding.edtContent.setText(sealcarvingConfig.getText());
                            binding.edtContent.setSelection(sealcarvingConfig.getText().length());
                            return false;
                        }
                        if (text.length() > maxWord || text.length() < minWord) {
                            binding.edtContent.setText(sealcarvingConfig.getText());
                            binding.edtContent.setSelection(sealcarvingConfig.getText().length());
                            if(maxWord == minWord){
                                showToast("当前模版只能" + maxWord + "个文字");
                            }else {
                                showToast("当前模版需要" + minWord + "到" + maxWord+"个文字");
                            }
                            return false;
                        }
                        // Unchanged text fires no callback. The config's text is updated only when
                        // a listener exists.
                        if (listener != null && !text.equals(sealcarvingConfig.getText())) {
                            sealcarvingConfig.setText(text);
                           listener.onWordChanged(text);
                        }
                        hideSoftInput();
                        return true;
                    }
                    return false;
                }
            });

            // Applies the same checks as the Done action, but hides the keyboard first on every
            // tap.
            binding.btnOk.setOnClickListener(v -> {
                hideSoftInput();
                String text = binding.edtContent.getText().toString().trim();
                int maxWord = sealcarvingConfig.getSealAsset().getMaxWord();
                int minWord = sealcarvingConfig.getSealAsset().getMinWord();
                if(!isChinese(text)){
                    showToast("请输入纯中文汉字");
                    binding.edtContent.setText(sealcarvingConfig.getText());
                    binding.edtContent.setSelection(sealcarvingConfig.getText().length());
                    return;
                }
                if (text.length() > maxWord || text.length() < minWord) {
                    binding.edtContent.setText(sealcarvingConfig.getText());
                    binding.edtContent.setSelection(sealcarvingConfig.getText().length());
                    if (maxWord == minWord) {
                        showToast("当前模版只能" + maxWord + "个文字");
                    } else {
                        showToast("当前模版需要" + minWord + "到" + maxWord + "个文字");
                    }
                    return;
                }
                if (listener != null && !text.equals(sealcarvingConfig.getText())) {
                    sealcarvingConfig.setText(text);
                   listener.onWordChanged(text);
                }
            });

            // Bold changes need a full reload, so isReload is true.
            binding.switchBold.setOnCheckedChangeListener((compoundButton, b) -> {
                if(listener != null){
                    sealcarvingConfig.setIsBold(b);
                    listener.onDataChanged(sealcarvingConfig, true);
                }
            });

            // The yy state is only forwarded to the listener; the config itself is not modified
            // here.
            binding.switchYy.setOnCheckedChangeListener((compoundButton, b) -> {
                if (listener != null) {
                    listener.onYYChanged(b);
                }
            });
        }else {
            showToast("md5 null");
        }


    }


    /**
     * String.matches must cover the whole string, and "+" needs at least one character. An empty
     * string, digits, Latin letters, spaces or punctuation therefore all return false; for example
     * "印1" fails.
     */
    public boolean isChinese(String name){
        String chineseReg ="[\u4e00-\u9fa5]+";
        return name.matches(chineseReg);
    }

    public void onViewClicked(View view) {
        // The fourth button opens a color picker that is created once and reused. Its callback
        // sets the chosen color and notifies with isReload false.
        if(view.getId() == R.id.btn_red4) {
            if(psColorSelectPopup == null) {
                psColorSelectPopup = new PSColorSelectPopup(mActivity);
                psColorSelectPopup.setOnColorSelect(new PSColorSelectPopup.CallBack() {
                    @Override
                    public void selectColor(int color) {
                        sealcarvingConfig.setColor(color);
                        listener.onDataChanged(sealcarvingConfig, false);
                    }
                });
            }
            new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .hasBlurBg(false)
                    .hasNavigationBar(true)
                    .navigationBarColor(Color.parseColor("#7F000000"))
                    .dismissOnTouchOutside(false)
                    .asCustom(psColorSelectPopup).show();
            return;
        }
        // The first three buttons set fixed resource colors. Each path then notifies the listener
        // without a reload.
        switch (view.getId()){
            case R.id.btn_red1:
                sealcarvingConfig.setColor(mActivity.getColor(R.color.sealRed1));
                break;
            case R.id.btn_red2:
                sealcarvingConfig.setColor(mActivity.getColor(R.color.sealRed2));
                break;
            case R.id.btn_red3:
                sealcarvingConfig.setColor(mActivity.getColor(R.color.sealRed3));
                break;
        }
        listener.onDataChanged(sealcarvingConfig,false);
    }
    /**
     * onDataChanged carries config edits with a reload flag. onYYChanged and onWordChanged carry
     * the switch state and the accepted text separately.
     */
    public interface OnDataChangeListener {
        void onDataChanged(SealcarvingConfig sealcarvingConfig, boolean isReload);
        void onYYChanged(boolean isYY);
        void onWordChanged(String word);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the launcher registered in initView when the fragment is destroyed.
        if(localFontLauncher != null)
            localFontLauncher.unregister();
    }
}
