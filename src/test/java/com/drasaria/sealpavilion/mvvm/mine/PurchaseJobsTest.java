/*
 * Buys membership and download packages against the TestSupport server, with PayTask made to
 * answer with a preset result. Each test logs in one account, opens a shop with openShop, which
 * waits until the prices have loaded, taps pay and answers the confirm popups that follow, found
 * by their message text through waitConfirm. The account is upgraded only once server.payOrder
 * marks the order paid, and the tests check this through stored(), which reads the account row
 * back from the database. setUp clears accounts, dismisses leftover popups and clears PayTask's
 * queued result, so no popup or result carries over from another test.
 */
package com.drasaria.sealpavilion.mvvm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.PkgActivity;
import com.drasaria.sealpavilion.tools.SPUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Buying membership (MemberCenterActivity) and download packages (PkgActivity) against the stand-in
 * server: only the test's own server.payOrder turns an order paid, and only then is the account upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    @Before
    public void setUp() {
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        // findConfirm returns the first popup whose message matches, so leftover popups from
        // earlier tests would be matched instead of the new ones.
        for (BasePopupView p : TestSupport.popups()) p.dismiss();
        // Clears any result that an earlier test queued for the payment task.
        PayTask.setNextResult(null);
    }

    private static <T extends Activity> T openShop(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        // The bottom bar becomes visible once the prices have loaded, so a shop that never loads
        // fails here with the "prices shown" message.
        assertTrue("prices shown", TestSupport.idleUntil(() ->
                activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** The newest confirm popup whose text contains content, once it is on screen. */
    private static ConfirmPopupView waitConfirm(String content) {
        // The one-element array lets the lambda store the popup it found, so the loop does not
        // have to search again.
        ConfirmPopupView[] found = new ConfirmPopupView[1];
        TestSupport.idleUntil(() -> (found[0] = findConfirm(content)) != null);
        assertNotNull("popup " + content, found[0]);
        return found[0];
    }

    /**
     * Walks TestSupport.popups() in order and returns the first confirm popup whose message
     * contains the text, or null.
     */
    private static ConfirmPopupView findConfirm(String content) {
        for (BasePopupView p : TestSupport.popups()) {
            if (p instanceof ConfirmPopupView
                    && TestSupport.message((ConfirmPopupView) p).contains(content)) {
                return (ConfirmPopupView) p;
            }
        }
        return null;
    }

    private static void idleSeconds(int seconds) {
        // Each step advances the looper clock by 100 ms, so idleSeconds(4) runs 40 steps, or four
        // seconds of looper time, and also sleeps 20 ms of real time per step so work on other
        // threads can post back.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static DmxAccount stored() {
        // setUp deletes all accounts and each test logs in one, so index 0 is that account as the
        // app last saved it.
        return DataBaseHelper.getInstance().query(DmxAccount.class).get(0);
    }

    @Test
    public void vipByWechatStaysUnpaid() {
        DmxAccount before = TestSupport.loginAs("pay_vip_wx", 0, "");
        MemberCenterActivity activity = openShop(MemberCenterActivity.class);
        // The server's selectVip (1) picks the second tier; WeChat is the checked channel.
        assertEquals("￥68.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.tv_pay).performClick();
        assertTrue(TestSupport.idleUntil(() -> "没有安装微信".equals(ShadowToast.getTextOfLatestToast())));
        // The order is created on the server before the missing-app toast appears, yet the account
        // keeps VIP status 0 and its download count.
        assertNotNull("order created", TestSupport.server().lastOrder(before.getId()));
        assertEquals(0, stored().getVipStatus());
        assertEquals(before.getDownNum(), stored().getDownNum());
    }

    @Test
    public void packageByAlipayStaysUnpaid() {
        DmxAccount before = TestSupport.loginAs("pay_pkg_ali", 0, "");
        PkgActivity activity = openShop(PkgActivity.class);

        // No radio is checked: the pay button uses Alipay, whose stand-in answers "6001".
        activity.findViewById(R.id.tv_pay).performClick();
        // Confirming the cancel popup ends the payment without a check.
        TestSupport.confirmButton(waitConfirm("取消支付")).performClick();
        // Past the 2 s after which a payment event would have the order checked (777).
        idleSeconds(4);
        // No unpaid-order popup appears, so the cancel started no order check.
        assertNull(findConfirm("尚未支付"));
        assertEquals(before.getDownNum(), stored().getDownNum());
    }

    @Test
    public void paidVipOrderUpgradesMembership() {
        DmxAccount before = TestSupport.loginAs("pay_vip_paid", 0, "");
        MemberCenterActivity activity = openShop(MemberCenterActivity.class);
        GridView grid = activity.findViewById(R.id.gridview);
        // Grid position 0 is the first tier; the radio choice and the preset result 9000 make the
        // payment report success.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        activity.findViewById(R.id.radio_aliay).performClick();
        PayTask.setNextResult("9000");
        activity.findViewById(R.id.tv_pay).performClick();

        ConfirmPopupView paid = waitConfirm("支付成功");
        // The order is marked paid before the success popup is confirmed, so the check that
        // follows finds it paid.
        assertTrue(TestSupport.server().payOrder(TestSupport.server().lastOrder(before.getId())));
        TestSupport.confirmButton(paid).performClick();
        ConfirmPopupView done = waitConfirm("会员充值完成");

        // The first tier: one month and 5 downloads.
        assertEquals(1, stored().getVipStatus());
        // The VIP date is today plus one month, in ISO date form.
        assertEquals(LocalDate.now().plusMonths(1).toString(), stored().getVipDate());
        assertEquals(before.getDownNum() + 5, stored().getDownNum());
        // The default "x" tells a missing key apart from one emptied after payment, so the check
        // proves PAY_TIME was emptied.
        assertEquals("", SPUtil.getInstance(activity).get(Constants.PAY_TIME, "x"));
        TestSupport.confirmButton(done).performClick();
        // Confirming the completion popup closes the member screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidOrderCheckWaitsThenAsksAgain() {
        DmxAccount before = TestSupport.loginAs("pay_pkg_wait", 0, "");
        // The payment app says paid, but the server has no payment yet: 777, nothing added.
        PayTask.setNextResult("9000");
        openShop(PkgActivity.class).findViewById(R.id.tv_pay).performClick();
        TestSupport.confirmButton(waitConfirm("支付成功")).performClick();
        // The unpaid-order popup appears while the server has no payment, and downloads stay the
        // same.
        ConfirmPopupView wait = waitConfirm("尚未支付");
        assertEquals(before.getDownNum(), stored().getDownNum());

        assertTrue(TestSupport.server().payOrder(TestSupport.server().lastOrder(before.getId())));
        // Confirming the unpaid popup after payOrder checks again; this time the package's 10
        // downloads are added.
        TestSupport.confirmButton(wait).performClick();
        waitConfirm("下载次数充值到账");
        assertEquals(before.getDownNum() + 10, stored().getDownNum());
    }

    @Test
    public void buyingVipWithoutLoginOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // Start-up may open other screens; reading until null empties the queue, so the next read
        // is the screen the VIP button opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start-up opened
        }
        main.findViewById(R.id.btn_vip).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // With no account stored, the VIP button opens AuthorizedLoginActivity.
        assertEquals(AuthorizedLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
