/*
 * Lets the user edit one OfficialFont text style of a seal in the enterprise official editor: its
 * content, bold, border, visibility, size, spacing, margin, horizontal scale and typeface. The
 * host hands in the OfficialFont, the seal type and an OnOfficialFontChangeListener through the
 * setters. initData copies the model into the widgets, and the type chooses the margin range. Each
 * widget handler writes into the shared OfficialFont and then calls onDataChanged with that same
 * object and type, so the host redraws from the changed instance. Typefaces come either from
 * bundled assets, chosen in a list popup, or from a font file returned by LocalFontActivity
 * through an activity-result launcher.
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
import com.drasaria.sealpavilion.databinding.FragmentEnterpriseOfficialFontBinding;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.listener.OnOfficialFontChangeListener;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;

/**
 * <p>文件描述：企业印章编辑器-->官方模式-->文字设置Fragment类<p>
 */
public class EnterpriseOfficialFontFragment extends BaseFragment<FragmentEnterpriseOfficialFontBinding> implements SeekBar.OnSeekBarChangeListener {

    private OfficialFont officialFont;//官方模式的文字样式
    private int type;//印章类型
    /**
     * Receives every change; the switch, text-entry and confirm handlers only write into
     * officialFont when this listener is set.
     */
    private OnOfficialFontChangeListener onFontChangeListener;
    /**
     * Font list popup, built on the first click of btnFont and reused on later clicks.
     */
    private CenterListPopupView popupView;
    /**
     * Index of the last chosen list entry; its value when the popup is first built becomes the
     * popup's checked position.
     */
    private int select = 0;

    /**
     * Launches LocalFontActivity for a font file; registered in initView and unregistered in
     * onDestroy.
     */
    private ActivityResultLauncher<Intent> localFontLauncher;


