/*
 * Drives the template seal carver on Robolectric against TestSupport's server: the home gallery
 * lists templates, a tap opens SealcarvingActivity with a SealAsset extra, and the tests act on
 * its ViewPager tabs (page 0 holds the text and yin-yang controls, page 1 the first word) and read
 * the ImageView's bitmap. Results are judged by counting low-alpha pixels in fixed boxes with
 * clear() and opaque(). Server-side view and use counts are read through asset(), which re-reads
 * the template list each time. Each test starts from the database rows cleared in clean() and logs
 * in through TestSupport where it needs to.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.SealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Job 1 of the home part 2: carving a seal from a server template, and the text, member and font checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarvingJobsTest {
    /**
     * Opaque red in ARGB, compared against single pixels of the seal's ground and frame.
     */
    private static final int RED = 0xFFFF0000;
    /**
     * Key of the font that template 102 needs: the same value is used for the server's download
     * count and for the md5 column of the downloaded LocalFont row.
     */
    private static final String ZK_MD5 = "5f0c1e2d3b4a69788796a5b4c3d2e1f0";

    /**
     * Runs before each test, so every test begins with no account, saved seal or downloaded font
     * rows, and no login or font from one test carries into the next.
     */
    @Before
    public void clean() {
        TestSupport.server();
        TestSupport.forgetOldScreens();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        DataBaseHelper.getInstance().delete(LocalFont.class);
    }

    @Test
    public void carveTemplateSealFromTheGalleryAndSaveIt() {
        // A member is logged in with flag 1 and a far expiry date; the guest test contrasts this
        // with flag 0 and an empty date.
        TestSupport.loginAs("carver", 1, "2099-12-31");
        // The server counts are read before anything is opened, so the later checks expect exactly
        // one more than this baseline and do not depend on earlier runs.
        int views = asset(101).getViewNum();
        int uses = asset(101).getUseNum();
        HomeSealcarvingActivity home = Robolectric.buildActivity(HomeSealcarvingActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        // The gallery fills in only after idling, so this waits for both templates of type 1; the
        // list view's count is then checked without waiting.
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        assertEquals(2, ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());
        // Tapping the first tile must start the carving screen and raise the server's view count
        // by one.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SealcarvingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("view counted", TestSupport.idleUntil(() -> asset(101).getViewNum() == views + 1));

        SealcarvingActivity carving = open(next);
        Bitmap seal = shown(carving);
        // With the default four words (印章之宝, as the text check in the next test shows), the centre
        // of the seal is solid red ground.
        assertEquals(RED, seal.getPixel(200, 200));
        // Each box is 171 x 171 = 29241 pixels, so more than 1000 clear ones means a character is
        // cut there: 印 at top right and 宝 at bottom left put the words in columns read right to
        // left.
        assertTrue("印 cut out of the red ground", clear(seal, 210, 20, 380, 190) > 1000);
        assertTrue("宝 cut out", clear(seal, 20, 210, 190, 380) > 1000);

        Fragment common = page(carving, 0);
        ((EditText) common.getView().findViewById(R.id.edt_content)).setText("山水");
        common.getView().findViewById(R.id.btn_ok).performClick();
        // The comparison is by reference, so this waits until the activity has set a new bitmap
        // rather than drawn into the old one.
        assertTrue(TestSupport.idleUntil(() -> shown(carving) != seal));
        Bitmap two = shown(carving);
        // With two words the whole left column box has no clear pixel, so both characters sit in
        // the right column.
        assertEquals("two words remain, in the right column", 0, clear(two, 20, 20, 190, 380));
        assertTrue(clear(two, 210, 20, 380, 190) > 1000);
        // Three pages after two words fits the common tab plus one page per word, with page 1
        // holding the first word.
        assertEquals(3, ((ViewPager) carving.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Saving goes through the more button's SealOptPopup; the row appears only after idling,
        // and saving also raises the template's use count.
        carving.findViewById(R.id.iv_more).performClick();
        TestSupport.popup(SealOptPopup.class)
                .findViewById(R.id.rl_save).performClick();
        assertTrue(TestSupport.idleUntil(() -> !DataBaseHelper.getInstance().query(LocalSeal.class).isEmpty()));
        LocalSeal saved = DataBaseHelper.getInstance().query(LocalSeal.class).get(0);
        assertEquals("山水", saved.getSealName());
        // The saved seal carries type 2, as the effect screen's saved seals do.
        assertEquals(2, saved.getTypeId());
        assertTrue("use counted", TestSupport.idleUntil(() -> asset(101).getUseNum() == uses + 1));
    }

    @Test
    public void textMustBeChineseWithinTheTemplateLength() {
        SealcarvingActivity carving = open(intentFor(asset(101)));
        Fragment common = page(carving, 0);
        EditText text = common.getView().findViewById(R.id.edt_content);
        View ok = common.getView().findViewById(R.id.btn_ok);

        // Non-Chinese input is refused with a toast and the field goes back to the template's own
        // text instead of keeping the bad input.
        text.setText("ab");
        ok.performClick();
        assertEquals("请输入纯中文汉字", ShadowToast.getTextOfLatestToast());
        assertEquals("印章之宝", text.getText().toString());

        text.setText("山");
        // The keyboard's Done action runs the same length check as the OK button.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("当前模版需要2到4个文字", ShadowToast.getTextOfLatestToast());
        assertEquals("印章之宝", text.getText().toString());

        // asset() returns a fresh parse, so changing maxWord here changes only the intent's copy;
        // with 2 as both bounds the toast names the single allowed count.
        SealAsset exact = asset(101);
        exact.setMaxWord(2);
        carving = open(intentFor(exact));
        common = page(carving, 0);
        ((EditText) common.getView().findViewById(R.id.edt_content)).setText("山水河");
        common.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("当前模版只能2个文字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachWordMovesResizesAndTurnsTraditional() {
        SealcarvingActivity carving = open(intentFor(asset(101)));
        // Page 1 controls the first word, 印, which starts in the top-right box.
        Fragment first = page(carving, 1);
        ((SeekBar) first.getView().findViewById(R.id.seekbar_top)).setProgress(120);
        Bitmap moved = shown(carving);
        assertEquals("印 moved down from the top rows", 0, clear(moved, 210, 20, 380, 115));
        assertTrue(clear(moved, 210, 125, 380, 290) > 1000);
        ((SeekBar) first.getView().findViewById(R.id.seekbar_width)).setProgress(60);
        assertEquals("印 narrowed to 60", 0, clear(shown(carving), 275, 125, 380, 205));

        Fragment common = page(carving, 0);
        // Snapshot taken before the new text so the wait below can tell when the seal has been
        // redrawn.
        Bitmap sized = shown(carving);
        ((EditText) common.getView().findViewById(R.id.edt_content)).setText("国宝之印");
        common.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(TestSupport.idleUntil(() -> shown(carving) != sized));
        assertEquals("国", wordTitle(carving));
        Bitmap simple = shown(carving);
        // tv_use toggles the first word between simplified and traditional: one tap gives 國, a
        // second gives 国, and each tap replaces the bitmap.
        page(carving, 1).getView().findViewById(R.id.tv_use).performClick();
        assertEquals("國", wordTitle(carving));
        assertTrue(TestSupport.idleUntil(() -> shown(carving) != simple));
        Bitmap traditional = shown(carving);
        page(carving, 1).getView().findViewById(R.id.tv_use).performClick();
        assertEquals("国", wordTitle(carving));
        assertTrue(TestSupport.idleUntil(() -> shown(carving) != traditional));
    }

    /**
     * Reads the character shown on page 1, the first word's page.
     */
    private static String wordTitle(SealcarvingActivity carving) {
        return ((TextView) page(carving, 1).getView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void yinYangSwitchPaintsTheWordsOnTheFrame() {
        SealAsset asset = asset(101);
        // With sealYy 1 the seal opens as a red ground with the words cut out, the same checks as
        // in the gallery test.
        asset.setSealYy(1);
        SealcarvingActivity carving = open(intentFor(asset));
        Bitmap yin = shown(carving);
        assertEquals(RED, yin.getPixel(200, 200));
        assertTrue(clear(yin, 210, 20, 380, 190) > 1000);

        // After the switch the centre is fully transparent, a pixel 5 rows from the top is red
        // frame, and the 印 box is mostly non-clear, so the words are painted inside an empty
        // frame.
        page(carving, 0).getView().findViewById(R.id.switch_yy).performClick();
        assertTrue(TestSupport.idleUntil(() -> shown(carving) != yin));
        Bitmap yang = shown(carving);
        assertEquals("frame ground: the middle is empty", 0, yang.getPixel(200, 200) >>> 24);
        assertEquals(RED, yang.getPixel(200, 5));
        assertTrue("印 painted red", opaque(yang, 210, 20, 380, 190) > 1000);
    }

    @Test
    public void guestsLogInAndMissingFontsNeedMembership() {
        // No account exists after clean(), so this is a guest: the tap starts no activity and only
        // shows the login confirm.
        HomeSealcarvingActivity home = Robolectric.buildActivity(HomeSealcarvingActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("篆刻印章功能需要登录才能使用，是否去登录？", confirmText());

        // Not a member: the template's font is refused; cancelling falls back to the bundled font.
        TestSupport.forgetOldScreens();
        TestSupport.loginAs("plain", 0, "");
        // Built directly rather than with open(), because the font confirm must be answered before
        // the seal is drawn.
        SealcarvingActivity carving = Robolectric.buildActivity(SealcarvingActivity.class, intentFor(asset(102))).setup().get();
        assertTrue(TestSupport.idleUntil(() -> confirmText() != null));
        assertTrue(confirmText().startsWith("非会员无法使用该字体"));
        TestSupport.cancelButton(TestSupport.popup(ConfirmPopupView.class)).performClick();
        waitRendered(carving);
        // Cancelling leaves the bundled font, shown as the font button's label.
        assertEquals("方正简宋 >>", ((TextView) page(carving, 0).getView().findViewById(R.id.btn_font)).getText());

        // A member downloads it from the server; the next opening finds it among the downloaded fonts.
        TestSupport.forgetOldScreens();
        DmxAccount member = TestSupport.loginAs("member", 1, "2099-12-31");
        // The member's download number on the server is set to 3 before the font is fetched.
        TestSupport.server().setDownNum(member.getId(), 3);
        // Baseline, so the check after confirming expects exactly one more download of this font.
        int downloads = TestSupport.server().fontDownloads(ZK_MD5);
        carving = Robolectric.buildActivity(SealcarvingActivity.class, intentFor(asset(102))).setup().get();
        assertTrue(TestSupport.idleUntil(() -> confirmText() != null && confirmText().startsWith("本地缺少所需的字体库")));
        TestSupport.confirmButton(TestSupport.popup(ConfirmPopupView.class)).performClick();
        waitRendered(carving);
        assertEquals(downloads + 1, TestSupport.server().fontDownloads(ZK_MD5));
        // The downloaded font is stored as exactly one LocalFont row under the font's md5, and the
        // font button then names it.
        assertEquals(1, DataBaseHelper.getInstance().query(LocalFont.class, "md5=?", ZK_MD5).size());
        assertEquals("印章篆书 >>", ((TextView) page(carving, 0).getView().findViewById(R.id.btn_font)).getText());

        TestSupport.forgetOldScreens();
        // A third opening finds the stored font row and so shows no confirm at all.
        open(intentFor(asset(102)));
        assertNull(confirmText());
    }

    // ------------------------------------------------------------------ helpers

    private static SealcarvingActivity open(Intent intent) {
        // Creates, starts and resumes the activity with the given intent, then blocks until the
        // seal has been drawn.
        SealcarvingActivity carving = Robolectric.buildActivity(SealcarvingActivity.class, intent).setup().get();
        waitRendered(carving);
        return carving;
    }

    private static void waitRendered(SealcarvingActivity carving) {
        View more = carving.findViewById(R.id.iv_more);
        // The more button's visibility is taken as the sign that the seal has been drawn; the test
        // fails if idling does not report it visible.
        assertTrue("seal drawn", TestSupport.idleUntil(() -> more.getVisibility() == View.VISIBLE));
    }

    private static Intent intentFor(SealAsset asset) {
        // The template travels in the sealAsset extra, which is how the gallery's tap is expected
        // to hand it over.
        return new Intent(RuntimeEnvironment.getApplication(), SealcarvingActivity.class).putExtra("sealAsset", asset);
    }

    private static Fragment page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // getItem may return a fragment with no view yet; the assertion makes such a case fail
        // here rather than as a null pointer in the caller.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        assertNotNull(fragment.getView());
        return fragment;
    }

    private static Bitmap shown(Activity activity) {
        // The ImageView's drawable must be a BitmapDrawable; the bitmap returned is the one
        // currently shown, so reference changes mark redraws.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    private static String confirmText() {
        ConfirmPopupView popup = TestSupport.popup(ConfirmPopupView.class);
        // Returns null when no ConfirmPopupView is showing, which lets callers wait for one or
        // check that none appeared.
        return popup == null ? null : TestSupport.message(popup);
    }

    /** Pixels of the box (inclusive) with alpha below 64. */
    static int clear(Bitmap b, int left, int top, int right, int bottom) {
        // Counts over the box with both ends included; for left 210, right 380 that is 171
        // columns.
        int n = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                // The alpha byte is the top 8 bits; for example 0x30FF0000 gives 48 and counts as
                // clear, while opaque red 0xFFFF0000 gives 255 and does not.
                if ((b.getPixel(x, y) >>> 24) < 64) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Counts pixels with alpha 64 or more: the box size minus clear(); for the 171 x 171 box with
     * 500 clear pixels that is 29241 - 500 = 28741.
     */
    static int opaque(Bitmap b, int left, int top, int right, int bottom) {
        return (right - left + 1) * (bottom - top + 1) - clear(b, left, top, right, bottom);
    }

    /** The template as the server lists it now (with its view and use counts). */
    private static SealAsset asset(int id) {
        // The type is the id's hundreds, so both 101 and 102 are looked up in type 1's list, and
        // only the first 50 rows are searched.
        String url = TestSupport.server().baseUrl() + "/sealpavilion/assets/list?typeId=" + (id / 100) + "&pageSize=50";
        try (InputStream in = new URL(url).openStream()) {
            // Each call parses the server's current JSON, so the counts are fresh and each call
            // returns a new object that callers may change freely.
            JSONArray rows = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("rows");
            List<SealAsset> assets = rows.toJavaList(SealAsset.class);
            for (SealAsset a : assets) {
                if (a.getId() == id) {
                    return a;
                }
            }
        } catch (IOException e) {
            // Network or read failures fail the test rather than the method throwing a checked
            // exception.
            throw new AssertionError(e);
        }
        // Reached when the id is not among the rows returned.
        throw new AssertionError("no template " + id);
    }
}
