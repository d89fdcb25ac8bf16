/*
 * Saves a seal bitmap as a PNG both in the public Pictures/Sealpavilion folder and in the app's
 * seal folder, after checking login, VIP status and storage permission. save runs the checks and
 * requests permission; once permission is granted it posts an event and calls saveImageToGallery.
 * That method writes both copies, asks the media scanner to index the public one, can record a
 * LocalSeal row pointing at the app copy, and then either hands the public path to
 * CallBackListener or shows a success popup.
 */
package com.drasaria.sealpavilion.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.drasaria.sealpavilion.tools.DateUtils;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ImageHandle {

    private final Activity activity;
    /**
     * When true and a listener is set, the public path goes to the listener instead of the success
     * popup.
     */
    private boolean call;
    private boolean isSaveDb = true;
    /**
     * Fetched in save and read later in saveImageToGallery for the row's uid, so save must run
     * first.
     */
    private DmxAccount dmxAccount;
    /**
     * Type id written into the LocalSeal row.
     */
    private int type;
    private CallBackListener callBackListener;


    public ImageHandle(Activity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public void setSaveDb(boolean saveDb) {
        isSaveDb = saveDb;
    }

    public void save(Bitmap bitmap, String title, String flag) {
        if (activity == null || activity.isFinishing()) return;
        if (title == null) return;
        dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (dmxAccount == null) {
            DmxPopup.showLoginPopup(activity, "保存图片");
            return;
        }
        // A title equal to flag skips the VIP check; any other title, including every title when
        // flag is null, opens the VIP popup if vipStatus is 0.
        if (!title.equals(flag) && dmxAccount.getVipStatus() == 0) {
            DmxPopup.showVipPopup(activity);
            return;
        }
        DmxPermission.create().requestStorage(activity, new Call() {
            @Override
            public void success() {
                EventBus.getDefault().post(new EventMessage(313));
                saveImageToGallery(activity, title, bitmap);
            }
        });
    }

    // 保存位图到文件的辅助方法
    private void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // Closing in finally releases the stream even when compress throws.
            fos.close();
        }
    }

    // 保存位图到相册的方法
    private void saveImageToGallery(Context context, String title, Bitmap bitmap) {
        // The millisecond timestamp gives each save a new name, so repeated saves never overwrite
        // each other.
        String imageName = "seal_image_" + System.currentTimeMillis() + ".png";

        String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Sealpavilion";
        String appStoragePath = FileUtil.getFilePath(context, "seal");

        File storageDir = new File(storagePath);
        File appDir = new File(appStoragePath);

        // 创建存储目录
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            ToastUtil.show(context, "保存失败-1");
            return;
        }

        if (!appDir.exists() && !appDir.mkdirs()) {
            ToastUtil.show(context, "保存失败-2");
            return;
        }

        File storageFile = new File(storagePath, imageName);
        File appFile = new File(appDir, imageName);

        // The public copy is written first; if it fails nothing else is written, but if the app
        // copy fails the public file stays behind and the failure toast still shows.
        try {
            // 保存到相册
            saveBitmapToFile(bitmap, storageFile);
            // 保存到应用目录
            saveBitmapToFile(bitmap, appFile);

            // 通知媒体库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(storageFile)));

            // 保存到本地数据库
            if (isSaveDb) {
                LocalSeal localSeal = new LocalSeal();
                localSeal.setSealName(title);
                // The row stores the app copy's path, while the listener receives the public
                // copy's path.
                localSeal.setSealPic(appFile.getAbsolutePath());
                localSeal.setTypeId(type);
                localSeal.setUid(dmxAccount.getId());
                localSeal.setCreateDate(DateUtils.getTime());
                DataBaseHelper.getInstance().save(localSeal);
            }

            if (call && callBackListener != null) {
                callBackListener.success(storageFile.getAbsolutePath());
            } else {
                // 显示成功提示
                DmxPopup.showSavePicSuccessPopup(context);
            }
        } catch (IOException e) {
            ToastUtil.show(context, "保存失败，请检查相册/存储权限是否打开");
        }
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        void success(String path);
    }
}
