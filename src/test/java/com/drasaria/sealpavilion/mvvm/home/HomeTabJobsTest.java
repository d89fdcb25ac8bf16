/*
 * Robolectric tests of the home tab in MainActivity. Each test starts the activity against the
 * test server with no stored account, clicks banners or tiles, and reads which screen was started
 * next. setUp empties the started-activity queue, so next() only reports screens opened by the
 * test's own clicks. TestSupport.loginAs switches the account between steps, so the same click is
 * checked logged out, as a non-member (flag 0) and as a member (flag 1 with a far-future expiry).
 * The static confirm helper is also used by SaveSealJobsTest.
 */
package com.drasaria.sealpavilion.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.activity.AuthorizedLoginActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.home.activity.CircleSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.CustomSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeEnterpriseActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.JoySealActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.FeedbackActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: banners from the server, the usage tip and the four tiles with their checks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {

    /**
     * Kept so the banner test can pause and resume the live activity, which makes the tip refresh.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server();
        // Deleting every DmxAccount makes each test begin logged out, which the login-first checks
        // below depend on.
        DataBaseHelper.getInstance().delete(DmxAccount.class);
        TestSupport.forgetOldScreens();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = controller.get();
        TestSupport.idleUntil(() -> true);
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so this
        // empty loop runs until the queue is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
    }

    /** The class name of the next screen the home tab started, or null. */
    private String next() {
        // Consumes the intent it reads, so two calls in a row never report the same start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void tapBanner(Banner banner, int index) {
        // Adapter position index + 1 holds page index because the looping banner keeps an extra
        // page in front of the first one. Jumping without smooth scroll lets that page be laid out
        // before its holder is looked up.
        banner.setCurrentItem(index + 1, false);
        TestSupport.idleUntil(() -> true);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(index + 1);
        assertNotNull("banner page " + index, page);
        page.itemView.performClick();
    }

    /** The newest confirm popup whose text holds part, or null. */
    static ConfirmPopupView confirm(String part) {
        // Walks the popup list from the end so the most recently added match wins, and isShow()
        // skips popups that were dismissed.
        for (int i = TestSupport.popups().size() - 1; i >= 0; i--) {
            BasePopupView p = TestSupport.popups().get(i);
            if (p instanceof ConfirmPopupView && p.isShow()
                    && TestSupport.message((ConfirmPopupView) p).contains(part)) {
                return (ConfirmPopupView) p;
            }
        }
        return null;
    }

    @Test
    public void bannersFromTheServerLeadWhereTheirPageSaysAndTheTipShowsTheCount() {
        Banner banner = main.findViewById(R.id.top_banner);
        TextView tips = main.findViewById(R.id.tv_tips);
        // Waits for at least four banner pages and for the tip to carry its server text, since
        // neither is there right after start-up.
        assertTrue(TestSupport.idleUntil(() -> banner.getRealCount() >= 4
                && tips.getText().toString().startsWith("本平台已累计制作印章超过")));
        String tip = tips.getText().toString();
        // The count must be written in comma-separated thousands with at least one group, so it is
        // at least 1,000.
        assertTrue(tip, tip.matches("本平台已累计制作印章超过 \\d{1,3}(,\\d{3})+ 次"));
        // A made seal (event 313) is counted on the server, and the tip shows it on the next resume.
        int made = Integer.parseInt(tip.replaceAll("\\D", ""));
        EventBus.getDefault().post(new EventMessage(313));
        long posted = System.currentTimeMillis();
        TestSupport.idleUntil(() -> System.currentTimeMillis() - posted > 1000); // lets the count land
        controller.pause().resume();
        // Uses the same digit stripping as made: a tip ending in 1,234 次 reads as 1234. The check
        // is therefore numeric and passes once the count rises by any amount.
        assertTrue(TestSupport.idleUntil(
                () -> Integer.parseInt(tips.getText().toString().replaceAll("\\D", "")) > made));

        tapBanner(banner, 0); // members' page, login first
        assertEquals(AuthorizedLoginActivity.class.getName(), next());
        tapBanner(banner, 1);
        assertEquals(HomeEnterpriseActivity.class.getName(), next());
        tapBanner(banner, 2);
        assertEquals(FeedbackActivity.class.getName(), next());
        tapBanner(banner, 3);
        assertEquals(CircleSealActivity.class.getName(), next());

        // Logged in as a non-member (flag 0), banner 0 now opens the member centre instead of the
        // login screen.
        TestSupport.loginAs("bannerfan", 0, "");
        tapBanner(banner, 0);
        assertEquals(MemberCenterActivity.class.getName(), next());
    }

    @Test
    public void tilesCheckLoginThenMembership() {
        // Tiles 1 and 2 open their screens without any account.
        main.findViewById(R.id.ll_home1).performClick();
        assertEquals(HomeEnterpriseActivity.class.getName(), next());
        main.findViewById(R.id.ll_home2).performClick();
        assertEquals(HomeSealcarvingActivity.class.getName(), next());
        main.findViewById(R.id.ll_home3).performClick();
        assertEquals(AuthorizedLoginActivity.class.getName(), next());
        // Tile 4 asks first with a confirm popup, and only its confirm button starts the login
        // screen. Tile 3 goes to login directly.
        main.findViewById(R.id.ll_home4).performClick();
        ConfirmPopupView login = confirm("高级篆刻需要登录");
        assertNotNull(login);
        TestSupport.confirmButton(login).performClick();
        assertEquals(AuthorizedLoginActivity.class.getName(), next());

        TestSupport.loginAs("tiles", 0, "");
        main.findViewById(R.id.ll_home3).performClick();
        assertEquals(JoySealActivity.class.getName(), next());
        // A non-member gets the members-only popup on tile 4, and its confirm button leads to the
        // member centre.
        main.findViewById(R.id.ll_home4).performClick();
        ConfirmPopupView vip = confirm("仅对会员开放");
        assertNotNull(vip);
        TestSupport.confirmButton(vip).performClick();
        assertEquals(MemberCenterActivity.class.getName(), next());

        // With membership flag 1 and a far-future expiry, tile 4 opens the editor with no popup.
        TestSupport.loginAs("tiles", 1, "2099-12-31");
        main.findViewById(R.id.ll_home4).performClick();
        assertEquals(CustomSealcarvingActivity.class.getName(), next());
    }

    @Test
    public void backMovesTheAppToTheBackgroundInsteadOfClosingIt() {
        // The activity is not finishing after back, so the press does not close it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }
}
