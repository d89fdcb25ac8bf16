package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws the round official seal the way OfficialSealActivity does (CircleSealConfigTool2, then
 * SealCircleMake2) and looks at real pixels. A 1080 px wide screen gives the 540 px seal the
 * tool's fixed margins are meant for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SealCircleMake2Test {

    private Bitmap build(int type, CircleSealConfig2[] out) {
        Context context = RuntimeEnvironment.getApplication();
        CircleSealConfig2 config = new CircleSealConfigTool2(context, type).build();
        out[0] = config;
        return SealCircleMake2.getInstance().buildSeal(config);
    }

    private static boolean isSeal(int px, int sealRgb) {
        if (Color.alpha(px) < 160) {
            return false;
        }
        return Math.abs(Color.red(px) - Color.red(sealRgb)) <= 4
                && Math.abs(Color.green(px) - Color.green(sealRgb)) <= 4
                && Math.abs(Color.blue(px) - Color.blue(sealRgb)) <= 4;
    }

    /**
     * Counts seal-coloured pixels whose distance from the centre lies in [rMin, rMax) and whose y
     * is above (top = true) or below the centre.
     */
    private static int countInRing(Bitmap b, int sealRgb, float rMin, float rMax, boolean top) {
        float c = b.getWidth() / 2f;
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            if (top != (y + 0.5f < c)) {
                continue;
            }
            for (int x = 0; x < b.getWidth(); x++) {
                float r = (float) Math.hypot(x + 0.5f - c, y + 0.5f - c);
                if (r >= rMin && r < rMax && isSeal(b.getPixel(x, y), sealRgb)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static int countInBox(Bitmap b, int sealRgb, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (isSeal(b.getPixel(x, y), sealRgb)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void roundSealHasRingAndTextInItsColourAndNothingOutside() {
        CircleSealConfig2[] cfg = new CircleSealConfig2[1];
        Bitmap seal = build(1, cfg);
        CircleSealConfig2 config = cfg[0];

        int size = config.getImageSize();
        assertEquals(540, size);
        assertEquals(size, seal.getWidth());
        assertEquals(size, seal.getHeight());

        int sealRgb = config.getColor() | 0xFF000000;
        float c = size / 2f;
        float radius = size / 2f;

        // The border ring: every direction meets the seal colour in the outer tenth.
        for (int deg = 0; deg < 360; deg += 10) {
            double a = Math.toRadians(deg);
            boolean hit = false;
            for (float r = radius * 0.9f; r < radius && !hit; r += 1f) {
                int x = (int) (c + r * Math.cos(a));
                int y = (int) (c + r * Math.sin(a));
                hit = isSeal(seal.getPixel(x, y), sealRgb);
            }
            assertTrue("ring missing at " + deg + " degrees", hit);
        }

        // Top ring text (size 75, margin 20): between radius 175 and the ring, upper half.
        assertTrue("top text", countInRing(seal, sealRgb, radius * 0.62f, radius * 0.82f, true) > 800);

        // Centre-bottom text "娱乐专用章": baseline at 45 + 400 = 445.
        assertTrue("centre-bottom text", countInBox(seal, sealRgb, (int) c - 80, 405, (int) c + 80, 450) > 300);

        // Nothing at all outside the ring, and everything drawn is in the seal colour. The border
        // picture is enlarged with smoothing, so one of its own pixels (in seal pixels) is slack.
        float slack = (float) size / config.getBorderBitmapSeal().getBitmap().getWidth();
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int px = seal.getPixel(x, y);
                float r = (float) Math.hypot(x + 0.5f - c, y + 0.5f - c);
                if (r > radius + slack) {
                    assertEquals("pixel outside the ring at " + x + "," + y, 0, Color.alpha(px));
                } else if (Color.alpha(px) == 255) {
                    assertTrue("colour at " + x + "," + y, isSeal(px, sealRgb));
                }
            }
        }
    }

    @Test
    public void type2HidesCentreBottomText() {
        CircleSealConfig2[] cfg = new CircleSealConfig2[1];
        Bitmap seal = build(2, cfg);
        int sealRgb = cfg[0].getColor() | 0xFF000000;
        int c = seal.getWidth() / 2;

        assertEquals(0, countInBox(seal, sealRgb, c - 80, 405, c + 80, 450));
        // The top text is still there.
        assertTrue(countInRing(seal, sealRgb, c * 0.62f, c * 0.82f, true) > 800);
    }
}
