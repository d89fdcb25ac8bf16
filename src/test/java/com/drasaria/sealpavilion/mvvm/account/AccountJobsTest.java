/*
 * Drives the sign-in, registration and launch screens through Robolectric and checks the results
 * in two places: the account row DataBaseHelper stores and what the server records. setUp empties
 * the stored account and marks consent as given, so each test starts signed out and past the
 * launch popup; tearDown clears consent again. Small helpers read the stored row, open screens,
 * fill fields and read the latest toast. account() creates a server user only when the name is not
 * yet known.
 */
package com.drasaria.sealpavilion.mvvm.account;

import static com.drasaria.sealpavilion.TestSupport.settle;
import static com.drasaria.sealpavilion.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.LaunchActivity;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.LoginActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.RegisterActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.AgreementAndPrivacyPopup;
import com.drasaria.sealpavilion.mvvm.dialog.AuthLoginPopup;
import com.drasaria.sealpavilion.mvvm.dialog.AuthRegPopup;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sealserver.SealServer;

/**
 * Account jobs from their screens against the stand-in server: the agreement at first launch, third-party,
 * password and phone sign-in, keeping the stored account in step, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private SealServer server;
    private Context app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.forgetOldScreens();
        app = RuntimeEnvironment.getApplication();
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        // With consent already true, screens that check it do not stop on the agreement popup; a
        // test that needs the popup sets the flag back to false itself.
        SPUtil.getInstance(app).put("agreement_and_privacy", true);
        // After the reset, toast() reads null until a screen shows a new toast.
        ShadowToast.reset();
    }

    /** Consent lives in a preferences singleton that outlasts the test: leave it as on a new device. */
    @After
    public void tearDown() {
        SPUtil.getInstance(app).put("agreement_and_privacy", false);
        TestSupport.forgetOldScreens();
    }

    private static DmxAccount stored() {
        // Answers the stored account row, or null when none is stored, which is what the tests
        // expect after a refusal.
        return DataBaseHelper.getInstance().fecth(DmxAccount.class);
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }



    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String newPhone() {
        // Builds an 11-digit number from 139 plus the low eight decimal digits of nanoTime,
        // zero-padded: a nanoTime ending in 12345 gives 13900012345.
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    private int account(String name, String pwd) {
        // A result above 0 means the name is already known, so an account made earlier under the
        // same name is reused instead of being added a second time.
        int id = server.userIdOf(name);
        return id > 0 ? id : server.addAccount(name, pwd);
    }

    @Test
    public void cancellingTheAgreementClosesTheAppAndAsksAgainNextLaunch() {
        SPUtil.getInstance(app).put("agreement_and_privacy", false);
        LaunchActivity first = open(LaunchActivity.class);
        TestSupport.popup(AgreementAndPrivacyPopup.class).findViewById(R.id.tv_cancel).performClick();
        // Lets one second of delayed main-thread work run, so the screen has time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.isFinishing());
        assertNull("no way on to the app", shadowOf(first).getNextStartedActivity());
        // Cancelling must leave consent false, which is why the next launch asks again.
        assertFalse((Boolean) SPUtil.getInstance(app).get("agreement_and_privacy", false));

        LaunchActivity next = open(LaunchActivity.class);
        // The popup found now belongs to the new screen, so it was shown again rather than left
        // over from the first launch.
        assertSame(next, TestSupport.popup(AgreementAndPrivacyPopup.class).getActivity());
    }

    @Test
    public void thirdPartyLoginAfterAgreeingInThePopupStoresTheServersAccount() {
        AuthorizedLoginActivity screen = open(AuthorizedLoginActivity.class);
        // The agreement box is unticked on a fresh screen, so this tap stops on the consent popup.
        screen.findViewById(R.id.btn_qq).performClick();
        AuthLoginPopup agree = TestSupport.popup(AuthLoginPopup.class);
        assertSame(screen, agree.getActivity());
        agree.findViewById(R.id.tv_ok).performClick();

        // The sign-in result arrives through the looper, so the test idles until the screen closes
        // itself.
        assertTrue("login done closes the screen", TestSupport.idleUntil(screen::isFinishing));
        DmxAccount account = stored();
        assertEquals("QQ", account.getBindData());
        assertEquals(0, account.getNameStatus());
        // Agreeing in the popup also ticks the screen's own agreement box.
        assertTrue(((CheckBox) screen.findViewById(R.id.check_agreement_privacy)).isChecked());
    }

    @Test
    public void thirdPartyLoginWaitsForTheAgreement() {
        AuthorizedLoginActivity screen = open(AuthorizedLoginActivity.class);
        screen.findViewById(R.id.btn_weibo).performClick();
        TestSupport.popup(AuthLoginPopup.class).findViewById(R.id.tv_cancel).performClick();
        assertNull("refusing signs nobody in", stored());
        assertFalse(screen.isFinishing());

        // With the box ticked there is no popup: the sign-in runs at once.
        ((CheckBox) screen.findViewById(R.id.check_agreement_privacy)).setChecked(true);
        screen.findViewById(R.id.btn_douyin).performClick();
        assertNull(TestSupport.popup(AuthLoginPopup.class));
        assertTrue(TestSupport.idleUntil(screen::isFinishing));
        assertEquals("Douyin", stored().getBindData());
    }

    @Test
    public void passwordLoginStoresTheAccountAndClosesTheLoginScreens() {
        int id = account("acct_pwd", "secret1");
        AuthorizedLoginActivity entry = open(AuthorizedLoginActivity.class);
        entry.findViewById(R.id.btn_phone).performClick();
        LoginActivity login = started(entry, LoginActivity.class);
        type(login, R.id.edt_name, "acct_pwd");
        type(login, R.id.edt_pwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();

        assertTrue(TestSupport.idleUntil(login::isFinishing));
        // Both screens closing shows that the sign-in ends the whole chain, not only the password
        // screen.
        assertTrue(entry.isFinishing());
        // The stored id must match the id the server gave this account.
        assertEquals(id, stored().getId());
        assertEquals("acct_pwd", stored().getUserName());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        account("acct_pwd", "secret1");
        LoginActivity login = open(LoginActivity.class);
        String[][] cases = {
                {"", "secret1", "用户名或密码不能为空"},
                {"acct_pwd", "", "用户名或密码不能为空"},
                {"ab", "secret1", "用户名或密码错误"},
                {"acct_pwd", "abcd", "用户名或密码错误"},
        };
        // Each row is refused by the screen itself: two have an empty field, and two hold values
        // it rejects before sending (ab, abcd), with the same wrong-credentials message the
        // server's refusal uses.
        for (String[] c : cases) {
            ShadowToast.reset();
            type(login, R.id.edt_name, c[0]);
            type(login, R.id.edt_pwd, c[1]);
            login.findViewById(R.id.btn_login).performClick();
            // Shown at once: no request was made.
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }

        ShadowToast.reset();
        type(login, R.id.edt_name, "acct_pwd");
        type(login, R.id.edt_pwd, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // wrong1 passes the screen's own checks, so no toast exists until the server's answer is
        // handled; the same message then appears, and nothing is stored.
        assertNull(toast());
        assertTrue(TestSupport.idleUntil(() -> toast() != null));
        assertEquals("用户名或密码错误", toast());
        assertNull(stored());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeAfterAgreeingInThePopup() {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.btn_reg).performClick();
        RegisterActivity reg = started(login, RegisterActivity.class);
        CheckBox agreement = reg.findViewById(R.id.check_agreement_privacy);
        agreement.setChecked(true);
        type(reg, R.id.edt_phone, phone);
        View sendCode = reg.findViewById(R.id.btn_code);
        sendCode.performClick();
        // The send button turning disabled marks that the code request succeeded and the countdown
        // began.
        assertTrue("code sent, countdown on", TestSupport.idleUntil(() -> !sendCode.isEnabled()));
        assertEquals("短信发送成功", toast());

        // Reads the code the server recorded for this phone, as a user would read it from the SMS.
        type(reg, R.id.edt_sms, server.lastSmsCode(phone));
        type(reg, R.id.edt_pwd, "secret12");
        // Unticking the box here makes submit ask for consent through AuthRegPopup; its OK then
        // lets the registration go on.
        agreement.setChecked(false);
        reg.findViewById(R.id.btn_submit).performClick();
        TestSupport.popup(AuthRegPopup.class).findViewById(R.id.tv_ok).performClick();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.popup(ConfirmPopupView.class) != null));
        // The account is already stored before the success popup is confirmed, so the confirm
        // button is not what stores it.
        assertNotNull("stored before the popup", stored());
        TestSupport.confirmButton(TestSupport.popup(ConfirmPopupView.class)).performClick();

        // Confirming closes both the register screen and the login screen below it.
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(phone, stored().getUserName());
        assertEquals(server.userIdOf(phone), stored().getId());
    }

    @Test
    public void registrationChecksItsFieldsAndShowsAWrongCode() {
        RegisterActivity reg = open(RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.edt_phone, phone);
        // The agreement box is still unticked, so asking for a code shows a prompt and sends
        // nothing.
        reg.findViewById(R.id.btn_code).performClick();
        ConfirmPopupView ask = TestSupport.popup(ConfirmPopupView.class);
        assertEquals("请先同意我们的协议！", TestSupport.message(ask));
        TestSupport.confirmButton(ask).performClick();
        assertNull("no code without the agreement", server.lastSmsCode(phone));

        ((CheckBox) reg.findViewById(R.id.check_agreement_privacy)).setChecked(true);
        // Each row breaks exactly one field: a missing phone, a 7-digit phone, a missing code, a
        // missing password, and a 5-character password below the 6 to 12 range. Each must show its
        // own message.
        String[][] cases = {
                {"", "123456", "secret12", "请填写手机号"},
                {"1390000", "123456", "secret12", "手机号格式不正确"},
                {phone, "", "secret12", "请填写短信验证码"},
                {phone, "123456", "", "请填写登录密码"},
                {phone, "123456", "12345", "密码长度为6～12位"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            type(reg, R.id.edt_phone, c[0]);
            type(reg, R.id.edt_sms, c[1]);
            type(reg, R.id.edt_pwd, c[2]);
            reg.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[3], toast());
        }

        // No code was sent to this phone, so the server refuses any.
        ShadowToast.reset();
        // After the last row, the phone and code fields still hold phone and 123456. A valid
        // password therefore makes every field pass, and the request goes out.
        type(reg, R.id.edt_pwd, "secret12");
        reg.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestSupport.idleUntil(() -> toast() != null));
        assertEquals("验证码不正确", toast());
        assertNull(stored());
        // userIdOf answers 0 here, so the server created no user either.
        assertEquals(0, server.userIdOf(phone));
    }

    @Test
    public void launchRefreshesTheStoredAccountFromTheServer() {
        // The account from loginAs starts at VIP status 0 here; the server then gets status 2 for
        // the same id.
        DmxAccount before = TestSupport.loginAs("acct_launch", 0, "");
        server.setVip(before.getId(), 2, "永久");
        LaunchActivity launch = open(LaunchActivity.class);

        // Status 2 in the stored row shows that the launch screen fetched the account before going
        // on to the main screen.
        assertTrue(TestSupport.idleUntil(() -> stored().getVipStatus() == 2));
        assertTrue(TestSupport.idleUntil(launch::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postCheckLoginAsksTheServerOnlyTenMinutesAfterTheLastTime() {
        DmxAccount before = TestSupport.loginAs("acct_check", 0, "");
        server.setVip(before.getId(), 1, "2099-01-01");
        SPUtil sp = SPUtil.getInstance(app);

        // Nine minutes is under the ten-minute gap, so loadInfo must not ask. settle drains
        // pending work first, so a request, had one been made, would already show.
        sp.put("last_load_account", System.currentTimeMillis() - 9 * 60_000L);
        PostCheckLogin.getInstance().loadInfo();
        settle();
        assertEquals("too soon: not asked", 0, stored().getVipStatus());

        // Eleven minutes is past the gap, so this call asks, and the stored status and date follow
        // the server.
        sp.put("last_load_account", System.currentTimeMillis() - 11 * 60_000L);
        PostCheckLogin.getInstance().loadInfo();
        assertTrue(TestSupport.idleUntil(() -> stored().getVipStatus() == 1));
        assertEquals("2099-01-01", stored().getVipDate());
    }
}
