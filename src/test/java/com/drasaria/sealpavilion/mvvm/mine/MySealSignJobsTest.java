/*
 * Covers the saved-seal screen, with its two tabs, the signature screen, and picking a saved font,
 * seal or signature for another screen. setUp clears accounts, seals, signatures and fonts, and
 * each test logs in its own account and inserts records through seal() and sign(), with image
 * files written by png(). A screen opened with fromMine behaves as a browser whose rows offer
 * rename, stamp and delete, while one opened with the used extra makes a row's use button end the
 * screen with a result, or delete the record when its file is gone. Lists are read through
 * MineScreens.row and rows, which lay the list out first so that every row exists as a child view.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import static com.drasaria.sealpavilion.TestSupport.loginAs;
import static com.drasaria.sealpavilion.TestSupport.popup;
import static com.drasaria.sealpavilion.TestSupport.pullDown;
import static com.drasaria.sealpavilion.TestSupport.pullUp;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.fromMine;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.png;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.row;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.rows;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.tapGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.king.signature.GridPaintActivity;
import android.king.signature.PaintActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.SignOptPopup;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySealActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MySignActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSeal;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalSign;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicClearingActivity;
import com.drasaria.sealpavilion.mvvm.toolbox.activity.PicStampActivity;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Saved seals (MySealActivity, MySealFragment) and handwritten signatures (MySignActivity). */
@RunWith(RobolectricTestRunner.class)
public class MySealSignJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The directory FileUtil gives for seals; png() writes the images here, and the missing-file
     * records point here at names that are never created.
     */
    private File sealDir;

    @Before
    public void setUp() {
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalSeal.class);
        DataBaseHelper.getInstance().delete(LocalSign.class);
        DataBaseHelper.getInstance().delete(LocalFont.class);
        sealDir = new File(FileUtil.getFilePath(app, "seal"));
    }

    /**
     * typeId picks the tab: a seal of type 1 appears in tab 0 and one of type 2 in tab 1, as
     * manageSavedSeals checks. The seal is saved straight to the database under owner's id.
     */
    private static LocalSeal seal(DmxAccount owner, String name, String pic, int typeId) {
        LocalSeal seal = new LocalSeal();
        seal.setUid(owner.getId());
        seal.setSealName(name);
        seal.setSealPic(pic);
        seal.setTypeId(typeId);
        seal.setCreateDate("2024-05-01 10:00:00");
        DataBaseHelper.getInstance().save(seal);
        return seal;
    }

    /**
     * Saves a signature record for owner with the given picture path; the file need not exist,
     * which the missing-file test relies on.
     */
    private static void sign(DmxAccount owner, String pic) {
        LocalSign sign = new LocalSign();
        sign.setUid(owner.getId());
        sign.setSignPic(pic);
        DataBaseHelper.getInstance().save(sign);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling the main looper lets the list loads posted during start-up finish before the test
        // reads any adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent used(Class<?> screen) {
        // The used extra switches the screens to pick mode, in which a row's use button returns
        // its path and finishes the screen.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("used", true);
    }

    /** The seal list of one tab (0 其他印章, 1 篆刻印章). */
    private static RecyclerView sealList(MySealActivity screen, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the tab
        // index is also the page position.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab)
                .getView().findViewById(R.id.recycler_view);
    }

    /**
     * The option index counts rows of the bottom list popup: in manageSavedSeals 0 deletes, 1
     * renames and 2 opens the stamp screen.
     */
    private static void choose(String sealName, RecyclerView list, int option) {
        row(list, R.id.tv_title, sealName).performClick();
        TestSupport.item(popup(BottomListPopupView.class), option).performClick();
    }

    @Test
    public void manageSavedSeals() throws IOException {
        DmxAccount me = loginAs("sealkeeper", 0, "");
        String pic = png(sealDir, "keeper.png");
        seal(me, "我的印章", pic, 1);
        seal(me, "篆刻甲", pic, 2);
        MySealActivity screen = open(MySealActivity.class, fromMine(R.id.btn_seal));
        RecyclerView others = sealList(screen, 0);
        // Only the type-1 seal shows on tab 0; the type-2 seal shows on tab 1 alone.
        assertEquals(1, rows(others));
        assertNull(row(sealList(screen, 1), R.id.tv_title, "我的印章"));
        assertNotNull(row(sealList(screen, 1), R.id.tv_title, "篆刻甲"));

        choose("我的印章", others, 1);
        InputConfirmPopupView rename = popup(InputConfirmPopupView.class);
        // The third text view in the rename popup is its input field.
        TestSupport.texts(rename).get(2).setText("公司章");
        TestSupport.confirmButton(rename).performClick();
        // Reading the type-1 row back from the database shows that the rename was saved, not just
        // shown.
        assertEquals("公司章", DataBaseHelper.getInstance().query(LocalSeal.class, "typeId=?", 1).get(0).getSealName());

        choose("公司章", others, 2);
        Intent stamp = shadowOf(screen).getNextStartedActivity();
        assertEquals(PicStampActivity.class.getName(), stamp.getComponent().getClassName());
        // The stamp screen receives the seal's image path unchanged.
        assertEquals(pic, stamp.getStringExtra("seal_path"));

        choose("公司章", others, 0);
        TestSupport.confirmButton(popup(ConfirmPopupView.class)).performClick();
        // After the delete is confirmed, tab 0 is empty and the database lacks the type-1 row, but
        // the type-2 seal is kept.
        assertEquals(0, rows(others));
        assertTrue(DataBaseHelper.getInstance().query(LocalSeal.class, "typeId=?", 1).isEmpty());
        assertEquals(1, DataBaseHelper.getInstance().query(LocalSeal.class).size());
    }

    @Test
    public void pickASealForTheStampScreen() throws IOException {
        DmxAccount me = loginAs("sealpicker", 0, "");
        String pic = png(sealDir, "picked.png");
        seal(me, "盖章用", pic, 1);
        MySealActivity screen = open(MySealActivity.class, used(MySealActivity.class));
        // tapGuarded waits out the adapter's one-second guard, which is static and may still hold
        // a tap from an earlier test, so the tap is not ignored.
        tapGuarded(row(sealList(screen, 0), R.id.tv_title, "盖章用").findViewById(R.id.tv_use));
        assertTrue(screen.isFinishing());
        // In pick mode the screen ends with RESULT_OK and hands back the image path under
        // seal_path.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(pic, shadowOf(screen).getResultIntent().getStringExtra("seal_path"));
    }

    /** Page 1 holds 20 seals; load-more brings the 21st and then reports the end. */
    @Test
    public void sealListPagesToTheLastSeal() throws IOException {
        DmxAccount me = loginAs("sealpages", 0, "");
        String pic = png(sealDir, "paged.png");
        // Twenty-one seals fill one page of 20 and leave one for load-more.
        for (int i = 1; i <= 21; i++) {
            seal(me, "印" + i, pic, 1);
        }
        MySealActivity screen = open(MySealActivity.class, new Intent(app, MySealActivity.class));
        RecyclerView list = sealList(screen, 0);
        SmartRefreshLayout refresh = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView().findViewById(R.id.refreshLayout);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the bottom lets the pull-up gesture start a load-more; pullUp returns the
        // footer's text view, which reports the end once the 21st seal is added.
        list.scrollBy(0, 100000);
        assertEquals("没有更多数据了", pullUp(refresh).getText().toString());
        assertEquals(21, list.getAdapter().getItemCount());
        // Scrolling back to the top lets the pull-down gesture start a refresh.
        list.scrollBy(0, -100000);
        assertEquals("刷新完成", pullDown(refresh).getText().toString());
    }

    @Test
    public void drawSignaturesAndDeleteOne() {
        DmxAccount me = loginAs("signer", 0, "");
        MySignActivity screen = open(MySignActivity.class, fromMine(R.id.btn_diy));
        ListView list = screen.findViewById(R.id.lv_sign);
        // With no saved signatures, the list starts empty.
        assertEquals(0, list.getAdapter().getCount());

        draw(screen, R.id.rl_hx, PaintActivity.class);
        draw(screen, R.id.rl_tz, GridPaintActivity.class);
        // Each finished pad adds one row, and the loop checks that both records belong to the
        // logged-in account and point at non-empty image files.
        assertEquals(2, list.getAdapter().getCount());
        for (LocalSign sign : DataBaseHelper.getInstance().query(LocalSign.class)) {
            assertEquals(me.getId(), sign.getUid());
            assertTrue(new File(sign.getSignPic()).length() > 0);
        }

        // A cut-out from a photo (saved as a signature in ToolboxJobsTest) opens with flag 2.
        ShadowActivity.IntentForResult cut = option(screen, R.id.rl_sm);
        assertEquals(PicClearingActivity.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals(2, cut.intent.getIntExtra("flag", 0));

        // Laying the list out creates its child views, so getChildAt(0) below is not null.
        rows(list);
        // The long-click listener is called directly, with the first row's view and position 0, to
        // raise the delete confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        TestSupport.confirmButton(popup(ConfirmPopupView.class)).performClick();
        // After the confirmation, one signature is left both in the adapter and in the database.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, DataBaseHelper.getInstance().query(LocalSign.class).size());
    }

    /**
     * Tapping iv_sign opens SignOptPopup; the option's click starts a pad or a photo screen for a
     * result, which this returns.
     */
    private static ShadowActivity.IntentForResult option(MySignActivity screen, int optionId) {
        screen.findViewById(R.id.iv_sign).performClick();
        popup(SignOptPopup.class).findViewById(optionId).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Chooses a pad in SignOptPopup, signs on the pad stand-in, saves and hands its answer back. */
    private static void draw(MySignActivity screen, int optionId, Class<? extends PaintActivity> pad) {
        ShadowActivity.IntentForResult started = option(screen, optionId);
        assertEquals(pad.getName(), started.intent.getComponent().getClassName());
        PaintActivity paint = open(pad, started.intent);
        // The pad's views are found by position: under the content root, child 1 is the drawing
        // surface and child 0 holds the controls, with save as the third child.
        ViewGroup root = (ViewGroup) ((ViewGroup) paint.findViewById(android.R.id.content)).getChildAt(0);
        View canvas = root.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Down at (20, 20), a move to (120, 90) and up there trace one stroke, so the pad has a
        // drawing to save.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // Saving ends the pad with RESULT_OK and an answer intent.
        assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
        // receiveResult passes the pad's answer to MySignActivity under the original request,
        // which is how the new signature gets saved and listed.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(paint).getResultIntent());
    }

    @Test
    public void pickASignatureForTheStampScreen() throws IOException {
        DmxAccount me = loginAs("signpicker", 0, "");
        String pic = png(sealDir, "sign.png");
        sign(me, pic);
        MySignActivity screen = open(MySignActivity.class, used(MySignActivity.class));
        // A pull-down refresh must finish with the refresh-done text before the list is read.
        assertEquals("刷新完成", pullDown(screen.findViewById(R.id.refreshLayout)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_sign);
        rows(list);
        // In pick mode the use button hands the path back under sign_path and finishes the screen.
        list.getChildAt(0).findViewById(R.id.tv_use).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(pic, shadowOf(screen).getResultIntent().getStringExtra("sign_path"));
    }

    /** A font, seal or signature picked after its file was removed is deleted, and nothing is returned. */
    @Test
    public void pickingARecordWhoseFileIsGoneDeletesIt() throws IOException {
        DmxAccount me = loginAs("forgetful", 0, "");
        // saveFont stores a font record and returns its file path; deleting the file leaves the
        // record pointing at nothing.
        new File(FontJobsTest.saveFont(me, "gone.ttf")).delete();
        LocalFontActivity fonts = open(LocalFontActivity.class, used(LocalFontActivity.class));
        // The font row is found by its title, which comes from the record saveFont stored.
        row(fonts.findViewById(R.id.lv_font), R.id.tv_title, "印章篆书").findViewById(R.id.tv_use).performClick();
        assertGone(fonts, "字体文件不存在", LocalFont.class);

        // This seal's file was never created, so picking it must delete its record.
        seal(me, "旧章", new File(sealDir, "gone.png").getAbsolutePath(), 1);
        MySealActivity seals = open(MySealActivity.class, used(MySealActivity.class));
        tapGuarded(row(sealList(seals, 0), R.id.tv_title, "旧章").findViewById(R.id.tv_use));
        assertGone(seals, "印章已不存在，删除记录", LocalSeal.class);

        sign(me, new File(sealDir, "gone-sign.png").getAbsolutePath());
        MySignActivity signs = open(MySignActivity.class, used(MySignActivity.class));
        ListView list = signs.findViewById(R.id.lv_sign);
        rows(list);
        list.getChildAt(0).findViewById(R.id.tv_use).performClick();
        assertGone(signs, "签名文件不存在", LocalSign.class);
    }

    /**
     * For a record whose file is missing, the screen shows the given toast, stays open and leaves
     * the table empty.
     */
    private static void assertGone(Activity screen, String toast, Class<?> table) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(DataBaseHelper.getInstance().query(table).isEmpty());
    }
}
