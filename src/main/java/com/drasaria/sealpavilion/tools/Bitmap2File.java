/*
 * Saves a bitmap as a PNG named after the current epoch milliseconds, and picks the route by API
 * level. Below Android 10 it writes a file into the "pic" directory from FileUtil and asks the
 * media scanner to index it. From Android 10 on it inserts a pending MediaStore image row, streams
 * the PNG into it, then clears the pending flag and the expiry. Each route returns whether the PNG
 * was written, and false for a null bitmap or a caught error.
 */
package com.drasaria.sealpavilion.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Bitmap2File {

    public static boolean saveBitmap(Context context, Bitmap bmp) {
        if (bmp == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveImageToGallery(context, bmp);
        } else {
            return saveImageToGalleryQ(context, bmp);
        }
    }

    private static boolean saveImageToGallery(Context context, Bitmap bmp) {
        String path = FileUtil.getFilePath(context, "pic");
        File appDir = new File(path);
        if (!appDir.exists()) {
            // mkdir makes only the final directory; if it fails, the FileOutputStream below throws
            // and the method returns false.
            appDir.mkdir();
        }
        String fileName = getCharacterAndNumber() + ".png";
        File file = new File(appDir, fileName);
        boolean b;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 has no effect on lossless PNG. b holds compress's result and becomes
                // the return value when no IOException follows.
                b = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            Uri uri = Uri.fromFile(file);
            // The broadcast goes out only after the stream is closed, so the scanner reads the
            // complete file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return b;
    }

    private static String getCharacterAndNumber() {
        // Returns the epoch milliseconds as a decimal string, used as the file name stem.
        return System.currentTimeMillis() + "";
    }

    private static boolean saveImageToGalleryQ(Context context, Bitmap bitmap) {
        // 设置保存参数到ContentValues中
        long nowTime = System.currentTimeMillis();
        String fileName = getCharacterAndNumber() + ".png";
        ContentValues contentValues = new ContentValues();
        // 设置保存路径和文件名
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, FileUtil.getFilePath(context, "pic"));
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // 设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // 文件添加和修改时间
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, nowTime / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, nowTime / 1000);
        // 设置文件过期时间（一天后）
        contentValues.put(MediaStore.Images.Media.DATE_EXPIRES, (nowTime + 86400000L) / 1000);
        // 标记文件正在写入
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        // 获取内容解析者对象
        ContentResolver resolver = context.getContentResolver();
        // insert can return null; openOutputStream then throws, and the catch turns that into
        // false.
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try {
            // 获取输出流
            OutputStream os = resolver.openOutputStream(insertUri);
            boolean compressed;
            try {
                compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                os.close();
            }
            // If compress returns false, the row stays pending with its one-day expiry.
            if (!compressed) {
                return false;
            }
            // The same ContentValues is cleared so the update touches only the two columns set
            // below.
            contentValues.clear();
            // 标记文件可见
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            // 设置文件不过期
            contentValues.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insertUri, contentValues, null, null);
            return true;
        } catch (Exception e) {
            // 写入失败时从媒体库删除已创建的记录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(insertUri, null);
            }
            return false;
        }
    }
}
