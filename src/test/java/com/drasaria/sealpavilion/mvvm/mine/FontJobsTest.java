/*
 * Robolectric tests drive the font screens against the SealServer that TestSupport supplies. Each
 * test logs in at a chosen membership level, opens FontActivity or LocalFontActivity and taps its
 * controls. It then checks what the list, the LocalFont table, the font directory, the server's
 * download counter and the activity result show. setUp empties the account and LocalFont tables
 * and deletes every file in the app's font directory, so each test starts with nothing downloaded.
 * The assertions expect the server's data to hold four fonts in three types, two of them in the
 * first type.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import static com.drasaria.sealpavilion.TestSupport.idleUntil;
import static com.drasaria.sealpavilion.TestSupport.loginAs;
import static com.drasaria.sealpavilion.TestSupport.popup;
import static com.drasaria.sealpavilion.TestSupport.pullDown;
import static com.drasaria.sealpavilion.TestSupport.pullUp;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.fromMine;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.row;
import static com.drasaria.sealpavilion.mvvm.mine.MineScreens.tapGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.activity.FontActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.LocalFontActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.PkgActivity;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.tools.FileUtil;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import sealserver.SealServer;

/** Browsing and downloading fonts (FontActivity, DownFont) and picking one for an editor (LocalFontActivity). */
@RunWith(RobolectricTestRunner.class)
public class FontJobsTest {
    /** "印章篆书" in the server's data: typeId 1, members only. */
    private static final String MEMBER_FONT = "5f0c1e2d3b4a69788796a5b4c3d2e1f0";

    private final Application app = RuntimeEnvironment.getApplication();
    private SealServer server;

