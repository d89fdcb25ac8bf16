/*
 * Mirrors bitmaps with a negative-scale Matrix and saves them as PNG files named with a
 * millisecond timestamp. One route writes to the public Pictures/Sealpavilion folder and sends a
 * media-scan broadcast. The other writes to the app's "seal" directory and records a LocalSeal in
 * the database, tied to the logged-in account. Both save methods write through saveBitmapToFile
 * and report the outcome through toasts or DmxPopup, not a return value.
 */
package com.drasaria.sealpavilion.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap createHorizontalMirrorBitmap(Bitmap originalBitmap) {
        Matrix matrix = new Matrix();
        // 水平翻转：x轴缩放-1，y轴缩放1
        matrix.setScale(-1, 1);
        // 创建一个新的Bitmap，应用矩阵变换
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }

    public static Bitmap createVerticalMirrorBitmap(Bitmap originalBitmap) {
        Matrix matrix = new Matrix();
        // 垂直翻转：x轴缩放1，y轴缩放-1
        matrix.setScale(1, -1);
        // 创建一个新的Bitmap，应用矩阵变换
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String fileName = "seal_image_" + System.currentTimeMillis() + ".png";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "Sealpavilion";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. The "-1" suffix tells this failure apart from
            // the "-2" in saveImageToSeal.
            if (!dir.mkdirs()) {
                ToastUtil.show(context, "保存失败-1");
                return;
            }
        }

        File file = new File(path, fileName);
        try {
            saveBitmapToFile(bitmap, file);
            // 保存成功后，通知媒体扫描器更新图库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

            // The popup shows only after the file is written and the scan is requested; an
            // IOException from the write skips both.
            DmxPopup.showSavePicSuccessPopup(context);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, "保存失败，请检查相册/存储权限是否打开");
        }
    }

    public static void saveImageToSeal(Context context, int typeId, Bitmap bitmap) {
        String fileName = "seal_image_" + System.currentTimeMillis() + ".png";
        String path = FileUtil.getFilePath(context, "seal");
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                ToastUtil.show(context, "保存失败-2");
                return;
            }
        }

        File file = new File(dir, fileName);
        try {
            // The account is checked before writing, so a logged-out user gets the login popup and
            // no file is created.
            DmxAccount account = DataBaseHelper.getInstance().fecth(DmxAccount.class);
            if (account == null) {
                DmxPopup.showLoginPopup(context, "保存印章");
                return;
            }
            saveBitmapToFile(bitmap, file);

            LocalSeal localSeal = new LocalSeal();
            localSeal.setSealName("来自扫描识别保存");
            localSeal.setSealPic(file.getAbsolutePath());
            localSeal.setTypeId(typeId);
            // The seal record is stored under the account's id, and its picture field holds the
            // absolute path of the PNG just written.
            localSeal.setUid(account.getId());
            localSeal.setCreateDate(DateUtils.getTime());
            // The record is saved only after saveBitmapToFile returned without throwing, so its
            // path points to a file that was written.
            DataBaseHelper.getInstance().save(localSeal);
            DmxPopup.showSavePicSuccessPopup(context);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, "保存失败，请检查相册/存储权限是否打开");
        }
    }

    /**
     * Callers learn of failure only through an IOException from opening, flushing or closing the
     * stream; compress's boolean result is not passed on.
     */
    private static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
    }
}
