/*
 * Lets the user edit the text, boldness, margin and typeface of a SealFont, and reports each edit
 * to an OnFontChangeListener. setSealFont, setType and setOnFontChangeListener should be called
 * before the view is set up, because initData reads the first two and most handlers need the
 * listener. initView registers a launcher for LocalFontActivity, and its result replaces the
 * typeface. initData fills the widgets and derives the allowed character count from type.
 * setListener wires the switch, seekbar, font picker, editor and OK button; each writes into the
 * same SealFont and then calls onFontChange, with isReload false only for margin drags.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseSquareSealFontBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;

public class EnterpriseSquareSealFontFragment extends BaseFragment<FragmentEnterpriseSquareSealFontBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Receives every edit. isReload is true for text, bold and typeface changes and false for
     * margin changes.
     */
    public OnFontChangeListener onFontChangeListener;
    private ActivityResultLauncher<Intent> localFontLauncher;
    private CenterListPopupView popupView;
    /**
     * Number of characters the template accepts. It defaults to 2 and is reset from type in
     * initData.
     */
    private int max = 2;
    /**
     * Index of the last chosen font entry. The popup is built once, so only the value at first
     * build becomes its initially checked item.
     */
    private int select = 0;
    /**
     * Shared object that every control mutates in place before notifying the listener.
     */
    private SealFont sealFont;
    private int type;

    public void setSealFont(SealFont sealFont) {
        this.sealFont = sealFont;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected FragmentEnterpriseSquareSealFontBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentEnterpriseSquareSealFontBinding.inflate(inflater, viewGroup, false);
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
                            // Only a RESULT_OK result with a non-null "path" extra changes
                            // anything. A cancelled pick or a missing path keeps the current
                            // typeface.
                            Intent data = result.getData();
                            if (data == null) return;
                            String path = data.getStringExtra("path");
                            String fontName = data.getStringExtra("name");
                            if (path != null) {
                                // A null result means the file could not be loaded; a toast is
                                // shown and the previous typeface stays on sealFont.
                                Typeface typeface = typefaceFromFile(path);
                                if (typeface == null) {
                                    showToast("无效字库");
                                    return;
                                }
                                sealFont.setTypeface(typeface);
                                // The listener call and the button label update are posted
                                // together. The label reads "<name> >>".
                                mActivity.runOnUiThread(() -> {
                                    onFontChangeListener.onFontChange(sealFont, true);
                                    binding.btnFont.setText(String.format("%s >>", fontName));
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public void initData(View view) {
        // Without a SealFont an error popup is shown, and the widgets keep their layout defaults.
        if(sealFont != null) {
            binding.edtContent.setText(sealFont.getText());
            binding.switchBold.setChecked(sealFont.isBold());
            // getMargin's boxed value is narrowed to an int with intValue for the seekbar.
            binding.seekbarMargin.setProgress(sealFont.getMargin().intValue());
        }else {
            DmxPopup.showFileLoadErrorPopup(mActivity);
        }

        // Maps type to max: 0 or 1 gives 2, 2 gives 3, and 3, 4 or 5 gives 4. Any other type
        // leaves max unchanged, which is 2 by default.
        switch (type){
            case 0:
                max = 2;
                break;
            case 1:
                max = 2;
                break;
            case 2:
                max = 3;
                break;
            case 3:
                max = 4;
                break;
            case 4:
                max = 4;
                break;
            case 5:
                max = 4;
                break;
        }


    }


    @Override
    public void setListener(View view) {
        binding.switchBold.setOnCheckedChangeListener((compoundButton, b) -> {
            // When no listener is set, the bold state is not written to sealFont at all.
            if(onFontChangeListener != null) {
                sealFont.setBold(b);
                onFontChangeListener.onFontChange(sealFont, true);
            }
        });

        // The fragment is itself the seekbar listener; onProgressChanged below handles the
        // changes.
        binding.seekbarMargin.setOnSeekBarChangeListener(this);

        binding.btnFont.setOnClickListener(v -> {
            // The popup is built on the first tap and reused afterwards, so later taps reopen the
            // same list.
            if(popupView == null) {
                popupView = new XPopup.Builder(getContext())
                        .isViewMode(true)
                        .asCenterList("选择字体", getResources().getStringArray(R.array.official_font_list), null
                                , select, (position, text) -> {
                            select = position;
                            // The "more" entry (label containing 更多) needs a logged-in account.
                            // Otherwise the user is sent to the login page, and select has already
                            // moved to that entry.
                            if(text.contains("更多")){
                                if (queryAccount() == null) {
                                    toPage(AuthorizedLoginActivity.class);
                                    showToast("需要登录");
                                    return;
                                }
                                // The picked local font comes back through localFontLauncher into
                                // the callback registered in initView.
                                Intent intent = new Intent(mActivity, LocalFontActivity.class);
                                intent.putExtra("used", true);
                                localFontLauncher.launch(intent);
                            }else {
                                // position indexes official_font_list_path in parallel with
                                // official_font_list, so the two arrays must keep the same order.
                                Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), getResources().getStringArray(R.array.official_font_list_path)[position]);
                                sealFont.setTypeface(typeface);
                                onFontChangeListener.onFontChange(sealFont, true);
                                mActivity.runOnUiThread(() -> binding.btnFont.setText(String.format("%s >>", text)));
                            }
                        });
            }

            popupView.show();
        });

        binding.edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On Done the text must have exactly max characters. For example, with max 3,
                // "ABCD" is reverted to sealFont's text, the cursor is placed at its end, and
                // false is returned so the action is not consumed.
                if(i==EditorInfo.IME_ACTION_DONE) {
                    if (onFontChangeListener != null) {
                        String text = binding.edtContent.getText().toString();
                        if (text.length() != max) {
                            binding.edtContent.setText(sealFont.getText());
                            binding.edtContent.setSelection(sealFont.getText().length());
                            showToast("当前模版只支持" + max + "个字");
                            return false;
                        }
                        sealFont.setText(text);
                        onFontChangeListener.onFontChange(sealFont, true);
                    }
                    // The keyboard is hidden on an accepted Done even when no listener is set.
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });

        // Unlike the editor action, the OK button accepts 1 to max characters. It pads short text
        // to four: "AB" becomes "AB之印" and "ABC" becomes "ABC印". The 2-character case runs first
        // and yields four characters, so the 3-character check never fires on it.
        binding.btnOk.setOnClickListener(v->{
            if(onFontChangeListener != null) {
                String text = binding.edtContent.getText().toString();
                if (sealFont == null) return;
                if(text.length() > max || text.length() < 1){
                    binding.edtContent.setText(sealFont.getText());
                    binding.edtContent.setSelection(sealFont.getText().length());
                    showToast("当前模版只支持1-4个字");
                }else {
                    if (sealFont == null) return;
                    if (text.length() == 2) {
                        text = text + "之印";
                    }

                    if (text.length() == 3) {
                        text = text + "印";
                    }

                    sealFont.setText(text);
                    onFontChangeListener.onFontChange(sealFont, true);
                }
            }
            hideSoftInput();
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The margin is read from the bound seekbar rather than from the progress argument. The
        // listener is then told not to reload.
        if (sealFont == null) return;
        if (seekBar.getId() == R.id.seekbar_margin) {
            sealFont.setMargin(binding.seekbarMargin.getProgress());
        }

        if(onFontChangeListener != null){
            onFontChangeListener.onFontChange(sealFont, false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * isReload separates changes that need a full reload (true) from margin-only updates (false).
     */
    public interface OnFontChangeListener{
        void onFontChange(SealFont sealFont, boolean isReload);
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the launcher registered in initView when the fragment is destroyed.
        if(localFontLauncher != null)
        localFontLauncher.unregister();
    }

}
