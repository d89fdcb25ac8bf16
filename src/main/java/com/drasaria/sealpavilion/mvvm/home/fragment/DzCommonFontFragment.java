/*
 * Lets the user edit one DzCommonFont item: its text, position, alpha, size, spacing, horizontal
 * scale, radius, bold and hollow flags, typeface and colour. The host injects the model, index,
 * canvas width and height, and callback through the setters before the view is built, because
 * initView reads them to fill the controls. Each control writes straight into the shared model and
 * then reports through CallBack.onChange with the same index, so the host knows which item
 * changed; colour buttons go through CallBack.onColor instead. Fonts come either from the bundled
 * asset list or, after login, from a picked file returned through the activity-result launcher.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.databinding.FragmentDzCommonFontBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.tools.common.DzCommonFont;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;

/**
 * Acts as the single listener for all seven seek bars and tells them apart by view id in
 * onProgressChanged.
 */
public class DzCommonFontFragment extends BaseFragment<FragmentDzCommonFontBinding>
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * Shared with the host and changed in place, so the object the host holds sees every edit.
     */
    private DzCommonFont dzCommonFont;
    private CallBack callBack;
    /**
     * Used as the max of the X seek bar; if setWidth is never called it stays 0 and the bar cannot
     * move.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Initially highlighted entry in the font list; it is updated on every pick, including the
     * "more" entry.
     */
    private int select = 0;
    /**
     * Passed back with every callback so the host can tell which font item this fragment edits.
     */
    private int index;
    /**
     * Built lazily on the first font-button tap and then reused; a popup injected through
     * setPopupView skips that build.
     */
    private CenterListPopupView popupView;

    //本地字库
    private ActivityResultLauncher<Intent> localFontLauncher;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDzCommonFont(DzCommonFont dzCommonFont) {
        this.dzCommonFont = dzCommonFont;
    }

    public void setPopupView(CenterListPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    protected FragmentDzCommonFontBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return FragmentDzCommonFontBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(View view) {
        // Without a model nothing can be shown, so this shows the load-error popup and leaves
        // every control at its default.
        if (dzCommonFont == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
            return;
        }
        binding.edtContent.setText(dzCommonFont.getText());
        // A coordinate of -1 means the item has no free position on that axis, so its slider row
        // is hidden.
        if (dzCommonFont.getX() == -1) {
            binding.llX.setVisibility(View.GONE);
        } else {
            binding.llX.setVisibility(View.VISIBLE);
        }
        if (dzCommonFont.getY() == -1) {
            binding.llY.setVisibility(View.GONE);
        } else {
            binding.llY.setVisibility(View.VISIBLE);
        }
        if (dzCommonFont.getDirection() == 0) {
            binding.llScale.setVisibility(View.VISIBLE);
        } else {
            binding.llScale.setVisibility(View.GONE);
        }
        // Direction 2 overrides the rows chosen above: it hides X, Y and scale and shows only the
        // radius slider.
        if (dzCommonFont.getDirection() == 2) {
            binding.llX.setVisibility(View.GONE);
            binding.llY.setVisibility(View.GONE);
            binding.llScale.setVisibility(View.GONE);
            binding.llR.setVisibility(View.VISIBLE);
            binding.seekbarR.setProgress(dzCommonFont.getRadius());
        }
        binding.switchHollow.setChecked(dzCommonFont.isHollow());

        binding.seekbarX.setMax(width);
        binding.seekbarY.setMax(height);
        binding.seekbarX.setProgress(dzCommonFont.getX());
        binding.seekbarY.setProgress(dzCommonFont.getY());
        // The alpha bar is inverted, so progress measures transparency: alpha 255 gives progress 0
        // and alpha 55 gives progress 200.
        binding.seekbarAlpha.setProgress(255 - dzCommonFont.getAlpha());
        binding.seekbarSize.setProgress(dzCommonFont.getSize());
        // Spacing is stored as a float in steps of 1/20, so a spacing of 0.5 becomes progress 10.
        binding.seekbarSpace.setProgress((int) (dzCommonFont.getSpace() * 20));
        // The inverse of the handler's (progress + 20) / 50: a scaleX of 1.0 gives progress 30.
        binding.seekbarScale.setProgress(Math.round(dzCommonFont.getScaleX() * 50) - 20);
    }

    @Override
    public void initData(View view) {
        // The Activity Result API requires registration before the fragment is started. This
        // assignment replaces any launcher injected through setLocalFontLauncher.
        localFontLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }
                        //文件地址
                        String path = data.getStringExtra("path");
                        String name = data.getStringExtra("name");
                        if (path != null) {
                            Typeface typeface = typefaceFromFile(path);
                            if (typeface == null) {
                                showToast("无效字库");
                                return;
                            }
                            dzCommonFont.setTypeface(typeface);
                            // The model change and the button label are posted together, so the
                            // host is told about the new typeface before the label shows its name.
                            mActivity.runOnUiThread(() -> {
                                callBack.onChange(dzCommonFont, index);
                                binding.btnFont.setText(String.format("%s >>", name));
                            });
                        }
                    }
                });
    }

    @Override
    public void setListener(View view) {
        binding.switchBold.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (dzCommonFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            // With no callback the switch change is not written to the model at all.
            if (callBack != null) {
                dzCommonFont.setIsBold(isChecked);
                callBack.onChange(dzCommonFont, index);
            }
        });

        binding.seekbarAlpha.setOnSeekBarChangeListener(this);
        binding.seekbarR.setOnSeekBarChangeListener(this);
        binding.seekbarX.setOnSeekBarChangeListener(this);
        binding.seekbarY.setOnSeekBarChangeListener(this);
        binding.seekbarSize.setOnSeekBarChangeListener(this);
        binding.seekbarSpace.setOnSeekBarChangeListener(this);
        binding.seekbarScale.setOnSeekBarChangeListener(this);


        binding.btnRed1.setOnClickListener(this::onViewClicked);
        binding.btnRed2.setOnClickListener(this::onViewClicked);
        binding.btnRed3.setOnClickListener(this::onViewClicked);
        binding.btnRed4.setOnClickListener(this::onViewClicked);
        binding.btnRed8.setOnClickListener(this::onViewClicked);

        binding.btnFont.setOnClickListener(v -> {
            if (popupView == null) {
                // The titles array and official_font_list_path are indexed by the same position,
                // so both arrays must list the same fonts in the same order.
                popupView = new XPopup.Builder(getContext())
                        .isViewMode(true)
                        .asCenterList("选择字体",
                                getResources().getStringArray(R.array.official_font_list), null, select,
                                (position, text) -> {
                                    select = position;
                                    // Any entry whose text contains "更多" opens the local-font
                                    // picker instead of loading an asset; guests are sent to login
                                    // first.
                                    if (text.contains("更多")) {
                                        if (queryAccount() == null) {
                                            toPage(AuthorizedLoginActivity.class);
                                            showToast("需要登录");
                                            return;
                                        }
                                        Intent intent = new Intent(mActivity, LocalFontActivity.class);
                                        // The result comes back to the handler registered in
                                        // initData, which applies the chosen file.
                                        intent.putExtra("used", true);
                                        localFontLauncher.launch(intent);
                                    } else {
                                        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(),
                                                getResources().getStringArray(R.array.official_font_list_path)[position]);
                                        dzCommonFont.setTypeface(typeface);
                                        callBack.onChange(dzCommonFont, index);
                                        mActivity.runOnUiThread(() -> binding.btnFont.setText(String.format("%s >>", text)));
                                    }
                                });
            }
            popupView.show();
        });

        binding.switchHollow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (dzCommonFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            dzCommonFont.setHollow(isChecked);
            pushData();
        });

        binding.edtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                postFont();
                return true;
            }
            return false;
        });

        binding.btnOk.setOnClickListener(v -> postFont());
    }

    /**
     * Copies the edited text into the model and reports it; the keyboard is hidden even when the
     * model is missing.
     */
    private void postFont() {
        if (dzCommonFont == null) {
            showToast("配置文件失效，请关闭重进");
        } else if (callBack != null) {
            dzCommonFont.setText(binding.edtContent.getText().toString());
            callBack.onChange(dzCommonFont, index);
        }
        hideSoftInput();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_red1:
                setColorAndCallback(R.color.sealWhite);
                break;
            case R.id.btn_red2:
                setColorAndCallback(R.color.sealRed1);
                break;
            case R.id.btn_red3:
                setColorAndCallback(R.color.sealBlack);
                break;
            case R.id.btn_red4:
                // This button passes -3 unchanged instead of a resolved colour, so the host must
                // treat that value as its own case.
                callBack.onColor(-3, index);
                break;
            case R.id.btn_red8:
                setColorAndCallback(R.color.seal8);
                break;

            default:
        }
    }

    /**
     * Takes any colour resource id, despite the parameter name, and turns it into an ARGB int with
     * Context.getColor before reporting it.
     */
    private void setColorAndCallback(int sealBlack) {
        callBack.onColor(mActivity.getColor(sealBlack), index);
    }

    private void pushData() {
        if (callBack == null) {
            return;
        }
        callBack.onChange(dzCommonFont, index);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (callBack == null) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.seekbar_alpha:
                dzCommonFont.setAlpha(255 - binding.seekbarAlpha.getProgress());
                break;
            case R.id.seekbar_r:
                dzCommonFont.setRadius(binding.seekbarR.getProgress());
                break;
            case R.id.seekbar_x:
                dzCommonFont.setX(binding.seekbarX.getProgress());
                break;
            case R.id.seekbar_y:
                dzCommonFont.setY(binding.seekbarY.getProgress());
                break;
            case R.id.seekbar_size:
                dzCommonFont.setSize(binding.seekbarSize.getProgress());
                break;
            case R.id.seekbar_space:
                // Inverse of the initView mapping: progress 10 gives a spacing of 0.5.
                dzCommonFont.setSpace((float) binding.seekbarSpace.getProgress() / 20);
                break;
            case R.id.seekbar_scale:
                int progressI = binding.seekbarScale.getProgress();
                // The 20 offset keeps the scale above zero: progress 0 gives 0.4, progress 30
                // gives 1.0 and progress 80 gives 2.0.
                progressI = progressI + 20;
                dzCommonFont.setScaleX((float) progressI / 50);
                break;
            default:
        }
        // Runs even when the id matched no case, so the host gets an onChange for any seek bar
        // using this listener.
        pushData();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLocalFontLauncher(ActivityResultLauncher<Intent> localFontLauncher) {
        this.localFontLauncher = localFontLauncher;
    }

    /**
     * Contract with the host: onChange carries the whole edited model, while onColor carries
     * either an ARGB colour or the -3 value.
     */
    public interface CallBack {
        void onChange(DzCommonFont dzCommonFont, int index);

        void onColor(int color, int index);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
