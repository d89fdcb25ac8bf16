/*
 * A centered menu offering save, stamp and share for one bitmap. Save and stamp go to the caller
 * as option codes. Share is handled here: the bitmap is written out through StorageHandle, and the
 * path it reports opens a SharePopup. setBitmap has to be called before share is tapped, or share
 * does nothing.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.StorageHandle;

public class SealOptPopup extends CenterPopupView {

    private Callback callback;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private Bitmap bitmap;
    /**
     * Created on the first share and reused for later shares from this popup.
     */
    private StorageHandle storageHandle;

    public SealOptPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_seal_opt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose = findViewById(R.id.btn_close);
        RelativeLayout rlSave = findViewById(R.id.rl_save);
        RelativeLayout rlStamp = findViewById(R.id.rl_stamp);
        RelativeLayout rlShare = findViewById(R.id.rl_share);

        btnClose.setOnClickListener(this::onViewClicked);
        rlSave.setOnClickListener(this::onViewClicked);
        rlStamp.setOnClickListener(this::onViewClicked);
        rlShare.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        dismiss();
        // This check comes before the switch, so share also needs a callback set even though it
        // never calls it.
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_save:
                // Codes are 0 for save and 1 for stamp; the close button sends nothing.
                callback.onClick(0);
                break;
            case R.id.rl_stamp:
                callback.onClick(1);
                break;
            case R.id.rl_share:
                if (bitmap == null) {
                    return;
                }
                if (storageHandle == null) {
                    storageHandle = new StorageHandle(getActivity());
                }
                // The listener is set before saveImage so it is already in place when the save
                // reports its path; each share tap replaces the previous listener.
                storageHandle.setCallBackListener(path -> {
                    SharePopup sharePopup = new SharePopup(getContext());
                    sharePopup.setPath(path);
                    // The share sheet closes on an outside touch but not on back.
                    new XPopup.Builder(getContext())
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(true)
                            .hasBlurBg(false)
                            .asCustom(sharePopup)
                            .show();
                });
                storageHandle.saveImage(bitmap);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void onClick(int option);

    }

}
