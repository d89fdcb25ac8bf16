/*
 * Saves a bitmap as a PNG in the app's share folder and passes the file path to CallBackListener.
 * saveImage chooses the bitmap first: users who are not logged in or whose vipStatus is 0 get a
 * copy with a watermark laid over it, others get the original. The file is written only after
 * storage permission is granted; a failure shows a toast and the listener is not called.
 */
package com.drasaria.sealpavilion.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageHandle {

    private final Activity activity;
    private CallBackListener callBackListener;

    public StorageHandle(Activity activity) {
        this.activity = activity;
    }

    public void saveImage(Bitmap bitmap) {
        if (activity == null || activity.isFinishing()) return;
        DmxAccount dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        Bitmap finalBitmap;
        // Decided before the permission request, so the watermark is drawn even if permission is
        // later refused.
        if (dmxAccount == null || dmxAccount.getVipStatus() == 0) {
            finalBitmap = addWatermarks(bitmap);
        } else {
            finalBitmap = bitmap;
        }
        DmxPermission.create().requestStorage(activity, new Call() {
            @Override
            public void success() {
                saveImageToGallery(activity, finalBitmap);
            }
        });
    }

    private void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        }
    }

    private void saveImageToGallery(Context context, Bitmap bitmap) {
        String imageName = "share_image_" + System.currentTimeMillis() + ".png";

        String storagePath = FileUtil.getFilePath(context, "share");
        File storageDir = new File(storagePath);

        // 创建存储目录
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            ToastUtil.show(context, "操作失败");
            return;
        }

        File storageFile = new File(storageDir, imageName);

        try {
            saveBitmapToFile(bitmap, storageFile);
            // Success is reported only through the listener; with none set, the file is written
            // silently.
            if (callBackListener != null) {
                callBackListener.success(storageFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 显示失败提示
            ToastUtil.show(context, "操作失败");
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap with the original drawn at the origin and pic_no_vip
     * stretched to exactly the same size on top, so a 300x200 seal gets a 300x200 watermark
     * whatever the image's own proportions; the input bitmap is left unchanged.
     */
    private Bitmap addWatermarks(Bitmap originalSeal) {
        // 创建一个新的 Bitmap 用于绘制印章图片和水印
        Bitmap watermarkedBitmap = Bitmap.createBitmap(originalSeal.getWidth(), originalSeal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(watermarkedBitmap);

        // 绘制原始印章图片
        canvas.drawBitmap(originalSeal, 0, 0, null);

        // 添加水印
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.pic_no_vip);
        int watermarkWidth = originalSeal.getWidth();
        int watermarkHeight = originalSeal.getHeight();
        Bitmap scaledWatermark = Bitmap.createScaledBitmap(watermarkBitmap, watermarkWidth, watermarkHeight, true);
        canvas.drawBitmap(scaledWatermark, 0, 0, null);
        return watermarkedBitmap;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public interface CallBackListener {
        void success(String path);
    }
}
