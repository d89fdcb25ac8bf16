/*
 * Checks the enterprise seal screens: the list's six server templates each open an editor with a
 * type extra, and each editor redraws its ImageView as text, colour, centre picture, size or
 * transparency change. Drawn seals are measured by count(), which counts pixels matching an ARGB
 * colour to within 2 in every channel, so the @Config screen size and density fix the pixel
 * coordinates used. The static helpers and PICKED are package-wide and open the editors, reach
 * their tabs, answer the colour picker and enter text. Membership gates the round seal's effects
 * panel, and a template with bad or null JSON closes its editor.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.CenterPicPopup;
import com.drasaria.sealpavilion.mvvm.dialog.PSColorSelectPopup;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.CircleSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.DzCommonSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeEnterpriseActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.InvoiceSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.OfficialSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.PrivateSealActivity;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Enterprise seals: the server's templates and the editors they open, checked on the drawn seal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EnterpriseSealJobsTest {

    /** rgb(255, 0, 201): red from the picker's start, blue set with the bar and one tap on its value. */
    static final int PICKED = 0xFFFF00C9;

    /**
     * Application context used to build the editors' intents and to read the seal colours from
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        TestSupport.forgetOldScreens();
    }

    /** Opens an editor and waits for its tabs, which some editors attach 200 ms later. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Screens without a ViewPager pass at once; the others wait until the adapter is set.
        assertTrue(TestSupport.idleUntil(() -> pager == null || pager.getAdapter() != null));
        return activity;
    }

    /** The root view of the editor's tab at index. */
    static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The fragment's view is returned without a null check, so callers must use tabs that have
        // been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static Bitmap shown(Activity activity) {
        ImageView iv = activity.findViewById(R.id.imageView);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /** Pixels of this colour and alpha (each within 2) in [x0, x1) x [y0, y1). */
    static int count(Bitmap b, int argb, int x0, int y0, int x1, int y1) {
        int[] px = new int[(x1 - x0) * (y1 - y0)];
        // Copies the box row by row into px with a stride equal to the box width; x1 and y1 are
        // excluded, so the whole bitmap is [0, w) x [0, h).
        b.getPixels(px, 0, x1 - x0, x0, y0, x1 - x0, y1 - y0);
        int n = 0;
        for (int p : px) {
            boolean near = true;
            for (int shift = 0; shift < 32; shift += 8) {
                // Compares alpha, red, green and blue one byte at a time: for 0xFFD81E06, a pixel
                // 0xFFDA1C06 differs by 0, 2, 2, 0 and counts, while 0xFFDB1E06 differs by 3 in
                // red and does not.
                near &= Math.abs((p >>> shift & 0xFF) - (argb >>> shift & 0xFF)) <= 2;
            }
            n += near ? 1 : 0;
        }
        return n;
    }

    static int count(Bitmap b, int argb) {
        return count(b, argb, 0, 0, b.getWidth(), b.getHeight());
    }

    /** Answers the open colour picker: blue bar to 200, one tap on the blue value, OK. */
    static void pickCustomColour() {
        PSColorSelectPopup picker = TestSupport.popup(PSColorSelectPopup.class);
        assertNotNull("colour picker", picker);
        ((SeekBar) picker.findViewById(R.id.sb_blue)).setProgress(200);
        picker.findViewById(R.id.tv_blue_value).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
    }

    static void type(View tab, String text) {
        ((EditText) tab.findViewById(R.id.edt_content)).setText(text);
        tab.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void templatesOpenTheirEditorsAndTheGenericOneRedrawsOnEdits() {
        HomeEnterpriseActivity list = open(HomeEnterpriseActivity.class,
                new Intent(context, HomeEnterpriseActivity.class));
        GridView grid = list.findViewById(R.id.gridView);
        // The list shows six templates; index 0 is the generic one, so the editors and types
        // arrays hold placeholders at 0 and the loop starts at 1.
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 6));
        Class<?>[] editors = {null, OfficialSealActivity.class, InvoiceSealActivity.class,
                PrivateSealActivity.class, OfficialSealActivity.class, InvoiceSealActivity.class};
        int[] types = {0, 1, 1, 1, 2, 2};
        for (int i = 1; i < 6; i++) {
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            // A missing type extra reads as 1 here, so indices 1 to 3 match either an explicit 1
            // or no extra.
            assertEquals(types[i], next.getIntExtra("type", 1));
        }

        // sealYy 0: the template's background is fetched and handed over with the template.
        grid.performItemClick(null, 0, 0);
        // One-element array so the lambda below can store the started intent.
        Intent[] next = new Intent[1];
        // The generic template's editor starts only after idling, so this polls until an activity
        // start is recorded.
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        assertEquals(DzCommonSealActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getStringExtra("bitmap_path"));

        DzCommonSealActivity dz = open(DzCommonSealActivity.class, next[0]);
        Bitmap first = shown(dz);
        int red = 0xFFD81E06;
        // More than 200 pixels of the template's own red show that its text is drawn before any
        // edit.
        assertTrue("template text in its colour", count(first, red) > 200);
        View text2 = tab(dz, 2);
        // The scale bar starts where its handler reads the template's scale 1.0.
        assertEquals(30, ((SeekBar) text2.findViewById(R.id.seekbar_scale)).getProgress());
        type(text2, "财务专用章");
        assertFalse("the text redraws", shown(dz).sameAs(first));
        // The fourth colour button opens the picker, which pickCustomColour asserts is there
        // before answering.
        text2.findViewById(R.id.btn_red4).performClick();
        pickCustomColour();
        assertTrue("picked colour", count(shown(dz), PICKED) > 100);

        // The general tab tints the background ring.
        tab(dz, 0).findViewById(R.id.btn_red1).performClick();
        assertTrue(count(shown(dz), context.getColor(R.color.sealBlack)) > 1000);
    }

    @Test
    public void officialSealRedrawsOnTextColourPictureAndSize() {
        OfficialSealActivity seal = open(OfficialSealActivity.class,
                new Intent(context, OfficialSealActivity.class).putExtra("type", 1));
        Bitmap first = shown(seal);
        // Horizontal centre of the seal; the boxes below are square around (c, c), so the seal is
        // taken to be square.
        int c = first.getWidth() / 2;
        type(tab(seal, 1), "甲乙丙");
        assertFalse(shown(seal).sameAs(first));

        View common = tab(seal, 0);
        common.findViewById(R.id.btn_red4).performClick();
        pickCustomColour();
        Bitmap picked = shown(seal);
        assertTrue(count(picked, PICKED) > 1000);
        // The 200 x 200 box around the centre holds the centre star; more than 500 picked pixels
        // there show it took the new colour too.
        int centre = count(picked, PICKED, c - 100, c - 100, c + 100, c + 100);
        assertTrue("centre star", centre > 500);

        ((SeekBar) common.findViewById(R.id.seekbar_center_pic)).setProgress(50);
        assertTrue("smaller star", count(shown(seal), PICKED, c - 100, c - 100, c + 100, c + 100) < centre);

        common.findViewById(R.id.btn_pic).performClick();
        CenterPicPopup pictures = TestSupport.popup(CenterPicPopup.class);
        ((GridView) pictures.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        pictures.findViewById(R.id.tv_ok).performClick();
        assertEquals("no centre picture", 0, count(shown(seal), PICKED, c - 60, c - 60, c + 60, c + 60));
    }

    @Test
    public void type2RoundOfficialSealFromTheListLeavesOutTheCentreBottomText() {
        HomeEnterpriseActivity list = open(HomeEnterpriseActivity.class,
                new Intent(context, HomeEnterpriseActivity.class));
        GridView grid = list.findViewById(R.id.gridView);
        assertTrue(TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 6));
        // Index 4 opens the official seal editor with type 2, per the mapping checked in the first
        // test.
        grid.performItemClick(null, 4, 4);
        Bitmap seal = shown(open(OfficialSealActivity.class, shadowOf(list).getNextStartedActivity()));
        int red1 = context.getColor(R.color.sealRed1);
        int c = seal.getWidth() / 2;
        // More than 5000 pixels of the first red cover the ring, top text and star.
        assertTrue("ring, top text and star", count(seal, red1) > 5000);
        // Type 1 writes 娱乐专用章 here, on the baseline 45 + 400 px from the top.
        assertEquals(0, count(seal, red1, c - 80, 405, c + 80, 450));
    }

    @Test
    public void invoiceSealRedrawsOnColourAndText() {
        for (int type = 1; type <= 2; type++) {
            InvoiceSealActivity seal = open(InvoiceSealActivity.class,
                    new Intent(context, InvoiceSealActivity.class).putExtra("type", type));
            int red3 = context.getColor(R.color.sealRed3);
            // Both invoice types start with no pixel of the third red, so the count after the
            // button shows the recolour.
            assertEquals(0, count(shown(seal), red3));
            tab(seal, 0).findViewById(R.id.btn_red3).performClick();
            Bitmap recoloured = shown(seal);
            assertTrue(count(recoloured, red3) > 1000);
            type(tab(seal, 1), "某某发票专用");
            assertFalse(shown(seal).sameAs(recoloured));
        }
    }

    @Test
    public void squarePersonalSealTakesOneToFourCharacters() {
        PrivateSealActivity seal = open(PrivateSealActivity.class, new Intent(context, PrivateSealActivity.class));
        // The colour is switched to the third red first so every quarter check can count that one
        // colour.
        tab(seal, 0).findViewById(R.id.btn_red3).performClick();
        int red3 = context.getColor(R.color.sealRed3);
        View text = tab(seal, 1);
        EditText edit = text.findViewById(R.id.edt_content);

        type(text, "张三"); // padded to 张三之印, drawn 2 x 2
        // An immutable copy, so later sameAs calls compare against the pixels as drawn after this
        // text.
        Bitmap four = shown(seal).copy(Bitmap.Config.ARGB_8888, false);
        int h = four.getWidth() / 2;
        int border = 40; // inside the frame
        for (int q = 0; q < 4; q++) {
            // Quarter q is column q % 2 and row q / 2: q 0 is [40, h) x [40, h) and q 3 is [h, 2h
            // - 40) x [h, 2h - 40), each needing more than 500 red pixels for one character.
            int x = q % 2 == 0 ? border : h;
            int y = q / 2 == 0 ? border : h;
            assertTrue("quarter " + q, count(four, red3, x, y, x + h - border, y + h - border) > 500);
        }

        // Five characters are refused with a toast, the field goes back to the last accepted text
        // and the picture stays the same.
        type(text, "张三李四王");
        assertEquals("当前模版只支持1-4个字", ShadowToast.getTextOfLatestToast());
        assertEquals("张三之印", edit.getText().toString());
        assertTrue(shown(seal).sameAs(four));

        // Three characters sent through the Done action get a different toast, and again nothing
        // is redrawn.
        edit.setText("张三李");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("当前模版只支持4个字", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(seal).sameAs(four));

        type(text, "印"); // one character fills the square
        assertFalse(shown(seal).sameAs(four));
    }

    @Test
    public void roundSealOpensItsEffectsPanelToMembersOnly() {
        // No account exists after setUp, so the effects panel is hidden and its prompt sends the
        // user to login.
        CircleSealActivity seal = open(CircleSealActivity.class, new Intent(context, CircleSealActivity.class));
        View common = tab(seal, 0);
        TextView prompt = common.findViewById(R.id.tv_prompt);
        assertEquals("该功能需要登录", prompt.getText().toString());
        assertEquals(View.GONE, common.findViewById(R.id.ll_xg).getVisibility());
        prompt.performClick();
        assertEquals(AuthorizedLoginActivity.class.getName(),
                shadowOf(seal).getNextStartedActivity().getComponent().getClassName());

        TestSupport.loginAs("round", 0, "");
        EventBus.getDefault().post(new EventMessage(3)); // as a login does
        // A non-member's prompt asks for VIP and now leads to the member centre instead of login.
        assertEquals("此功能仅限VIP会员使用", prompt.getText().toString());
        prompt.performClick();
        assertEquals(MemberCenterActivity.class.getName(),
                shadowOf(seal).getNextStartedActivity().getComponent().getClassName());

        // A member with a future expiry gets the effects panel shown and the VIP row hidden after
        // the same event.
        TestSupport.loginAs("round", 1, "2099-12-31");
        EventBus.getDefault().post(new EventMessage(3)); // as a purchase does
        assertEquals(View.VISIBLE, common.findViewById(R.id.ll_xg).getVisibility());
        assertEquals(View.GONE, common.findViewById(R.id.ll_vip).getVisibility());

        int red3 = context.getColor(R.color.sealRed3);
        common.findViewById(R.id.btn_red3).performClick();
        assertTrue("recoloured", count(shown(seal), red3) > 1000);
        ((SeekBar) common.findViewById(R.id.seekbar_alpha)).setProgress(100);
        Bitmap faded = shown(seal);
        // Alpha progress 100 leaves no pixel of full red3 and over 1000 at alpha 155: shift binds
        // tighter than & and |, so the colour is its RGB bits with 155 in the top byte.
        assertEquals(0, count(faded, red3));
        assertTrue("alpha 155", count(faded, red3 & 0x00FFFFFF | 155 << 24) > 1000);
        type(tab(seal, 1), "某某网店");
        assertFalse(shown(seal).sameAs(faded));
    }

    @Test
    public void templateWhoseJsonIsBadClosesTheEditor() {
        // Cuts off JSON partway, then null; each must close the editor with the same toast.
        for (String json : new String[]{"[{\"text\":\"印\",", null}) {
            SealAsset asset = new SealAsset();
            asset.setSealYy(0);
            asset.setSealJson(json);
            // A blank 40 x 40 PNG is passed as the bitmap bytes, so only the template JSON decides
            // the outcome.
            Bitmap bg = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            bg.compress(Bitmap.CompressFormat.PNG, 100, png);
            DzCommonSealActivity dz = Robolectric.buildActivity(DzCommonSealActivity.class,
                    new Intent(context, DzCommonSealActivity.class).putExtra("bitmap", png.toByteArray())
                            .putExtra("sealAsset", asset)).setup().get();
            // The check runs right after setup, so the editor finishes while it is being created.
            assertTrue(dz.isFinishing());
            assertEquals("当前素材未配置，请尝试其他素材制作。", ShadowToast.getTextOfLatestToast());
        }
    }
}
