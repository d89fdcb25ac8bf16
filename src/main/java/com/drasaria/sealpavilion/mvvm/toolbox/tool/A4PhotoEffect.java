/*
 * Builds a paper-like copy of a bitmap by layering three draws onto a new bitmap of the same size
 * and config: a white-to-transparent radial gradient, the source redrawn through a filter that
 * lifts green and blue, and a multiply pass of translucent white. applyEffect also runs applyBlur
 * on the source, which draws into its own local bitmap and returns nothing. addNoise scatters
 * black dots over any canvas it is given.
 */
package com.drasaria.sealpavilion.mvvm.toolbox.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class A4PhotoEffect {

    public static Bitmap applyEffect(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 创建目标位图，大小与原始位图相同
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, originalBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        // 1. 边缘暗角 (Vignetting)
        RadialGradient radialGradient = new RadialGradient(
                width / 2f, height / 2f, Math.min(width, height) / 2f,
                new int[]{0xFFFFFFFF, 0x00000000}, // 中心白色，边缘透明
                new float[]{0.5f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        canvas.drawRect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), paint); // 绘制渐变背景

        paint.setShader(null); // 清除着色器，以便后续绘制

        // 2. 绘制原始图像 (增加绿、蓝通道的亮度)
        paint.setColorFilter(new LightingColorFilter(0xFFFFFF, 0x003333));
        RectF dstRect = new RectF(0, 0, width, height);
        paint.setXfermode(null); // 恢复默认绘制模式
        // A null source rect takes the whole bitmap, and dstRect matches its size, so nothing is
        // scaled.
        canvas.drawBitmap(originalBitmap, null, dstRect, paint);

        // 3. 以正片叠底模式叠加半透明白色
        paint.setXfermode(multiplyXfermode);
        paint.setColor(0xCCFFFFFF);
        canvas.drawRect(dstRect, paint);

        // 4. 模糊处理（不影响返回的位图）
        applyBlur(originalBitmap);
        return resultBitmap;

    }

    /**
     * Visits each pixel once and draws a one-pixel dot with probability 0.001, so a 1000x1000
     * canvas gets about 1000 dots; cost grows with the pixel count because Math.random runs for
     * every pixel.
     */
    public static void addNoise(Canvas canvas) {
        Paint noisePaint = new Paint();
        noisePaint.setColor(0xFF000000); // 黑色噪点

        // 随机点噪点
        for (int i = 0; i < canvas.getWidth(); i++) {
            for (int j = 0; j < canvas.getHeight(); j++) {
                if (Math.random() < 0.001) { // 调整噪点出现的概率
                    noisePaint.setColor(0xFF000000);
                    canvas.drawPoint(i, j, noisePaint);
                }
            }
        }

    }

    public static void applyBlur(Bitmap originalBitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setSkew(0.2f, 0);
        Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);

        // Adds a 40-pixel margin on the right and bottom beyond the source size.
        Bitmap blurBitmap = Bitmap.createBitmap(width + 40, height + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // REPEAT tiling fills the larger rect, so the 40 px margin shows the start of the image
        // again.
        paint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);

        // 叠加两层逐渐变淡、略有偏移的图像
        for (int i = 0; i < 2; i++) {
            // Alpha is 0.5 then 0.4 of 255, giving 127 for i=0 and 102 for i=1, and each copy is
            // offset by i pixels.
            paint.setAlpha((int) ((0.5 - i * 0.1) * 255.0));
            canvas.drawBitmap(originalBitmap, i, i, paint);
        }
        paint.setAlpha(255);
        // A blur radius of 10 softens the final full-opacity draw at the origin.
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
    }
}
