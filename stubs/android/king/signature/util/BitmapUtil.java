// Stand-in for the signature pad library's BitmapUtil: trims the blank border of a picture and saves a
// picture into the app's files dir.
package android.king.signature.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * Cuts away the rows and columns at the edges that hold only the colour blankColor (any fully
     * transparent pixel counts as blank when blankColor is transparent), keeping a margin of blank
     * pixels on each side where the picture has them. A picture that is blank all over comes back as is.
     */
    public static Bitmap clearBlank(Bitmap bmp, int blank, int blankColor) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean transparent = Color.alpha(blankColor) == 0;

        int top = -1;
        int bottom = -1;
        int left = width;
        int right = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                boolean isBlank = transparent ? Color.alpha(pixel) == 0 : pixel == blankColor;
                if (!isBlank) {
                    if (top < 0) {
                        top = y;
                    }
                    bottom = y;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        if (top < 0) {
            return bmp;
        }
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Writes the picture as format ("PNG" or "JPEG"/"JPG"; anything else is written as PNG) with the given
     * quality into the app's files dir, and returns the file's path, or null when it cannot be written.
     */
    public static String saveImage(Context context, Bitmap bitmap, int quality, String format) {
        Bitmap.CompressFormat compressFormat = "JPEG".equalsIgnoreCase(format) || "JPG".equalsIgnoreCase(format)
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        File dir = new File(context.getFilesDir(), "signature");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String extension = compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
        File file = new File(dir, "sign_" + System.currentTimeMillis() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(compressFormat, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
