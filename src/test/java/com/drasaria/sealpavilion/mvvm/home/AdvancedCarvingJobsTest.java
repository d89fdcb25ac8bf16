/*
 * Drives advanced carving with real graphics. A template or photo goes into the carving screen,
 * and words come back from the calligraphy look-up screen as an activity result. The drawn seal is
 * judged by counting opaque pixels in its ImageView bitmap. lookUp runs the whole look-up and
 * returns its result intent; addWords feeds that into a carving screen, and wordTab finds the
 * newest word tab; carve opens the screen on a raw template. The look-up's member rules and text
 * checks, word replace and delete, and how pictures reach the screens are covered too.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.GridView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.SealOptPopup;
import com.drasaria.sealpavilion.mvvm.home.activity.CustomSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.CustomSealcarvingDetailActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.EffectOptActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.QueryWordActivity;
import com.drasaria.sealpavilion.mvvm.home.fragment.CustomSealFontFragment;
import com.drasaria.sealpavilion.mvvm.home.fragment.WordFragment;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Advanced carving (高级篆刻) and the calligraphy look-up it adds words with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedCarvingJobsTest {

    @Before
    public void setUp() {
        TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        // Saved seals are cleared, so fecth reads the seal a test saves.
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        TestSupport.forgetOldScreens();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return activity;
    }

    static Bitmap shown(Activity activity) {
        ImageView iv = activity.findViewById(R.id.imageView);
        // The picture is read straight from the ImageView's drawable, which the cast requires to
        // be a BitmapDrawable.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /** Opaque pixels in the square [x0, x1) x [y0, y1). */
    static int opaque(Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // A pixel counts when its alpha is above 128 of 255; a fully covered 150 by 150
                // square gives 22500.
                if (Color.alpha(b.getPixel(x, y)) > 128) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The loaded picture grids of the look-up screen's tabs. */
    static List<RecyclerView> grids(QueryWordActivity query) {
        List<RecyclerView> grids = new ArrayList<>();
        for (Fragment f : query.getSupportFragmentManager().getFragments()) {
            if (f instanceof WordFragment && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                // A tab counts only once its grid has child views, that is, once its pictures are
                // loaded and laid out.
                if (rv.getChildCount() > 0) {
                    grids.add(rv);
                }
            }
        }
        return grids;
    }

    /** Searches text in the look-up screen, picks the first picture of each character and submits. */
    static Intent lookUp(Intent request, String text) {
        QueryWordActivity query = open(QueryWordActivity.class, request);
        ((EditText) query.findViewById(R.id.edt_content)).setText(text);
        query.findViewById(R.id.tv_search).performClick();
        // The search makes one tab per character, so the wait ends when every character's grid has
        // loaded.
        assertTrue(TestSupport.idleUntil(() -> grids(query).size() == text.length()));
        for (RecyclerView grid : grids(query)) {
            // Tapping the first child picks that character's first picture.
            grid.getChildAt(0).performClick();
        }
        query.findViewById(R.id.ll_bottom).performClick();
        assertTrue(TestSupport.idleUntil(query::isFinishing));
        ShadowActivity shadow = shadowOf(query);
        // Submitting must finish with RESULT_OK; the result intent is what the carving screen then
        // receives.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void memberCarvesOverATemplateWithLookedUpCalligraphyAndSavesIt() {
        TestSupport.loginAs("carver", 1, "2099-12-31");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_home4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomSealcarvingActivity.class.getName(), next.getComponent().getClassName());

        CustomSealcarvingActivity chooser = open(CustomSealcarvingActivity.class, next);
        GridView grid = chooser.findViewById(R.id.gridView);
        // Template 3 is a frame with an empty centre.
        grid.performItemClick(null, 2, 2);
        CustomSealcarvingDetailActivity detail =
                open(CustomSealcarvingDetailActivity.class, shadowOf(chooser).getNextStartedActivity());
        // The 160 by 160 centre square holds no opaque pixel before any word is added.
        assertEquals(0, opaque(shown(detail), 120, 140, 280, 300));

        detail.findViewById(R.id.tv_create).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(QueryWordActivity.class.getName(), request.intent.getComponent().getClassName());
        Intent words = lookUp(request.intent, "山水");
        // The look-up's intent is handed back through receiveResult, as if the look-up screen had
        // returned to the carving screen.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, words);
        TestSupport.idleUntil(() -> true);
        // The first word, half its 300 px picture, sits centred just below the middle.
        assertTrue(opaque(shown(detail), 125, 145, 275, 295) > 1000);

        detail.findViewById(R.id.iv_more).performClick();
        // Saving is reached through the more menu's popup.
        TestSupport.popup(SealOptPopup.class).findViewById(R.id.rl_save).performClick();
        TestSupport.idleUntil(() -> true);
        LocalSeal seal = DataBaseHelper.getInstance().fecth(LocalSeal.class);
        assertNotNull(seal);
        // The seal is saved with the looked-up text as its name and with type id 2.
        assertEquals("山水", seal.getSealName());
        assertEquals(2, seal.getTypeId());
    }

    /** The message of the newest confirm popup on screen, or null. */
    static String confirmText() {
        ConfirmPopupView popup = TestSupport.popup(ConfirmPopupView.class);
        // Answers null when no confirm popup is on screen, so tests can wait for one to appear.
        return popup == null ? null : TestSupport.message(popup);
    }

    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is passed, but PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void lookUpIsForLoggedInMembersOnly() {
        // With no account, the look-up closes itself at once with a toast.
        assertTrue(open(QueryWordActivity.class, new Intent()).isFinishing());
        assertEquals("仅登录的会员账户可以使用", ShadowToast.getTextOfLatestToast());
        // A signed-in account with VIP status 0 gets the same refusal, so signing in alone is not
        // enough.
        TestSupport.loginAs("plain", 0, null);
        ShadowToast.reset();
        assertTrue(open(QueryWordActivity.class, new Intent()).isFinishing());
        assertEquals("仅登录的会员账户可以使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookUpChecksTheTextWithItsMessages() {
        TestSupport.loginAs("seeker", 1, "2099-12-31");
        QueryWordActivity query = open(QueryWordActivity.class, new Intent());
        EditText edit = query.findViewById(R.id.edt_content);
        assertEquals("请输入文字（1～2个汉字）", edit.getHint().toString());
        // Each row breaks one rule: empty text, a non-Chinese character, and three characters
        // against the limit of two.
        String[][] cases = {{"", "请输入需要搜索的文字"}, {"山a", "目前只支持中文汉字"},
                {"山水云", "最多支持2个汉字查询"}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            query.findViewById(R.id.tv_search).performClick();
            assertEquals(c[0], c[1], confirmText());
            // Dismissing each popup makes confirmText read the next row's popup and not this one.
            TestSupport.popup(ConfirmPopupView.class).dismiss();
        }
        edit.setText("山水");
        query.findViewById(R.id.tv_search).performClick();
        // Submitting right after a search, before any picture is picked, asks for a picture.
        query.findViewById(R.id.ll_bottom).performClick();
        assertEquals("请选择文字图", confirmText());

        // A number extra of 1 limits the screen to one character, which its hint states.
        Intent one = new Intent().putExtra("number", 1);
        assertEquals("只能输入一个汉字",
                ((EditText) open(QueryWordActivity.class, one).findViewById(R.id.edt_content)).getHint().toString());
    }

    /** Opens the look-up for one character and answers the grid of its first tab once loaded. */
    private static WordFragment lookUpAs(String user, int vipStatus) {
        TestSupport.loginAs(user, vipStatus, "2099-12-31");
        QueryWordActivity query = open(QueryWordActivity.class, new Intent());
        ((EditText) query.findViewById(R.id.edt_content)).setText("印");
        query.findViewById(R.id.tv_search).performClick();
        // One character makes one tab, so the first WordFragment found is that tab.
        assertTrue(TestSupport.idleUntil(() -> grids(query).size() == 1));
        for (Fragment f : query.getSupportFragmentManager().getFragments()) {
            if (f instanceof WordFragment) {
                return (WordFragment) f;
            }
        }
        throw new AssertionError("no word tab");
    }

    @Test
    public void onlyLifetimeMembersSeeEveryPictureOthersAreOfferedIt() {
        WordFragment member = lookUpAs("member", 1);
        TextView prompt = member.getView().findViewById(R.id.tv_prompt);
        // A status-1 member sees a prompt offering the full set to lifetime members.
        assertEquals("该字终生会员可解锁18个字体", prompt.getText().toString());
        RecyclerView grid = member.getView().findViewById(R.id.recyclerView);
        // This member is shown only 2 pictures on the first page.
        assertEquals(2, grid.getAdapter().getItemCount());
        SmartRefreshLayout more = member.getView().findViewById(R.id.refreshLayout);
        TestSupport.pullUp(more);
        // The server refuses the second page to a member who is not a lifetime member (9999).
        assertTrue(TestSupport.idleUntil(() -> confirmText() != null));
        assertEquals("该功能仅对永久会员开放，是否去开通永久会员？", confirmText());
        // After the refusal the grid keeps its 2 pictures.
        assertEquals(2, grid.getAdapter().getItemCount());

        WordFragment lifetime = lookUpAs("lifetime", 2);
        assertEquals(View.GONE, lifetime.getView().findViewById(R.id.tv_prompt).getVisibility());
        RecyclerView all = lifetime.getView().findViewById(R.id.recyclerView);
        // Status 2 gets 15 pictures on the first page and 18 after the second, matching the 18
        // named in the member's prompt.
        assertEquals(15, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = lifetime.getView().findViewById(R.id.refreshLayout);
        all.scrollBy(0, 100000);
        TestSupport.pullUp(refresh);
        assertTrue(TestSupport.idleUntil(() -> all.getAdapter().getItemCount() == 18));
        // A pull down starts again from page 1.
        all.scrollBy(0, -100000);
        TextView header = TestSupport.pullDown(refresh);
        assertTrue(TestSupport.idleUntil(() -> header.getText().toString().equals("刷新完成")));
        // After the refresh the count is back to the first page's 15.
        assertEquals(15, all.getAdapter().getItemCount());
    }

    /** The carving screen over template resId (a 400 px square) with the given seal type, or none. */
    static CustomSealcarvingDetailActivity carve(int resId, Integer sealYy) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the template at its stored pixel size, so the 400 px coordinates
        // used by the pixel counts hold on any screen density.
        options.inScaled = false;
        // The template travels as PNG bytes in the bitmap extra.
        Intent intent = new Intent().putExtra("bitmap",
                png(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId, options)));
        // A null sealYy leaves out the sealAsset extra, so the screen runs with no seal type.
        if (sealYy != null) {
            SealAsset asset = new SealAsset();
            asset.setSealYy(sealYy);
            intent.putExtra("sealAsset", asset);
        }
        return open(CustomSealcarvingDetailActivity.class, intent);
    }

    /** Adds the characters of text through "add words" and the look-up. */
    static void addWords(CustomSealcarvingDetailActivity detail, String text) {
        detail.findViewById(R.id.tv_create).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, lookUp(request.intent, text));
        TestSupport.idleUntil(() -> true);
    }

    /** The view of the word tab on screen (the last one added). */
    private static View wordTab(CustomSealcarvingDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The word tab on screen is taken to be the CustomSealFontFragment whose view is
            // attached to a parent and whose menu is visible.
            if (f instanceof CustomSealFontFragment && f.getView() != null
                    && f.getView().getParent() != null && f.isMenuVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no word tab on page " + pager.getCurrentItem());
    }

    @Test
    public void sealTypeMakesWordsHollowOrSharesTheSealColour() {
        TestSupport.loginAs("typed", 1, "2099-12-31");
        CustomSealcarvingDetailActivity hollow = carve(R.mipmap.dz1, 0);
        addWords(hollow, "印");
        // Type 0 cuts the word out of the solid template.
        assertTrue(opaque(shown(hollow), 125, 145, 275, 295) < 150 * 150 - 1000);
        wordTab(hollow).findViewById(R.id.btn_red1).performClick();
        // A hollow word has no colour of its own, so the colour button answers with a toast.
        assertEquals("文字镂空，无法设置颜色", ShadowToast.getTextOfLatestToast());

        CustomSealcarvingDetailActivity shared = carve(R.mipmap.dz3, 1);
        addWords(shared, "印");
        wordTab(shared).findViewById(R.id.btn_red0).performClick();
        // With type 1 the word colour follows the seal, so a per-word colour tap opens a confirm
        // popup instead.
        assertEquals("您颜色已经在通用设置勾选了同步，单个字体设置颜色无效", confirmText());
    }

    @Test
    public void aWordIsReplacedOrDeletedFromItsTab() {
        TestSupport.loginAs("editor", 1, "2099-12-31");
        CustomSealcarvingDetailActivity detail = carve(R.mipmap.dz3, null);
        addWords(detail, "山水");
        // The tab on screen is the last word added, 水; replacing it asks the look-up for exactly
        // one character.
        wordTab(detail).findViewById(R.id.tv_replace).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, request.intent.getIntExtra("number", 0));
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, lookUp(request.intent, "云"));
        TestSupport.idleUntil(() -> true);

        wordTab(detail).findViewById(R.id.tv_delete).performClick();
        // The delete prompt names 云, so the replacement took the place of 水.
        assertEquals("是否删除文字【云】？", confirmText());
        TestSupport.confirmButton(TestSupport.popup(ConfirmPopupView.class)).performClick();
        TestSupport.idleUntil(() -> true);
        detail.findViewById(R.id.iv_more).performClick();
        TestSupport.popup(SealOptPopup.class).findViewById(R.id.rl_save).performClick();
        TestSupport.idleUntil(() -> true);
        // Only 山 is left, so the saved seal carries that name.
        assertEquals("山", DataBaseHelper.getInstance().fecth(LocalSeal.class).getSealName());
    }

    @Test
    public void aGalleryPhotoIsCarvedOverAndAnUnreadableOneClosesTheEditor() throws Exception {
        TestSupport.loginAs("photographer", 1, "2099-12-31");
        Application app = RuntimeEnvironment.getApplication();
        // Grants the media read permissions, so picking from the gallery is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        // A plain 300 by 200 blue picture, written as PNG to a file the picker result can point
        // to.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(photo));
        }
        CustomSealcarvingActivity chooser = open(CustomSealcarvingActivity.class, new Intent());
        chooser.findViewById(R.id.ll_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's answer is the file Uri, in the form a gallery app would return it.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        CustomSealcarvingDetailActivity detail =
                open(CustomSealcarvingDetailActivity.class, shadowOf(chooser).getNextStartedActivity());
        Bitmap seal = shown(detail);
        // The photo keeps its 300 px width in the carving screen.
        assertEquals(300, seal.getWidth());
        // Tinted with the first seal red.
        assertEquals(app.getColor(R.color.sealRed1), seal.getPixel(150, 100));

        // A Uri to a file that was never written makes the screen finish with a load-failure
        // toast.
        Intent gone = new Intent().putExtra("imageUri", Uri.fromFile(new File(app.getFilesDir(), "gone.png")));
        assertTrue(open(CustomSealcarvingDetailActivity.class, gone).isFinishing());
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullSizePhotoGoesOnToTheEffectsScreen() throws Exception {
        TestSupport.loginAs("camera", 1, "2099-12-31");
        // A photo's varied pixels make its PNG about 2 MB, past Binder's 1 MB transaction limit.
        int[] pixels = new int[1600 * 1200];
        // Seed 1 makes the random pixels, and so the PNG size, the same on each run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt();
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888)));
        }
        // The carving screen is opened from the file Uri, not from bytes in the intent.
        CustomSealcarvingDetailActivity detail =
                open(CustomSealcarvingDetailActivity.class, new Intent().putExtra("imageUri", Uri.fromFile(file)));
        detail.findViewById(R.id.ll_bottom).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Writing the start intent to a Parcel measures what Binder would carry; the check fails
        // if the 2 MB PNG rode in the extras.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        assertTrue("the start fits one Binder transaction", parcel.dataSize() < 1024 * 1024);
        parcel.recycle();
        // The effects screen still shows the full 1600 px width, so the picture was not shrunk to
        // fit.
        assertEquals(1600, shown(open(EffectOptActivity.class, next)).getWidth());
    }
}
