package com.drasaria.sealpavilion.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * The app's own folder for one kind of file ("font", "seal", "share", "pdf", "pic"), under the
     * app-specific external files directory, or under internal files when no external storage is
     * mounted. The folder is created when it does not exist yet.
     */
    public static String getFilePath(Context context, String dir) {
        File file = context.getExternalFilesDir(dir);
        if (file == null) {
            file = new File(context.getFilesDir(), dir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * True when path names an existing file. A null or empty path gives false.
     */
    public static boolean isFileExist2(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * True when the asset at path (relative to assets/, e.g. "fonts/x.ttf") can be opened.
     */
    public static boolean isFileExists(AssetManager assetManager, String path) {
        try (InputStream ignored = assetManager.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
