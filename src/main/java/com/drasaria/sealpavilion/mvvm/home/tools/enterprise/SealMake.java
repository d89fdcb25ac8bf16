package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

/**
 * Base of the seal renderers. Besides the colour helper it holds the two finishing effects that
 * wear a finished seal: noise (small specks knocked out of the ink) and ink (uneven ink, some
 * areas printed lighter than others). A value of 0 leaves the bitmap untouched for both.
 */
public class SealMake {

    /**
     * Noise is a count of specks for a 500 x 500 seal; larger seals get proportionally more. The
     * round and oval panels send 30000 - progress, so their start position (30000) means none and
     * the far left end (30000) wears the seal heavily.
     */
    private static final float NOISE_AREA = 500f * 500f;

    /**
     * Ink is a strength in percent: 100 lets the lightest areas fade out completely. Larger values
     * are treated as 100.
     */
    private static final int INK_MAX = 100;

    /**
     * Replaces the alpha byte of color. For example, 0xFFCC0000 with alpha 128 gives 0x80CC0000.
     */
    public int changeAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public void drawNoise(Bitmap bitmap, int noise, int size) {
        drawNoise(bitmap, noise, size, size);
    }

    /**
     * Erases small round specks at random places of the width x height area. The random sequence
     * depends only on the size, so moving another control does not make the specks jump, and a
     * higher noise keeps the earlier specks and adds more.
     */
    public void drawNoise(Bitmap bitmap, int noise, int width, int height) {
        if (noise <= 0) {
            return;
        }
        int count = Math.round(noise * (width * (float) height) / NOISE_AREA);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Random random = new Random(31L * width + height);
        for (int i = 0; i < count; i++) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            // Radius between 0.5 and 1.5 px; a speck takes out part or all of the ink under it.
            float radius = 0.5f + random.nextFloat();
            paint.setAlpha(128 + random.nextInt(128));
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    public void drawInk(Bitmap bitmap, int ink, int size) {
        drawInk(bitmap, ink, size, size);
    }

    /**
     * Makes the ink uneven: a coarse grid of random lightness is smoothed up to the seal size and
     * taken out of the seal's alpha (DST_OUT), so some patches print lighter than others. The
     * colour of the seal is kept; only its coverage changes.
     */
    public void drawInk(Bitmap bitmap, int ink, int width, int height) {
        if (ink <= 0 || width <= 0 || height <= 0) {
            return;
        }
        int strength = Math.min(ink, INK_MAX) * 255 / INK_MAX;

        // One cell about every 24 px gives patches the size of a brush stroke.
        int cellsX = Math.max(2, width / 24);
        int cellsY = Math.max(2, height / 24);
        int[] cells = new int[cellsX * cellsY];
        Random random = new Random(17L * width + height);
        for (int i = 0; i < cells.length; i++) {
            // Squaring keeps most cells light and a few dark, like a real impression.
            float r = random.nextFloat();
            int a = Math.round(r * r * strength);
            cells[i] = Color.argb(a, 0, 0, 0);
        }
        Bitmap small = Bitmap.createBitmap(cells, cellsX, cellsY, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createScaledBitmap(small, width, height, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(mask, 0, 0, paint);

        if (mask != small) {
            mask.recycle();
        }
        small.recycle();
    }
}
