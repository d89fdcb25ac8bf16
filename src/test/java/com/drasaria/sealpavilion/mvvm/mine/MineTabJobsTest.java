/*
 * Drives the Mine tab of a freshly built MainActivity under Robolectric and checks the rows not
 * covered elsewhere: share, store rating, feedback, the update check with download and install,
 * the web pages, and About. mine() builds the activity and stores controller and main, so tap,
 * confirmOn and the pause-resume steps all act on the latest activity. The TestSupport server
 * records feedback posts and answers the version check. setVersion returns the previous version
 * record, and each update test puts that record back in a finally block. tearDown empties the
 * stored update path, because MainActivity acts on that path at every resume.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import static com.drasaria.sealpavilion.TestSupport.settle;
import static com.drasaria.sealpavilion.TestSupport.idleUntil;
import static com.drasaria.sealpavilion.TestSupport.loginAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.AboutActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.FeedbackActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import sealserver.SealServer;

/** The Mine tab's other rows: share, rate, feedback, update check, agreement pages and About. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    /**
     * The application context serves the preferences, the package manager shadow and the content
     * resolver used to read the installed package.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp, so each test reads the current server's feedback list and can change its
     * version record.
     */
    private SealServer server;
    /**
     * Kept so a test can pause and resume the same activity, which reruns the resume-time handling
     * of a stored update; only mine() sets it, so a test must call mine() first.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Starts every test with no stored account, so the Mine tab and the feedback form act as if
     * nobody is logged in, except in tests that call loginAs.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
    }

    /**
     * The tests compare update_path with the empty string to mean that nothing is stored, so
     * tearDown writes that same value back instead of leaving a path from a download test.
     */
    @After
    public void tearDown() {
        // MainActivity installs a stored update on every resume.
        SPUtil.getInstance(app).put("update_path", "");
    }

    /** MainActivity on the Mine tab; answers the tab's view. */
    private View mine() {
        // setup() runs create, start and resume, so the start-up version check and the resume-time
        // install handling have already begun when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_mine);
        // Idling the main looper commits the tab switch, so findFragmentByTag can find the Mine
        // fragment on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT4).getView();
    }

    /** Taps the row and answers the screen it starts. */
    private Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        // getNextStartedActivity removes the oldest intent that has not been read yet, so each tap
        // must be followed by its own read; if the click started nothing, the assertion fails the
        // test.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static boolean toasted(String text) {
        // text.equals makes a missing toast (null) count as no match, and idleUntil keeps running
        // the looper until the toast shows or it gives up; callers assert on the result.
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }


    /** The confirm popup on this activity, or null. */
    private static ConfirmPopupView confirmOn(Activity activity) {
        // Matching on the activity skips any popup that belongs to an activity built earlier,
        // because each call to mine() builds a new MainActivity.
        for (BasePopupView view : TestSupport.popups()) {
            if (view instanceof ConfirmPopupView && view.getActivity() == activity) {
                return (ConfirmPopupView) view;
            }
        }
        return null;
    }

    /**
     * Builds the version record the server returns to the update check; with code 134 or 140 the
     * app offers an update, while the server's own record leads to the "already latest" toast.
     */
    private static JSONObject version(int code, String name) {
        JSONObject data = new JSONObject();
        data.put("versionCode", code);
        data.put("versionName", name);
        data.put("content", "修复已知问题");
        return data;
    }

    /** Opens the page in WebActivity. */
    private void assertShowsPage(Intent intent, String url) {
        // Besides checking the target class, this launches WebActivity with the same intent and
        // reads the URL its WebView shadow last loaded, so it also checks how WebActivity reads
        // the intent.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadedUrl());
    }

    @Test
    public void sharesTheApp() {
        mine().findViewById(R.id.ll_share).performClick();
        // The stand-in panel is closed with no platform picked.
        assertTrue(toasted("已取消分享"));
    }

    @Test
    public void ratesTheAppInAStoreOrSaysThereIsNone() {
        View tab = mine();
        // With no resolver registered for the market intent, the tap shows the no-store toast
        // right away and starts nothing.
        tab.findViewById(R.id.ll_good).performClick();
        assertEquals("手机没有安装应用商店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The registered intent must match the action and data the app asks about: the market
        // details URI carrying this app's package name.
        Uri market = Uri.parse("market://details?id=" + app.getPackageName());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        // The same row, tapped again now that a handler exists, starts the VIEW intent rather than
        // showing the toast.
        Intent rate = tap(tab, R.id.ll_good);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getData());
    }

    @Test
    public void sendsFeedback() {
        // The server keeps feedback from earlier tests, so the count taken here is the baseline,
        // and the new entry is read at index before.
        int before = server.feedbacks().size();
        Intent intent = tap(mine(), R.id.ll_feedback);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The second radio button picks the type; the server must receive its label as the type,
        // as checked below.
        RadioButton problem = (RadioButton) ((RadioGroup) form.findViewById(R.id.radioGroup)).getChildAt(1);
        problem.performClick();
        EditText desc = form.findViewById(R.id.edt_desc);
        desc.setText("导出的印章边缘有一圈白边");
        ((EditText) form.findViewById(R.id.edt_link)).setText("13800000000");
        form.findViewById(R.id.btn_submit).performClick();

        // Submission goes through the server, so the test waits for the success toast before it
        // reads the server's list.
        assertTrue(toasted("提交成功"));
        assertEquals(before + 1, server.feedbacks().size());
        JSONObject sent = server.feedbacks().get(before);
        assertEquals(problem.getText().toString(), sent.getString("type"));
        assertEquals("导出的印章边缘有一圈白边", sent.getString("content"));
        assertEquals("13800000000", sent.getString("link"));
        // A successful submit empties the description field.
        assertEquals("", desc.getText().toString());
    }

    @Test
    public void feedbackNeedsATypeAndTenCharacters() {
        int before = server.feedbacks().size();
        // Built without an intent from the tab, since the form's checks do not depend on how it
        // was opened.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_desc)).setText("边缘有白边");
        View submit = form.findViewById(R.id.btn_submit);
        // With no type checked, the type toast comes first, even though the description is also
        // under the length limit.
        submit.performClick();
        assertEquals("请选择上方问题类型", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) form.findViewById(R.id.radioGroup)).getChildAt(0).performClick();
        // Once a type is chosen, the five-character description fails the ten-character rule.
        submit.performClick();
        assertEquals("反馈内容不少于10个字", ShadowToast.getTextOfLatestToast());
        // Running the looper lets any request that was queued reach the server before the count is
        // compared, so a stray post would be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.feedbacks().size());
    }

    @Test
    public void checksForAnUpdateThenDownloadsAndInstallsIt() throws Exception {
        View tab = mine();
        // With the server's own version record, a manual check ends in the up-to-date toast and no
        // confirm popup.
        tab.findViewById(R.id.ll_version).performClick();
        assertTrue(toasted("当前已是最新版本"));
        assertNull(confirmOn(main));

        // These are the bytes the server serves as the package; both the saved file and the
        // installer's stream are compared with them byte for byte.
        byte[] apk = "PK\3\4 sealpavilion 1.3.4".getBytes("UTF-8");
        // The returned record is the server's previous version, which the finally block restores
        // so later tests see no newer version.
        JSONObject current = server.setVersion(version(134, "1.3.4"), apk);
        try {
            tab.findViewById(R.id.ll_version).performClick();
            // The popup appears only after the check's response arrives, so the test waits for it.
            assertTrue(idleUntil(() -> confirmOn(main) != null));
            ConfirmPopupView ask = confirmOn(main);
            // The first text view in the popup is its title, which carries the new version name.
            assertEquals("发现新版本 1.3.4", TestSupport.texts(ask).get(0).getText().toString());
            TestSupport.confirmButton(ask).performClick();

            SPUtil prefs = SPUtil.getInstance(app);
            // update_path is written only once the download has been saved, so waiting for a
            // non-empty value waits for the whole download.
            assertTrue(idleUntil(() -> !"".equals(prefs.get("update_path", ""))));
            File saved = new File((String) prefs.get("update_path", ""));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            // Installing from this app is not allowed yet: its settings page opens first.
            Intent grant = shadowOf(main).getNextStartedActivity();
            // The settings intent is the first started activity, because the package manager
            // shadow does not yet allow package installs.
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, grant.getAction());

            // Back from the settings page with the grant: the installer opens with the package.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // pause then resume reruns the resume-time install step; the stored path is still set,
            // and installs are now allowed, so the installer is started.
            controller.pause().resume();
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's data is opened through the app's content resolver, which proves
            // the URI can be read and that it serves the downloaded bytes.
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }
        } finally {
            server.setVersion(current, null);
        }
    }

    @Test
    public void anUpdateTheServerNoLongerHasIsNotInstalled() {
        View tab = mine();
        JSONObject gone = version(134, "1.3.4");
        // The url points at a file the server does not have, so the download fails after the user
        // confirms.
        gone.put("url", server.baseUrl() + "/files/apk/gone.apk");
        JSONObject current = server.setVersion(gone, null);
        try {
            tab.findViewById(R.id.ll_version).performClick();
            assertTrue(idleUntil(() -> confirmOn(main) != null));
            TestSupport.confirmButton(confirmOn(main)).performClick();
            // String.valueOf turns a missing toast into "null", so startsWith never throws while
            // the test waits.
            assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败")));
            // After a failed download no path is stored, so the next resume has nothing to
            // install.
            assertEquals("", SPUtil.getInstance(app).get("update_path", ""));
        } finally {
            server.setVersion(current, null);
        }
    }

    @Test
    public void startUpAsksOnlyForANewerVersionAndLaterDownloadsNothing() {
        mine();
        // settle lets the start-up check finish; with the server's own record it must show neither
        // a popup nor a toast.
        settle();
        assertNull(confirmOn(main));
        assertNull(ShadowToast.getTextOfLatestToast());

        JSONObject current = server.setVersion(version(140, "1.4.0"), "PK".getBytes());
        try {
            // A second mine() builds a new MainActivity and replaces controller and main, so the
            // start-up check runs again, this time against version 140.
            mine();
            // The silent check at start-up asks by itself.
            assertTrue(idleUntil(() -> confirmOn(main) != null));
            TestSupport.cancelButton(confirmOn(main)).performClick();
            settle();
            // Cancelling the offer stores no path and starts no activity.
            assertEquals("", SPUtil.getInstance(app).get("update_path", ""));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.setVersion(current, null);
        }

        // A stored package that has gone is dropped at the next resume instead of installed.
        SPUtil.getInstance(app).put("update_path", new File(app.getCacheDir(), "gone.apk").getPath());
        // The resume finds that the stored file is missing, shows the missing-package toast and
        // empties the path instead of starting an installer.
        controller.pause().resume();
        assertEquals("安装包不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.getInstance(app).get("update_path", ""));
    }

    @Test
    public void opensTheAgreementPrivacyAndMemberPages() {
        View tab = mine();
        // Each tap reads its own started intent, so the two pages are checked in turn from the
        // same tab.
        assertShowsPage(tap(tab, R.id.ll_agreement), Constants.AgreementUrl);
        assertShowsPage(tap(tab, R.id.ll_privacy), Constants.PrivacyUrl);

        loginAs("pagereader", 0, "");
        // MemberCenterActivity is built directly, after a login, rather than reached through the
        // tab.
        MemberCenterActivity member = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        member.findViewById(R.id.tv_vip).performClick();
        assertShowsPage(shadowOf(member).getNextStartedActivity(), Constants.VipPrivacyUrl);
    }

    @Test
    public void opensAboutAndItsRecordLink() {
        Intent intent = tap(mine(), R.id.ll_about);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView prompt = about.findViewById(R.id.tv_prompt);
        // Tapping the prompt text starts a VIEW intent for a fixed site address, checked on the
        // next lines.
        prompt.performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("https://beian.miit.gov.cn"), site.getData());
    }
}
