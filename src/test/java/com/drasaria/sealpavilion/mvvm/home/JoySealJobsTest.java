/*
 * Robolectric tests of the fun-seal screens, with native graphics so drawn pixels can be read
 * back. JoySealActivity lists templates, JoySealDetailActivity has the server draw the typed text,
 * and JoyCustomSealActivity composes word pictures on a frame. openDetail walks from the list to
 * the detail screen. addWords answers the character search with pictures fetched from the test
 * server, and page() brings a word's fragment up so its seek bars and colour buttons can be
 * driven. Results are checked by reading the ImageView bitmap with shown() and sampling or
 * counting pixels with opaque, clear and blackest.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static com.drasaria.sealpavilion.mvvm.home.CarvingJobsTest.clear;
import static com.drasaria.sealpavilion.mvvm.home.CarvingJobsTest.opaque;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.activity.JoyCustomSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.JoySealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.JoySealDetailActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.QueryWordActivity;
import com.drasaria.sealpavilion.mvvm.home.model.BitmapByte;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Jobs 2 and 3 of the home part 2: the fun seal drawn by the server, and the advanced fun seal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoySealJobsTest {

    @Before
    public void clean() {
        TestSupport.server();
        TestSupport.forgetOldScreens();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        // Cleared so the save test can take the first LocalSeal row as the one it made.
        DataBaseHelper.getInstance().delete(LocalSeal.class);
    }

    @Test
    public void funSealMadeByTheServerAndSaved() {
        TestSupport.loginAs("joyful", 1, "2099-12-31");
        JoySealDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.edt_content)).setText("山水");
        detail.findViewById(R.id.tv_create).performClick();
        // shown() is null until a bitmap is set, hence the null check before the width test. A
        // width of 600 tells the server's picture apart from whatever the screen held before.
        assertTrue(TestSupport.idleUntil(() -> shown(detail) != null && shown(detail).getWidth() == 600));
        Bitmap seal = shown(detail);
        // The pixel at x 15, halfway down, must be exactly this seal colour, fully opaque.
        assertEquals(0xFFD81E06, seal.getPixel(15, 300));
        // "山水" went out as "山水之印": four characters in two columns, nothing between them.
        assertEquals(3 * 481, clear(seal, 302, 60, 304, 540));
        // More than 2000 opaque pixels in the upper-right box show that a character was drawn
        // there.
        assertTrue(opaque(seal, 320, 60, 540, 280) > 2000);
        // The input field is emptied once the seal is created.
        assertEquals("", ((EditText) detail.findViewById(R.id.edt_content)).getText().toString());

        detail.findViewById(R.id.iv_more).performClick();
        TestSupport.popup(SealOptPopup.class).findViewById(R.id.rl_save).performClick();
        assertTrue(TestSupport.idleUntil(() -> !DataBaseHelper.getInstance().query(LocalSeal.class).isEmpty()));
        LocalSeal saved = DataBaseHelper.getInstance().query(LocalSeal.class).get(0);
        // The saved row carries the template's own name and type 1, not the typed text.
        assertEquals("方框闲章", saved.getSealName());
        assertEquals(1, saved.getTypeId());
    }

    @Test
    public void funSealTextLengthAndTheAdvancedLinkChecks() {
        JoySealDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.edt_content)).setText("山");
        detail.findViewById(R.id.tv_create).performClick();
        // A single character is below the two to four the message asks for, so creating is refused
        // with a confirm popup.
        assertEquals("请先输入2-4中文汉字", confirmText());

        // Reset between taps so the next confirmText reads the popup that this tap raises.
        TestSupport.forgetOldScreens();
        detail.findViewById(R.id.tv_prompt).performClick();
        // Logged out, the advanced link asks the user to log in first.
        assertEquals("需要登录才能使用，是否去登录？", confirmText());

        TestSupport.forgetOldScreens();
        TestSupport.loginAs("notmember", 0, "");
        detail.findViewById(R.id.tv_prompt).performClick();
        assertEquals("该功能仅对会员开放，是否去开通会员？", confirmText());
        // Neither prompt started a screen on its own; each waits on its popup.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void advancedFunSealPlacesColoursAndHollowsWords() {
        TestSupport.loginAs("advanced", 1, "2099-12-31");
        JoySealDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_prompt).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda store the intent it polls for, since a lambda can
        // only assign to elements and not to captured locals.
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null));
        // The advanced screen is built from the exact intent the detail screen started, extras
        // included.
        JoyCustomSealActivity custom = Robolectric.buildActivity(JoyCustomSealActivity.class, next[0]).setup().get();
        Bitmap empty = shown(custom);
        assertEquals(600, empty.getWidth());
        // With no words yet, the middle box 200..400 is fully transparent.
        assertEquals(0, opaque(empty, 200, 200, 400, 400));

        addWords(custom, "山水");
        // The pager holds the common page plus one page per word: 1 + 2 = 3.
        assertEquals(3, pager(custom).getAdapter().getCount());
        // Words 150 px wide, centred: 山 at (225, 245), 水 half a word lower.
        Bitmap two = shown(custom);
        assertTrue(opaque(two, 225, 245, 375, 395) > 1000);
        // blackest forces alpha to full, so this checks that the default word colour is red at its
        // most opaque pixel.
        assertEquals(Color.RED, blackest(two, 225, 245, 375, 395));

        // Position 1 is the first word, 山, because position 0 is the common page.
        Fragment shan = page(custom, 1);
        ((SeekBar) shan.getView().findViewById(R.id.seekbar_x)).setProgress(200);
        ((SeekBar) shan.getView().findViewById(R.id.seekbar_y)).setProgress(200);
        // Across these tests, seek-bar progress p puts a word's top-left corner at p − 100 px.
        // Here 200 gives 100; in the five-word test, 100 gives 0 and 400 gives 300.
        Bitmap moved = shown(custom);
        assertTrue("山 moved to (100, 100)", opaque(moved, 100, 100, 250, 250) > 1000);
        shan.getView().findViewById(R.id.btn_red3).performClick();
        // The colour resource is ORed with 0xFF000000 to match blackest, which always returns an
        // opaque colour.
        assertEquals(custom.getColor(R.color.sealBlack) | 0xFF000000, blackest(shown(custom), 100, 100, 250, 250));

        shan.getView().findViewById(R.id.btn_red4).performClick();
        // btn_red4 opens the free colour picker. The assert expects Color.BLUE, so red 0, blue 255
        // and green 0 must come out of it.
        PSColorSelectPopup picker = TestSupport.popup(PSColorSelectPopup.class);
        ((SeekBar) picker.findViewById(R.id.sb_red)).setProgress(0);
        ((SeekBar) picker.findViewById(R.id.sb_blue)).setProgress(255);
        picker.findViewById(R.id.tv_ok).performClick();
        Bitmap blue = shown(custom);
        assertEquals(Color.BLUE, blackest(blue, 100, 100, 250, 250));
        // The frame pixel at (10, 300) matches the empty seal, so colour changes reach only the
        // word.
        assertEquals("the frame keeps its own colour", empty.getPixel(10, 300), blue.getPixel(10, 300));

        ((SeekBar) shan.getView().findViewById(R.id.seekbar_width)).setProgress(60);
        // At 60 px wide the word spans x 100..160, so the box from x 165 must hold no opaque
        // pixels.
        Bitmap small = shown(custom);
        assertEquals("sized to 60 px", 0, opaque(small, 165, 100, 250, 250));
        ((SeekBar) shan.getView().findViewById(R.id.seekbar_rotation)).setProgress(90);
        // Rotation is only checked as a change against the resized bitmap.
        assertFalse("turned", shown(custom).sameAs(small));
        shan.getView().findViewById(R.id.switch_hollow).performClick();
        assertEquals("hollow: cut out of the empty middle", 0, opaque(shown(custom), 100, 100, 250, 250));
    }

    @Test
    public void atMostFiveWordsAndEachCustomColourGoesToItsOwnWord() {
        TestSupport.loginAs("five", 1, "2099-12-31");
        // The screen is built directly, with a frame from png(600) in the bitmap extra, skipping
        // the list and detail screens.
        JoyCustomSealActivity custom = Robolectric.buildActivity(JoyCustomSealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoyCustomSealActivity.class)
                        .putExtra("bitmap", png(600))).setup().get();
        addWords(custom, "一二三四五六");
        // Six characters were sent but the pager holds 1 + 5 pages, so the sixth word is not
        // added.
        assertEquals("common page and five words", 6, pager(custom).getAdapter().getCount());

        // Words 1 and 2 get x progress 100 and 400, which means left edges 0 and 300, both at top
        // 0. They are coloured pure green and pure blue.
        for (int word = 1; word <= 2; word++) {
            Fragment page = page(custom, word);
            ((SeekBar) page.getView().findViewById(R.id.seekbar_x)).setProgress(100 + (word - 1) * 300);
            ((SeekBar) page.getView().findViewById(R.id.seekbar_y)).setProgress(100);
            page.getView().findViewById(R.id.btn_red4).performClick();
            PSColorSelectPopup picker = TestSupport.popup(PSColorSelectPopup.class);
            ((SeekBar) picker.findViewById(R.id.sb_red)).setProgress(0);
            ((SeekBar) picker.findViewById(R.id.sb_green)).setProgress(word == 1 ? 255 : 0);
            ((SeekBar) picker.findViewById(R.id.sb_blue)).setProgress(word == 1 ? 0 : 255);
            picker.findViewById(R.id.tv_ok).performClick();
        }
        Bitmap seal = shown(custom);
        // Each box holds only its own word, so the two colours show that each picker result was
        // kept for its own word.
        assertEquals(Color.GREEN, blackest(seal, 0, 0, 150, 150));
        assertEquals(Color.BLUE, blackest(seal, 300, 0, 450, 150));
    }

    // ------------------------------------------------------------------ helpers

    private static JoySealDetailActivity openDetail() {
        JoySealActivity list = Robolectric.buildActivity(JoySealActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.gridView);
        // The template list comes from the server, and the test expects exactly three entries
        // before it clicks the first.
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 3));
        grid.performItemClick(null, 0, 0);
        // Robolectric records the start without launching anything, so the detail screen is built
        // by hand from that intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(JoySealDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(JoySealDetailActivity.class, next).setup().get();
    }

    /** Taps "add words" and answers the character search with the server's pictures of these characters. */
    private static void addWords(JoyCustomSealActivity custom, String words) {
        // tv_create on the common page must start QueryWordActivity for a result, which the test
        // then answers itself.
        page(custom, 0).getView().findViewById(R.id.tv_create).performClick();
        ShadowActivity.IntentForResult search = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(QueryWordActivity.class.getName(), search.intent.getComponent().getClassName());
        // One BitmapByte per char, in string order, each holding the PNG bytes of that character
        // from the server.
        ArrayList<BitmapByte> list = new ArrayList<>();
        for (char c : words.toCharArray()) {
            BitmapByte bitmapByte = new BitmapByte();
            bitmapByte.setWord(String.valueOf(c));
            bitmapByte.setByteArray(wordPicture(String.valueOf(c)));
            list.add(bitmapByte);
        }
        shadowOf(custom).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmapByteList", (Serializable) list));
        TestSupport.idleUntil(() -> true);
    }

    private static byte[] wordPicture(String word) {
        // The word is URL-encoded as UTF-8 so that a character like 山 forms a valid path segment.
        String url = TestSupport.server().baseUrl() + "/files/word/0/" + URLEncoder.encode(word, StandardCharsets.UTF_8) + ".png";
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            // A failed download becomes an AssertionError, failing the test with the IO cause
            // attached.
            throw new AssertionError(e);
        }
    }

    private static byte[] png(int size) {
        // A transparent size×size bitmap whose bottom 20 rows are filled with the default Paint;
        // for 600 that strip covers y 580..599.
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(frame).drawRect(0, size - 20, size, size, new android.graphics.Paint());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG keeps the alpha channel, so the clear area survives the round trip; the quality
        // value 100 has no effect on PNG.
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static ViewPager pager(FragmentActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static Fragment page(FragmentActivity activity, int position) {
        // Selecting the position first lets the pager create that fragment's view, and the assert
        // fails if the fragment is still unattached.
        pager(activity).setCurrentItem(position);
        TestSupport.idleUntil(() -> true);
        Fragment fragment = ((FragmentStatePagerAdapter) pager(activity).getAdapter()).getItem(position);
        assertNotNull(fragment.getView());
        return fragment;
    }

    private static Bitmap shown(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.imageView)).getDrawable();
        // Returns null while the ImageView holds no BitmapDrawable, which callers polling with
        // idleUntil check for.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The most opaque pixel's colour in the box, made fully opaque (the word's paint). */
    private static int blackest(Bitmap b, int left, int top, int right, int bottom) {
        // Scans the inclusive box row by row and keeps the first pixel with strictly greater
        // alpha, where >>> 24 reads alpha without sign. A fully clear box leaves best at 0 and
        // returns opaque black, 0xFF000000.
        int best = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                if ((b.getPixel(x, y) >>> 24) > (best >>> 24)) {
                    best = b.getPixel(x, y);
                }
            }
        }
        return best | 0xFF000000;
    }

    private static String confirmText() {
        ConfirmPopupView popup = TestSupport.popup(ConfirmPopupView.class);
        // Null when no confirm popup is found.
        return popup == null ? null : TestSupport.message(popup);
    }
}
