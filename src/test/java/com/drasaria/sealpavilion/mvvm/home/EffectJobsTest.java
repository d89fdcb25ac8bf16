/*
 * Exercises EffectOptActivity, which gets a seal as PNG bytes in the bitmap extra plus a title and
 * a type, and redraws it as transparency, ink, weathering, age and mirror settings change. The
 * carving and helper calls come from AdvancedCarvingJobsTest through static imports. Each effect
 * is judged by coverage(), the mean alpha of the shown picture, which must fall step by step as
 * effects stack; mirroring is judged on single pixels of a half-filled picture. Saving goes
 * through SealOptPopup to a LocalSeal row, and only members may save.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static com.drasaria.sealpavilion.mvvm.home.AdvancedCarvingJobsTest.confirmText;
import static com.drasaria.sealpavilion.mvvm.home.AdvancedCarvingJobsTest.open;
import static com.drasaria.sealpavilion.mvvm.home.AdvancedCarvingJobsTest.png;
import static com.drasaria.sealpavilion.mvvm.home.AdvancedCarvingJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.activity.CustomSealcarvingDetailActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.EffectOptActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Effects and ageing of a finished seal (EffectOptActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectJobsTest {

    @Before
    public void setUp() {
        // Before each test the account and saved seal rows are cleared, so each test logs in
        // itself and finds no earlier seal.
        TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        TestSupport.forgetOldScreens();
    }

    /** Mean alpha of the picture, 0 to 255. */
    private static double coverage(Bitmap b) {
        // Sums the alpha of every pixel and divides by the pixel count: a 100 x 100 all-red
        // picture gives 255, and a 200 x 100 picture with its left half red gives 127.5.
        long sum = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                sum += Color.alpha(b.getPixel(x, y));
            }
        }
        return sum / (double) (b.getWidth() * b.getHeight());
    }

    /**
     * Opens the bottom list behind a button, taps the item at that index, then idles; the idle
     * result is ignored, since the condition is already true.
     */
    private static void pick(EffectOptActivity effect, int button, int item) {
        effect.findViewById(button).performClick();
        TestSupport.item(TestSupport.popup(BottomListPopupView.class), item).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private static EffectOptActivity effectOn(Bitmap seal) {
        // The picture is PNG-encoded into the bitmap extra with title 印 and type 2, as the carving
        // screen would hand it over.
        return open(EffectOptActivity.class, new Intent().putExtra("bitmap", png(seal))
                .putExtra("title", "印").putExtra("type", 2));
    }

    @Test
    public void memberAgesACarvedSealAndSavesIt() {
        TestSupport.loginAs("ager", 1, "2099-12-31");
        CustomSealcarvingDetailActivity detail = AdvancedCarvingJobsTest.carve(R.mipmap.dz1, null);
        AdvancedCarvingJobsTest.addWords(detail, "印");
        detail.findViewById(R.id.ll_bottom).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EffectOptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("印", next.getStringExtra("title"));
        EffectOptActivity effect = open(EffectOptActivity.class, next);
        // The VIP badge is hidden for a member; the non-member test checks it is shown.
        assertEquals(View.GONE, effect.findViewById(R.id.iv_vip).getVisibility());

        double full = coverage(shown(effect));
        ((SeekBar) effect.findViewById(R.id.seekbar_alpha)).setProgress(55);
        assertEquals(200, Color.alpha(shown(effect).getPixel(100, 100)), 1);
        double alpha = coverage(shown(effect));
        assertTrue(alpha < full);
        ((SeekBar) effect.findViewById(R.id.seekbar_ink)).setProgress(60);
        double ink = coverage(shown(effect));
        assertTrue(ink < alpha);

        // Item 1 of the weathering list is chosen; its name then shows on the button and the
        // weathering bar row appears.
        pick(effect, R.id.btn_fh, 1);
        assertEquals("风化一 >>", ((TextView) effect.findViewById(R.id.btn_fh)).getText().toString());
        assertEquals(View.VISIBLE, effect.findViewById(R.id.ll_fh).getVisibility());
        double weathered = coverage(shown(effect));
        assertTrue(weathered < ink);

        SeekBar old = effect.findViewById(R.id.seekbar_old);
        old.setProgress(6);
        // setProgress does not fire onStopTrackingTouch, and the activity is that listener, so the
        // release is called by hand for the age setting to apply.
        effect.onStopTrackingTouch(old);
        double worn = coverage(shown(effect));
        assertTrue(worn < weathered);

        effect.findViewById(R.id.iv_more).performClick();
        TestSupport.popup(SealOptPopup.class).findViewById(R.id.rl_save).performClick();
        TestSupport.idleUntil(() -> true);
        LocalSeal seal = DataBaseHelper.getInstance().fecth(LocalSeal.class);
        assertEquals("印", seal.getSealName());
        assertEquals(2, seal.getTypeId());
        // The saved file is decoded and must match the shown, fully aged picture's mean alpha
        // within 0.5.
        assertEquals(worn, coverage(BitmapFactory.decodeFile(seal.getSealPic())), 0.5);
    }

    @Test
    public void mirrorShowsTheSealTurnedOverAndLabelsTheMirrorButton() {
        TestSupport.loginAs("mirror", 1, "2099-12-31");
        // Only the left half, x 0 to 99, is filled red; the right half stays transparent, so a
        // turn shows up on single pixels.
        Bitmap half = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                half.setPixel(x, y, Color.RED);
            }
        }
        EffectOptActivity effect = effectOn(half);
        // Item 1 of the mirror list turns the picture over left to right: x 10 becomes clear and x
        // 190 opaque, while the weathering label stays at none.
        pick(effect, R.id.btn_jx, 1);
        assertEquals("水平镜像 >>", ((TextView) effect.findViewById(R.id.btn_jx)).getText().toString());
        assertEquals("无 >>", ((TextView) effect.findViewById(R.id.btn_fh)).getText().toString());
        assertEquals(0, Color.alpha(shown(effect).getPixel(10, 50)));
        assertEquals(255, Color.alpha(shown(effect).getPixel(190, 50)));
        // Later changes keep the mirror.
        ((SeekBar) effect.findViewById(R.id.seekbar_alpha)).setProgress(55);
        assertEquals(0, Color.alpha(shown(effect).getPixel(10, 50)));
        assertEquals(200, Color.alpha(shown(effect).getPixel(190, 50)), 1);
    }

    @Test
    public void onlyMembersSaveAnEffectedSeal() {
        // Flag 0 and a null expiry make a non-member, so the VIP badge shows and saving stops at
        // the membership confirm.
        TestSupport.loginAs("nonmember", 0, null);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EffectOptActivity effect = effectOn(red);
        assertEquals(View.VISIBLE, effect.findViewById(R.id.iv_vip).getVisibility());
        effect.findViewById(R.id.iv_more).performClick();
        TestSupport.popup(SealOptPopup.class).findViewById(R.id.rl_save).performClick();
        assertEquals("该功能仅对会员开放，是否去开通会员？", confirmText());
        assertNull(DataBaseHelper.getInstance().fecth(LocalSeal.class));
    }

    @Test
    public void withoutAPictureTheScreenSaysSoAndCloses() {
        // Only a title is passed, no bitmap extra, so the screen reports the failed load and
        // finishes once the confirm is pressed.
        EffectOptActivity effect = open(EffectOptActivity.class, new Intent().putExtra("title", "印"));
        assertTrue(confirmText().startsWith("检测到资源文件/配置加载失效"));
        TestSupport.confirmButton(TestSupport.popup(ConfirmPopupView.class)).performClick();
        assertTrue(effect.isFinishing());
    }
}
