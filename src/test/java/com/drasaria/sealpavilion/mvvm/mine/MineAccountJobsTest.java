/*
 * Robolectric tests cover the account jobs reached from the Mine tab and AccountInfoActivity:
 * refreshing the account, a 403 answer, viewing and editing the account, binding a platform,
 * logging out, deleting the account and the permissions screen. Each test logs in through
 * TestSupport.loginAs, opens screens with Robolectric, types and clicks. It then waits with
 * idleUntil for the asynchronous answer before checking the views, the stored account and the
 * SealServer's own records. setUp empties the DmxAccount table, blanks the PAY_TIME mark and
 * resets toasts. Both setUp and tearDown call forgetOldScreens, so a test sees no account, mark or
 * toast left by another. check runs a table of invalid form inputs that must be refused before any
 * request.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import static com.drasaria.sealpavilion.TestSupport.settle;
import static com.drasaria.sealpavilion.TestSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.LoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.activity.AccountInfoActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.EditAccountActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.EditNickNameActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.EditPasswordActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.SystemPermissionsActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.UnsubscribeActivity;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sealserver.SealServer;

/**
 * The account jobs of the Mine tab and AccountInfoActivity against the stand-in server: keeping the
 * account in step, a 403 answer, viewing and editing the account, binding a platform, logging out,
 * deleting the account and the permissions screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAccountJobsTest {
    private SealServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.forgetOldScreens();
        app = RuntimeEnvironment.getApplication();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        // Several tests set PAY_TIME to "success" to mark a payment and expect the app to blank it
        // again, so each test must start with it blank.
        SPUtil.getInstance(app).put(Constants.PAY_TIME, "");
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        TestSupport.forgetOldScreens();
    }

    /**
     * Answers the locally stored account; the tests treat null as logged out, after a logout, a
     * 403 or a deletion.
     */
    private static DmxAccount stored() {
        return DataBaseHelper.getInstance().fecth(DmxAccount.class);
    }

    /**
     * Builds the activity with its default intent and takes it through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }


    /** Opens the Mine tab of MainActivity and answers its view. */
    private static View mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_mine);
        // The tab refreshes the account on opening: its answer must not cross the test's own requests.
        settle();
        // The Mine tab is the fragment tagged MainActivity.FRAGMENT4. Its root view is where the
        // tab's rows, refresh layout and login state live.
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT4).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up from the window's decor view, so any view inside the activity's content can
     * be found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * setText fills the field directly, so the screens read the typed value on submit without any
     * keyboard input being simulated.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Answers null when no toast has been shown since the last ShadowToast.reset(), which is why
     * the tests can wait for toast() != null.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Fails with "popup shown" if no confirm popup appears while idling, then fetches the popup
     * again to hand it back.
     */
    private static ConfirmPopupView waitConfirm() {
        assertTrue("popup shown", TestSupport.idleUntil(() -> TestSupport.popup(ConfirmPopupView.class) != null));
        return TestSupport.popup(ConfirmPopupView.class);
    }


    /** A logged-in account whose stored token the server no longer knows. */
    private static void expiredLogin(String name) {
        // Keeps the local login but gives it a token the server does not accept, so the next
        // authenticated request is answered with 403.
        DmxAccount account = TestSupport.loginAs(name, 0, "");
        account.setToken("expired-token");
        DataBaseHelper.getInstance().save(account);
    }

    @Test
    public void mineTabShowsTheAccountAndPullToRefreshBringsServerChanges() {
        DmxAccount account = TestSupport.loginAs("acct_mine", 0, "");
        // The payment mark tells the tab to ask the server; once the account comes back as a
        // member, the mark must end up blank.
        SPUtil.getInstance(app).put(Constants.PAY_TIME, "success");
        View mine = mineTab(open(MainActivity.class));
        assertEquals("acct_mine", text(mine, R.id.tv_nickname));
        assertEquals("注册日期：" + account.getRegDate(), text(mine, R.id.tv_regdate));
        // Lets the tab's opening refresh finish first, so the VIP change below can only reach the
        // screen through the pull to refresh.
        settle();

        server.setVip(account.getId(), 1, "2099-12-31");
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        TextView header = TestSupport.pullDown(refresh);
        // The date row switches from the registration date to the membership expiry once the
        // refreshed account is a member.
        assertTrue(TestSupport.idleUntil(() -> text(mine, R.id.tv_regdate).equals("会员有效期：2099-12-31")));
        assertEquals("刷新完成", header.getText().toString());
        assertEquals(1, stored().getVipStatus());
        assertEquals("a member clears the payment mark", "", App.getPayTime());
    }

    @Test
    public void aServer403LogsOutWithThePopupBackToLogin() {
        expiredLogin("acct_403");
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);

        // The 403 answer clears the stored account and returns the tab to its logged-out layout
        // before the popup is even confirmed.
        ConfirmPopupView expired = waitConfirm();
        assertEquals("登录失效，请重新登陆账号!", TestSupport.message(expired));
        assertNull(stored());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_unlogin).getVisibility());
        TestSupport.confirmButton(expired).performClick();
        // Confirming the popup starts AuthorizedLoginActivity from MainActivity.
        started(main, AuthorizedLoginActivity.class);
    }

    @Test
    public void aServer403OnAnEditScreenLogsOutAndClosesIt() {
        expiredLogin("acct_403b");
        EditNickNameActivity edit = open(EditNickNameActivity.class);
        type(edit, R.id.edt_username, "新昵称");
        edit.findViewById(R.id.ll_submit).performClick();

        ConfirmPopupView expired = waitConfirm();
        // The edit screens use a shorter expiry message than the Mine tab. Confirming it closes
        // the screen instead of starting a login.
        assertEquals("登录失效，请重新登陆", TestSupport.message(expired));
        assertNull(stored());
        TestSupport.confirmButton(expired).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void accountInfoShowsTheAccountFromTheMineTab() {
        // userIdOf answers a non-positive id for an unknown name, so the account is added with
        // password secret1 only if it is missing. Seven downloads are set before login, so the
        // info screen shows "剩余7次".
        int id = server.userIdOf("acct_view");
        server.setDownNum(id > 0 ? id : server.addAccount("acct_view", "secret1"), 7);
        DmxAccount account = TestSupport.loginAs("acct_view", 1, "2099-01-01");
        MainActivity main = open(MainActivity.class);
        mineTab(main).findViewById(R.id.rl_info).performClick();
        AccountInfoActivity info = started(main, AccountInfoActivity.class);

        assertEquals("acct_view", text(info, R.id.tv_username));
        assertEquals("acct_view", text(info, R.id.tv_nickname));
        assertEquals(account.getRegDate(), text(info, R.id.tv_regdate));
        assertEquals("剩余7次", text(info, R.id.tv_downnum));
        assertEquals("有效期截止2099-01-01", text(info, R.id.tv_vip));
        assertEquals("未绑定", text(info, R.id.tv_wechat));
        // The user-name arrow is hidden because this account already has a user name, which can be
        // set only once.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.iv_arrow_username).getVisibility());
        info.findViewById(R.id.ll_reg).performClick();
        // Tapping the registration row only shows the date in a toast.
        assertEquals("注册时间：" + account.getRegDate(), toast());
    }

    @Test
    public void accountInfoAsksTheServerOnlyAfterAPayment() {
        DmxAccount account = TestSupport.loginAs("acct_paid", 0, "");
        // The server says lifetime member while the local account says non-member. Without a
        // payment mark the screen shows the local "非会员" and does not ask the server.
        server.setVip(account.getId(), 2, "永久");
        AccountInfoActivity unpaid = open(AccountInfoActivity.class);
        settle();
        assertEquals("非会员", text(unpaid, R.id.tv_vip));

        SPUtil.getInstance(app).put(Constants.PAY_TIME, "success");
        AccountInfoActivity paid = open(AccountInfoActivity.class);
        // With the mark set, the screen fetches the account, shows "永久会员", stores level 2 and
        // blanks the mark.
        assertTrue(TestSupport.idleUntil(() -> text(paid, R.id.tv_vip).equals("永久会员")));
        assertEquals(2, stored().getVipStatus());
        assertEquals("", App.getPayTime());
    }

    @Test
    public void aUserNameIsSetOnce() {
        AuthorizedLoginActivity login = open(AuthorizedLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_agreement_privacy)).setChecked(true);
        // Logging in through ll_weixin with the agreement box checked gives an account with no
        // user name, shown as "未设置".
        login.findViewById(R.id.ll_weixin).performClick();
        assertTrue(TestSupport.idleUntil(login::isFinishing));

        AccountInfoActivity info = open(AccountInfoActivity.class);
        assertEquals("未设置", text(info, R.id.tv_username));
        info.findViewById(R.id.ll_username).performClick();
        EditAccountActivity edit = started(info, EditAccountActivity.class);
        // The nanoTime remainder makes a name such as "acct_123456789", which is unlikely to be
        // taken on the server already.
        String name = "acct_" + System.nanoTime() % 1_000_000_000L;
        type(edit, R.id.edt_username, name);
        type(edit, R.id.edt_pwd, "secret5");
        edit.findViewById(R.id.ll_submit).performClick();

        assertTrue(TestSupport.idleUntil(edit::isFinishing));
        assertEquals(name, text(info, R.id.tv_username));
        // The stored name status becomes 1, and the server now maps the new name to the same
        // account id.
        assertEquals(1, stored().getNameStatus());
        assertEquals(stored().getId(), server.userIdOf(name));
        info.findViewById(R.id.ll_username).performClick();
        // Once the name is set, tapping the row starts no editor.
        assertNull("only once", shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void changeTheNickname() {
        TestSupport.loginAs("acct_nick", 0, "");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        info.findViewById(R.id.ll_nickname).performClick();
        EditNickNameActivity edit = started(info, EditNickNameActivity.class);
        type(edit, R.id.edt_username, "印友小王");
        edit.findViewById(R.id.ll_submit).performClick();

        assertTrue(TestSupport.idleUntil(edit::isFinishing));
        assertEquals("印友小王", stored().getNickName());
        assertEquals("印友小王", text(info, R.id.tv_nickname));
    }

    @Test
    public void changeThePasswordThenLogInWithIt() {
        // A fresh name each run means the account starts with the password loginAs gives it, which
        // the test enters as the old password secret1.
        String name = "acct_pw" + System.nanoTime() % 1_000_000L;
        TestSupport.loginAs(name, 0, "");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        info.findViewById(R.id.ll_pwd).performClick();
        EditPasswordActivity edit = started(info, EditPasswordActivity.class);
        type(edit, R.id.edt_old_pwd, "secret1");
        type(edit, R.id.edt_pwd, "secret2");
        type(edit, R.id.edt_pwd2, "secret2");
        edit.findViewById(R.id.ll_submit).performClick();
        assertTrue(TestSupport.idleUntil(edit::isFinishing));
        assertEquals("修改成功", toast());

        // Logging in again with the new password only finishes the login screen if the server
        // accepted the change.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_name, name);
        type(login, R.id.edt_pwd, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("the new password is the one", TestSupport.idleUntil(login::isFinishing));
    }

    @Test
    public void editFormsCheckTheirFieldsBeforeSending() {
        TestSupport.loginAs("acct_forms", 0, "");
        // Each row lists the field texts in the order of the id array, then the toast expected.
        // Every row here is refused on the device, before any request.
        check(EditAccountActivity.class, new int[]{R.id.edt_username, R.id.edt_pwd},
                new String[]{"", "secret1", "请填写用户名"},
                new String[]{"ab", "secret1", "用户名不少于3个字"},
                new String[]{"abc", "", "请填写密码"},
                new String[]{"abc", "abcd", "密码不正确"});
        check(EditNickNameActivity.class, new int[]{R.id.edt_username},
                new String[]{"", "请填写用户名"},
                new String[]{"a", "用户名不少于2个字"});
        // "abcd" as the old password is refused on the device with "原密码错误", while the server's
        // refusal of a wrong old password reads "原密码不正确".
        check(EditPasswordActivity.class, new int[]{R.id.edt_old_pwd, R.id.edt_pwd, R.id.edt_pwd2},
                new String[]{"", "secret2", "secret2", "请填写原密码"},
                new String[]{"abcd", "secret2", "secret2", "原密码错误"},
                new String[]{"secret1", "", "secret2", "请填写新密码或二次密码"},
                new String[]{"secret1", "abcd", "abcd", "新密码或二次密码长度太短"},
                new String[]{"secret1", "secret2", "secret3", "二次密码不一致"});
        check(UnsubscribeActivity.class, new int[]{R.id.edt_nickname, R.id.edt_pwd},
                new String[]{"", "secret1", "请填写用户昵称"},
                new String[]{"a", "secret1", "昵称不正确"},
                new String[]{"acct_forms", "", "请填写密码"},
                new String[]{"acct_forms", "abcd", "密码不正确"});
    }

    /** Each case: the field texts, then the toast shown at once on submit (no request made). */
    private static void check(Class<? extends Activity> cls, int[] fields, String[]... cases) {
        // One screen serves every case; the toast is reset per case, so toast() reflects only that
        // submit.
        Activity screen = open(cls);
        // UnsubscribeActivity submits from ll_unsubscribe, and the other forms from ll_submit.
        int submit = cls == UnsubscribeActivity.class ? R.id.ll_unsubscribe : R.id.ll_submit;
        for (String[] c : cases) {
            ShadowToast.reset();
            for (int i = 0; i < fields.length; i++) {
                type(screen, fields[i], c[i]);
            }
            screen.findViewById(submit).performClick();
            // The expected toast sits right after the field texts: with two fields, c[2]. A
            // failure reads, for example, "EditNickNameActivity a/用户名不少于2个字".
            assertEquals(cls.getSimpleName() + " " + String.join("/", c), c[fields.length], toast());
        }
        // No refused submission closed the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theServersRefusalsAreShownAndChangeNothing() {
        TestSupport.loginAs("acct_refuse", 0, "");
        EditPasswordActivity pwd = open(EditPasswordActivity.class);
        // "wrong1" is long enough to pass the checks on the device, so the request reaches the
        // server and the refusal comes from there.
        type(pwd, R.id.edt_old_pwd, "wrong1");
        type(pwd, R.id.edt_pwd, "secret2");
        type(pwd, R.id.edt_pwd2, "secret2");
        pwd.findViewById(R.id.ll_submit).performClick();
        assertTrue(TestSupport.idleUntil(() -> toast() != null));
        assertEquals("原密码不正确", toast());
        assertFalse(pwd.isFinishing());

        // Resets the toasts so that the wait below does not pick up the password screen's toast.
        ShadowToast.reset();
        UnsubscribeActivity unsubscribe = open(UnsubscribeActivity.class);
        type(unsubscribe, R.id.edt_nickname, "acct_refuse");
        type(unsubscribe, R.id.edt_pwd, "wrong1");
        unsubscribe.findViewById(R.id.ll_unsubscribe).performClick();
        assertTrue(TestSupport.idleUntil(() -> toast() != null));
        assertEquals("昵称或密码不正确", toast());
        // After the refused deletion the account is still stored locally and still known to the
        // server.
        assertNotNull(stored());
        assertTrue(server.userIdOf("acct_refuse") > 0);
    }

    @Test
    public void bindQqToTheAccount() {
        // A fresh name gives an account that has never been bound, so the row starts as "未绑定".
        TestSupport.loginAs("acct_bind" + System.nanoTime() % 1_000_000L, 0, "");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        assertEquals("未绑定", text(info, R.id.tv_qq));
        info.findViewById(R.id.ll_qq).performClick();

        assertTrue(TestSupport.idleUntil(() -> text(info, R.id.tv_qq).equals("已绑定")));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.iv_arrow_qq).getVisibility());
        // The stored account now records the binding, and the row's arrow is hidden.
        assertEquals("QQ", stored().getBindData());
        assertEquals("绑定成功", toast());
        info.findViewById(R.id.ll_qq).performClick();
        // A second tap on a bound row does not bind again; it only shows a toast.
        assertEquals("已经绑定QQ", toast());
    }

    @Test
    public void logOutFromTheMineTab() {
        TestSupport.loginAs("acct_out", 0, "");
        View mine = mineTab(open(MainActivity.class));
        mine.findViewById(R.id.ll_logout).performClick();
        // Logging out first asks for confirmation; only confirming it clears the stored account.
        ConfirmPopupView confirm = TestSupport.popup(ConfirmPopupView.class);
        TestSupport.confirmButton(confirm).performClick();

        assertTrue(TestSupport.idleUntil(() -> stored() == null));
        assertEquals("退出成功", toast());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_unlogin).getVisibility());
        // After logout the tab shows its logged-out layout and hides the logout row.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_logout).getVisibility());
    }

    @Test
    public void deleteTheAccount() {
        TestSupport.loginAs("acct_del", 0, "");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        info.findViewById(R.id.ll_unsubscribe).performClick();
        UnsubscribeActivity unsubscribe = started(info, UnsubscribeActivity.class);
        type(unsubscribe, R.id.edt_nickname, "acct_del");
        type(unsubscribe, R.id.edt_pwd, "secret1");
        unsubscribe.findViewById(R.id.ll_unsubscribe).performClick();

        // A successful deletion closes both the unsubscribe screen and the info screen beneath it,
        // and removes the account locally and on the server.
        assertTrue(TestSupport.idleUntil(unsubscribe::isFinishing));
        assertTrue("every account screen closes", info.isFinishing());
        assertNull(stored());
        assertEquals(0, server.userIdOf("acct_del"));
    }

    @Test
    public void permissionsScreenShowsAndAsksForMediaAccess() {
        // Adds an external storage directory and denies the all-files app-op, so rows 2 and 3
        // start as "未允许".
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getAbsolutePath());
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        String allFiles = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        shadowOf(ops).setMode(allFiles, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        TestSupport.loginAs("acct_perm", 0, "");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        info.findViewById(R.id.iv_settings).performClick();
        SystemPermissionsActivity screen = started(info, SystemPermissionsActivity.class);
        assertEquals("无需授权", text(screen, R.id.tv_1));
        assertEquals("未允许", text(screen, R.id.tv_2));
        assertEquals("未允许", text(screen, R.id.tv_3));

        screen.findViewById(R.id.ll_sys2).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Request code 102 with the three media permissions is what the media row asks for.
        assertEquals(102, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, asked.requestedPermissions);
        // The permissions are granted on the shadow application, and the result callback is
        // delivered by the test itself. Both the callback and later permission checks then see
        // them as granted.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED;
        screen.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{granted, granted, granted});
        assertEquals("已允许", text(screen, R.id.tv_2));
        assertEquals("相册相机权限被允许", toast());
        // Once granted, the screen goes on to open an ACTION_PICK chooser for a result.
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        // All-files access is granted in the system settings; coming back shows it.
        screen.findViewById(R.id.ll_sys3).performClick();
        // The all-files row opens the system settings page. The app-op is changed to allowed
        // before a cancelled result comes back, and the row then reads "已允许".
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(ops).setMode(allFiles, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("已允许", text(screen, R.id.tv_3));
        // The first row needs no grant and only explains why in a popup.
        screen.findViewById(R.id.ll_sys1).performClick();
        assertEquals("安卓13及以上,不需要单独授权文件存储读写权限",
                TestSupport.message(TestSupport.popup(ConfirmPopupView.class)));
    }
}
