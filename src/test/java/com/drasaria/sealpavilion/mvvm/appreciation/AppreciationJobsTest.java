/*
 * Opens the main screen on its Appreciation tab and works the seal grid through its
 * pull-to-refresh layout: load-more, refresh, tapping a cell for its details popup, and a filter
 * that admits members only. openTab waits for the first page before any test touches the grid.
 * rows reads the adapter's item count, which every wait below polls.
 */
package com.drasaria.sealpavilion.mvvm.appreciation;

import static com.drasaria.sealpavilion.TestSupport.idleUntil;
import static com.drasaria.sealpavilion.TestSupport.loginAs;
import static com.drasaria.sealpavilion.TestSupport.popup;
import static com.drasaria.sealpavilion.TestSupport.pullDown;
import static com.drasaria.sealpavilion.TestSupport.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.TestSupport;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.dialog.AppreciationImagePopup;
import com.drasaria.sealpavilion.mvvm.dialog.FilterPopup;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seal gallery of the Appreciation tab: pages, refresh, a seal's details and the member-only filter. */
@RunWith(RobolectricTestRunner.class)
public class AppreciationJobsTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // No stored account, so the filter test starts signed out.
        DataBaseHelper.getInstance().delete(DmxAccount.class);
    }

    /** The Appreciation tab's view once its first page (the server holds 24 seals) is in. */
    private static View openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_appreciation);
        // Runs the fragment transaction the tab switch queued, so the fragment can then be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT3).getView();
        // A first page of 20 shows the request came back.
        assertTrue(idleUntil(() -> rows(tab) == 20));
        return tab;
    }

    private static int rows(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View firstCell(View tab) {
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        grid.scrollToPosition(0);
        // findViewHolderForAdapterPosition finds only holders that are laid out. The grid is
        // therefore scrolled to the top and laid out at a fixed 1080 by 2400 before position 0 is
        // asked for.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2400);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesByPageRefreshesAndOpensASeal() {
        View tab = openTab();
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        // Scrolling far past the end puts the grid at its bottom, where a pull up loads the next
        // page.
        grid.scrollBy(0, 100000);
        TextView footer = pullUp(refresh);
        // 24 seals make two pages of 20: there is no third.
        assertTrue(idleUntil(() -> rows(tab) == 24 && footer.getText().toString().equals("没有更多数据了")));

        // Back at the top, so the pull down reaches the refresh header.
        grid.scrollBy(0, -100000);
        TextView header = pullDown(refresh);
        // The refresh drops the second page, leaving the first 20.
        assertTrue(idleUntil(() -> rows(tab) == 20 && header.getText().toString().equals("刷新完成")));
        // The refresh starts the paging again.
        grid.scrollBy(0, 100000);
        pullUp(refresh);
        assertTrue(idleUntil(() -> rows(tab) == 24 && footer.getText().toString().equals("没有更多数据了")));

        View cell = firstCell(tab);
        // The cell title joins dynasty and name, while the popup shows them in separate fields.
        assertEquals("清·白文方印", text(cell, R.id.tv_title));
        cell.performClick();
        AppreciationImagePopup details = popup(AppreciationImagePopup.class);
        assertNotNull(details);
        assertEquals("白文方印", text(details, R.id.tv_title));
        assertEquals("朝代：清", text(details, R.id.tv_txt1));
        assertEquals("作者：佚名", text(details, R.id.tv_txt2));
        assertEquals("四字白文，章法平正。", text(details, R.id.tv_content));
    }

    @Test
    public void filterIsForMembersAndReloadsByLength() {
        View tab = openTab();
        View search = tab.findViewById(R.id.iv_search);
        // Signed out, the search icon asks about signing in instead of opening the filter.
        search.performClick();
        ConfirmPopupView ask = popup(ConfirmPopupView.class);
        assertEquals("筛选功能需要登录才能使用，是否去登录？", TestSupport.message(ask));
        ask.dismiss();

        // VIP status 0 is signed in but not a member, so the filter stays closed.
        loginAs("gallerynovice", 0, "");
        search.performClick();
        ask = popup(ConfirmPopupView.class);
        assertEquals("该功能仅对会员开放，是否去开通会员？", TestSupport.message(ask));
        ask.dismiss();
        assertNull(popup(FilterPopup.class));

        // Status 1 is enough to open the filter.
        loginAs("galleryfan", 1, "2099-12-31");
        search.performClick();
        FilterPopup filter = popup(FilterPopup.class);
        ((SeekBar) filter.findViewById(R.id.seekbar_num)).setProgress(2);
        // The prompt shows the seek bar's value as the length limit.
        assertEquals("2", text(filter, R.id.tv_prompt));
        filter.findViewById(R.id.tv_ok).performClick();
        // Six of the seals have two characters.
        assertTrue(idleUntil(() -> rows(tab) == 6));
        // The filtered list starts at a two-character seal.
        assertEquals("明·朱文方印", text(firstCell(tab), R.id.tv_title));

        // Back to no limit: all seals again, from page 1.
        search.performClick();
        ((SeekBar) filter.findViewById(R.id.seekbar_num)).setProgress(0);
        assertEquals("不限制", text(filter, R.id.tv_prompt));
        // This reuses the filter reference from before, so it relies on the icon showing the same
        // popup object again.
        filter.findViewById(R.id.tv_ok).performClick();
        // With no limit the list goes back to a first page of 20.
        assertTrue(idleUntil(() -> rows(tab) == 20));
    }
}
