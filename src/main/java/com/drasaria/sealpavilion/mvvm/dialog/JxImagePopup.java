/*
 * Shows a bottom dialog that previews a bitmap and lets the user share or save it. Sharing writes
 * the bitmap through a StorageHandle, whose listener receives the saved path and opens a
 * SharePopup for it. Saving goes through an ImageHandle with database recording turned off. Both
 * handles are created on first use and kept for later clicks.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.ImageHandle;
import com.drasaria.sealpavilion.common.StorageHandle;
import com.drasaria.sealpavilion.tools.ToastUtil;

public class JxImagePopup extends BottomPopupView {

    /**
     * Must be set before the popup is shown for the preview to appear. onViewClicked reads it
     * again at click time.
     */
    private Bitmap bitmap;
    private ImageHandle imageHandle;
    private StorageHandle storageHandle;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public JxImagePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageBitmap(bitmap);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvShare = findViewById(R.id.tv_share);
        TextView tvSave = findViewById(R.id.tv_save);
        tvCancel.setOnClickListener(this::onViewClicked);
        tvShare.setOnClickListener(this::onViewClicked);
        tvSave.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        dismiss();
        // This check runs for every button, cancel included, so a missing bitmap shows the
        // file-missing toast even when just closing.
        if(bitmap == null){
            ToastUtil.show(getContext(),"文件丢失");
            return;
        }
        int id = v.getId();
        if(id == R.id.tv_share){
            // 外部分享
            if(storageHandle == null){
                storageHandle = new StorageHandle(getActivity());
            }
            // The listener is replaced on each share click and registered before saveImage is
            // called, so the path from this save reaches the current listener.
            storageHandle.setCallBackListener(path -> {
                // 自定义分享弹窗
                SharePopup sharePopup = new SharePopup(getContext());
                sharePopup.setPath(path);
                XPopup.Builder popup = new XPopup.Builder(getContext());
                // The share popup gets a blurred background and a half-transparent navigation bar.
                // The back key does not close it, but a touch outside does.
                popup
                        .hasNavigationBar(true)
                        .navigationBarColor(Color.parseColor("#7F000000"))
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(true)
                        .hasBlurBg(true)
                        .asCustom(sharePopup)
                        .show();
            });
            storageHandle.saveImage(bitmap);
        }else if(id == R.id.tv_save){
            // 保存图片
            if(imageHandle == null){
                imageHandle = new ImageHandle(getActivity());
                // Set only when the handle is first created; the setting stays on the kept
                // instance for later saves.
                imageHandle.setSaveDb(false); // 不保存到数据库
            }
            imageHandle.setType(2);
            imageHandle.save(bitmap, "1", "2");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_jx;
    }
}