    public void setOfficialFont(OfficialFont officialFont) {
        this.officialFont = officialFont;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnFontChangeListener(OnOfficialFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    @Override
    protected FragmentEnterpriseOfficialFontBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseOfficialFontBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        // The callback acts only on RESULT_OK with a non-null Intent; a path extra is required,
        // and the name extra is used only for the button label.
        localFontLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent == null) {
                            return;
                        }
                        String path = intent.getStringExtra("path");
                        String name = intent.getStringExtra("name");
                        if (path != null) {
                            // typefaceFromFile yields null for a file that cannot be loaded; that
                            // case shows a toast and keeps the current typeface.
                            Typeface typeface = typefaceFromFile(path);
                            if (typeface == null) {
                                showToast("无效字库");
                                return;
                            }
                            officialFont.setTypeface(typeface);
                            // The listener is notified and the label is set to the name followed
                            // by " >>".
                            mActivity.runOnUiThread(() -> {
                                //更新page传进来的值
                                if (onFontChangeListener != null) {
                                    onFontChangeListener.onDataChanged(officialFont, type);
                                }
                                binding.btnFont.setText(String.format("%s >>", name));
                            });
                        }
                    }
                });

    }

    @Override
    public void initData(View view) {
        // Without a model no widget is filled and an error popup is shown instead; each handler
        // checks for null again on its own.
        if (officialFont == null) {
            DmxPopup.showFileLoadErrorPopup(mActivity);
        } else {
            binding.edtContent.setText(officialFont.getText());
            binding.switchBold.setChecked(officialFont.isBold());
            // The border switch starts hidden, and the type check below shows it again only for
            // types other than 0 and 3.
            binding.switchBorder.setVisibility(View.GONE);
            binding.switchBorder.setChecked(officialFont.isBorder());
            binding.switchShow.setChecked(officialFont.isShow());

            // The size range is twice the current size, with the thumb placed in the middle; for
            // example, size 40 gives max 80 and progress 40.
            binding.seekbarSize.setMax(officialFont.getSize().intValue() * 2);
            binding.seekbarSize.setProgress(officialFont.getSize().intValue());

            // Type 0 caps the margin at 80 and type 3 caps it at 150; every other type gets 600
            // and also shows the border switch.
            if (type == 0) {
                /*
                    边距最大值为80
                 */
                binding.seekbarMargin.setMax(80);
            } else if (type != 3) {
                binding.seekbarMargin.setMax(600);
                binding.switchBorder.setVisibility(View.VISIBLE);
            } else {
                /*
                    边距最大值为150
                 */
                binding.seekbarMargin.setMax(150);
            }

            // The maximum is set first because setProgress clamps to the current maximum of the
            // bar.
            binding.seekbarMargin.setProgress(officialFont.getMargin().intValue());
            binding.seekbarSpace.setProgress((int) officialFont.getSpace());
        }

    }

    @Override
    public void setListener(View view) {
        // Without a listener a toggle leaves officialFont unchanged, so only the switch position
        // moves.
        binding.switchBold.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (officialFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            boolean touch = onFontChangeListener != null;
            if (touch) {
                officialFont.setBold(isChecked);
                onFontChangeListener.onDataChanged(officialFont, type);
            }

        });
        binding.switchBorder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (officialFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            boolean touch = onFontChangeListener != null;
            if (touch) {
                officialFont.setBorder(isChecked);
                onFontChangeListener.onDataChanged(officialFont, type);
            }
        });
        binding.switchShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (officialFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            boolean touch = onFontChangeListener != null;
            if (touch) {
                officialFont.setShow(isChecked);
                onFontChangeListener.onDataChanged(officialFont, type);
            }

        });

        // All four seek bars share onProgressChanged, which tells them apart by view id.
        binding.seekbarSize.setOnSeekBarChangeListener(this);
        binding.seekbarSpace.setOnSeekBarChangeListener(this);
        binding.seekbarMargin.setOnSeekBarChangeListener(this);
        binding.seekbarScale.setOnSeekBarChangeListener(this);


        binding.btnFont.setOnClickListener(v -> {
            // The popup is built only once, so the string arrays and the click callback are fixed
            // at the first click.
            if (popupView == null) {
                popupView = new XPopup.Builder(getContext())
                        .isViewMode(true)
                        .asCenterList("选择字体", getResources().getStringArray(R.array.official_font_list), null, select, (position, text) -> {
                            select = position;
                            // The entry whose text contains 更多 opens the local font picker instead
                            // of loading an asset font.
                            if (text.contains("更多")) {
                                // 未登录时先跳转登录
                                if (queryAccount() == null) {
                                    toPage(AuthorizedLoginActivity.class);
                                    showToast("需要登录");
                                    return;
                                }
                                Intent intent = new Intent(mActivity, LocalFontActivity.class);
                                // The launcher result is handled by the callback registered in
                                // initView.
                                intent.putExtra("used", true);
                                localFontLauncher.launch(intent);
                            } else {
                                if (officialFont == null) {
                                    showToast("配置文件失效，请关闭重进");
                                    return;
                                }
                                // The asset path is taken from official_font_list_path at the same
                                // index, so the two arrays must keep matching order and length.
                                Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), getResources().getStringArray(R.array.official_font_list_path)[position]);
                                officialFont.setTypeface(typeface);
                                if (onFontChangeListener != null) {
                                    onFontChangeListener.onDataChanged(officialFont, type);//更新page传进来的值
                                }
                                mActivity.runOnUiThread(() -> binding.btnFont.setText(String.format("%s >>", text)));
                            }
                        });
            }
            popupView.show();
        });

        //键盘回车确认
        binding.edtContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action commits the text and closes the keyboard; other actions return
            // false, so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (officialFont == null) {
                    showToast("配置文件失效，请关闭重进");
                    return true;
                }
                boolean touch = onFontChangeListener != null;
                if (touch) {
                    officialFont.setText(binding.edtContent.getText().toString());
                    onFontChangeListener.onDataChanged(officialFont, type);
                }
                hideSoftInput();
                return true;
            }
            return false;
        });
        //点击确认键
        binding.btnOk.setOnClickListener(v -> {
            if (officialFont == null) {
                showToast("配置文件失效，请关闭重进");
                return;
            }
            boolean touch = onFontChangeListener != null;
            if (touch) {
                // Same commit as the Done action on the keyboard, so both paths store the text in
                // the same way.
                officialFont.setText(binding.edtContent.getText().toString());
                onFontChangeListener.onDataChanged(officialFont, type);
            }
            hideSoftInput();
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Seek bar moves are ignored until a model is set.
        if (officialFont == null) {
            return;
        }
        int progress = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.seekbar_size:
                // A progress of 0 is stored as size 10 rather than 0.
                officialFont.setSize(binding.seekbarSize.getProgress() <= 0 ? 10 : binding.seekbarSize.getProgress());
                break;
            case R.id.seekbar_scale:
                // Scale grows linearly with progress: 0 gives 0.4, 30 gives 1.0 and 80 gives 2.0.
                officialFont.setScaleX((progress + 20) / 50f);
                break;
            case R.id.seekbar_space:
                officialFont.setSpace(binding.seekbarSpace.getProgress());
                break;
            case R.id.seekbar_margin:
                officialFont.setMargin(binding.seekbarMargin.getProgress());
                break;
            default:
                break;
        }
        // Fires for any progress change, including setProgress calls made from code, because the
        // fromUser flag is not checked.
        if (onFontChangeListener != null) {
            onFontChangeListener.onDataChanged(officialFont, type);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The missing-model toast is shown when the user releases the thumb, not on every progress
        // step.
        if (officialFont == null) {
            showToast("配置文件失效，请关闭重进");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launcher is null if initView never ran, so it is unregistered only when present.
        if (null != localFontLauncher) {
            localFontLauncher.unregister();
        }
    }
}