    @Before
    public void setUp() {
        // The server and the cleared tables are set up again before every test, so the counts
        // asserted below hold for each test on its own.
        server = TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        DataBaseHelper.getInstance().delete(LocalFont.class);
        // listFiles answers null when the font directory does not exist yet; the ternary then
        // loops over an empty array, and no check is made on whether each delete succeeds.
        File[] files = new File(FileUtil.getFilePath(app, "font")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent, so
     * whatever extras the caller put on it reach the screen.
     */
    private FontActivity openFonts(Intent intent) {
        return Robolectric.buildActivity(FontActivity.class, intent).setup().get();
    }

    /**
     * Answers -1 while no adapter is attached yet, so a wait such as rowsOf(list) == 4 stays false
     * until the first page has been bound, instead of failing on a null adapter.
     */
    private static int rowsOf(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void memberDownloadsAFontAndTheListMarksIt() {
        // Membership level 1 with a far expiry date, plus three downloads granted on the server,
        // lets the member-only font be downloaded.
        DmxAccount me = loginAs("fontfan", 1, "2099-12-31");
        server.setDownNum(me.getId(), 3);
        // The intent is taken from the Mine tab's font row, checked to target FontActivity, and
        // then used to open the screen.
        Intent intent = fromMine(R.id.ll_font);
        assertEquals(FontActivity.class.getName(), intent.getComponent().getClassName());
        FontActivity screen = openFonts(intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // For this level-1 account the type list stays hidden, while the lifetime member in the
        // next test gets a type list with three entries.
        assertTrue(idleUntil(() -> rowsOf(list) == 4));
        assertEquals(View.GONE, screen.findViewById(R.id.lv_type).getVisibility());
        // All four fonts came on the first page: there is no page to load after it.
        assertEquals("没有更多数据了", pullUp(screen.findViewById(R.id.refreshLayout)).getText().toString());

        // The counter is read before the tap, so the check below proves exactly one new download:
        // if it was 5 here, it must be 6 afterwards.
        int served = server.fontDownloads(MEMBER_FONT);
        tapGuarded(row(list, R.id.tv_title, "印章篆书").findViewById(R.id.btn_down));
        TextView num = screen.findViewById(R.id.tv_num);
        // The count text shows the account's downloaded fonts; waiting for it to read 1 means the
        // download and its save have finished.
        assertTrue(idleUntil(() -> num.getText().toString().equals("（已下载1字体）")));

        // The download leaves one LocalFont row, keyed by the font's md5 and owned by the
        // logged-in account, whose file on disk is not empty.
        List<LocalFont> saved = DataBaseHelper.getInstance().query(LocalFont.class);
        assertEquals(1, saved.size());
        assertEquals(MEMBER_FONT, saved.get(0).getMd5());
        assertEquals(me.getId(), saved.get(0).getUid());
        assertTrue(new File(saved.get(0).getFontPath()).length() > 0);
        assertEquals(served + 1, server.fontDownloads(MEMBER_FONT));
        // After the download the row swaps its download controls for the downloaded mark.
        View row = row(list, R.id.tv_title, "印章篆书");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_downed).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_down).getVisibility());
    }

    @Test
    public void lifetimeMemberBrowsesFontsByType() {
        // Level 2 with "永久" as the date marks a lifetime member.
        loginAs("lifer", 2, "永久");
        FontActivity screen = openFonts(new Intent(app, FontActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ListView types = screen.findViewById(R.id.lv_type);
        // The first type (篆书) is chosen at first.
        assertTrue(idleUntil(() -> rowsOf(list) == 2));
        assertEquals(3, types.getAdapter().getCount());
        assertNotNull(row(list, R.id.tv_title, "铁线篆"));

        // performItemClick selects position 1 of the type list, the second type, and the list
        // reloads with that type's single font.
        types.performItemClick(row(types, R.id.tv_title, "隶书"), 1, 1);
        assertTrue(idleUntil(() -> rowsOf(list) == 1));
        assertNotNull(row(list, R.id.tv_title, "古印隶书"));
    }

    /** Each refusal of the server shows its message and "去购买" opens the screen that sells what is missing. */
    @Test
    public void refusedDownloadsLeadToThePurchaseScreens() {
        // Each call gives the account's level, expiry and remaining downloads, the font to tap,
        // the text the refusal must contain and the screen "去购买" must start. A non-member asking
        // for a member font and a level-1 member asking for a lifetime font both go to
        // MemberCenterActivity. A member with no downloads left goes to PkgActivity.
        refused("fontnovip", 0, "", 3, "印章篆书", "仅限会员", MemberCenterActivity.class);
        refused("fontmember", 1, "2099-12-31", 3, "铁线篆", "仅限终身会员", MemberCenterActivity.class);
        refused("fontspent", 1, "2099-12-31", 0, "古印隶书", "下载次数已用完", PkgActivity.class);
        // None of the refused downloads stored a LocalFont row.
        assertTrue(DataBaseHelper.getInstance().query(LocalFont.class).isEmpty());
    }

    /**
     * The font name doubles as the assertion message, so a failure names the case that broke.
     */
    private void refused(String user, int vip, String vipDate, int downNum, String font, String says, Class<?> next) {
        DmxAccount account = loginAs(user, vip, vipDate);
        server.setDownNum(account.getId(), downNum);
        FontActivity screen = openFonts(new Intent(app, FontActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rowsOf(list) == 4));
        tapGuarded(row(list, R.id.tv_title, font).findViewById(R.id.btn_down));
        // The popup must belong to this call's screen: a popup left by an earlier call of refused
        // would otherwise satisfy the wait.
        assertTrue(font, idleUntil(() -> {
            ConfirmPopupView shown = popup(ConfirmPopupView.class);
            return shown != null && shown.getActivity() == screen;
        }));
        ConfirmPopupView refusal = popup(ConfirmPopupView.class);
        assertTrue(font, TestSupport.message(refusal).contains(says));
        assertEquals("去购买", TestSupport.confirmButton(refusal).getText().toString());
        TestSupport.confirmButton(refusal).performClick();
        // Clicking the confirm button must start the purchase screen, read from the shadow's
        // record of started activities.
        assertEquals(font, next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickADownloadedFontForASealEditor() throws IOException {
        DmxAccount me = loginAs("fontpicker", 1, "2099-12-31");
        // The saved font belongs to the logged-in account, so the local list shows it.
        String path = saveFont(me, "picked.ttf");
        // With "used" set to true, tapping a font's use control finishes the screen with that font
        // as the result.
        LocalFontActivity screen = Robolectric.buildActivity(LocalFontActivity.class,
                new Intent(app, LocalFontActivity.class).putExtra("used", true)).setup().get();
        // The title counts the one saved font.
        assertEquals("已下载字体(1)", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // Fonts from the device are for lifetime members only.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bottom).getVisibility());
        assertEquals("刷新完成", pullDown(screen.findViewById(R.id.refreshLayout)).getText().toString());

        // The result carries the stored file path and the font name, with RESULT_OK.
        row(screen.findViewById(R.id.lv_font), R.id.tv_title, "印章篆书").findViewById(R.id.tv_use).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(path, shadowOf(screen).getResultIntent().getStringExtra("path"));
        assertEquals("印章篆书", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void lifetimeMemberPicksAFontFileFromTheDevice() throws IOException {
        loginAs("fontlifer", 2, "永久");
        // Registers an external storage directory under the app's files dir, so the storage checks
        // in the screen have a volume to look at.
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getAbsolutePath());
        // All-files access starts denied, so the first tap on the bottom row must send the user to
        // the system settings page.
        allFilesAccess(false);
        LocalFontActivity screen = Robolectric.buildActivity(LocalFontActivity.class,
                new Intent(app, LocalFontActivity.class).putExtra("used", true)).setup().get();
        View bottom = screen.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // Without all-files access the settings page opens; coming back without it only explains.
        bottom.performClick();
        // The settings intent is kept so that results can be delivered back to it twice below.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Both results come back as RESULT_CANCELED. The screen's answer depends on the app-op
        // state at that moment: denied explains in a popup, allowed opens the document picker.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(TestSupport.message(popup(ConfirmPopupView.class)).contains("未授予文件访问权限"));
        assertFalse(screen.isFinishing());

        allFilesAccess(true);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("font/*", picker.getType());
        // A three-byte file in the cache dir stands for the picked font. Its file URI resolves
        // back to the absolute path that the screen returns.
        File file = new File(app.getCacheDir(), "own.ttf");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(screen.isFinishing());
        assertEquals(file.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("path"));
        assertEquals("自选本地字体", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    /**
     * Sets the manage-external-storage app-op for this app's uid and package to MODE_ALLOWED or
     * MODE_ERRORED, which the screens read as granted or refused.
     */
    private void allFilesAccess(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** A downloaded "印章篆书" of the account, as DownFont stores it; answers the font file's path. */
    static String saveFont(DmxAccount owner, String fileName) throws IOException {
        // Writes into the same font directory that setUp clears and inserts a LocalFont row using
        // the file name as its md5. Being static and package-private, it can be called from other
        // tests in this package.
        File file = new File(FileUtil.getFilePath(RuntimeEnvironment.getApplication(), "font"), fileName);
        Files.write(file.toPath(), new byte[]{0, 1, 0, 0});
        LocalFont font = new LocalFont();
        font.setUid(owner.getId());
        font.setFontName("印章篆书");
        font.setFontNum(3500);
        font.setFontPath(file.getAbsolutePath());
        font.setMd5(fileName);
        DataBaseHelper.getInstance().insert(font);
        return file.getAbsolutePath();
    }
}
