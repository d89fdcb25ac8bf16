/*
 * Shows a pageable list of downloadable fonts and lets the user download one by tapping it.
 * Accounts whose VIP status is 2 first get a category list (loadData, then setCategoryData), and
 * fonts are paged by the selected typeId through loadFont; other accounts page through every font
 * with loadAllFont. Both loaders share fontList, pageNum and total: each non-empty page is
 * appended, pageNum advances, and load-more stops once pageNum reaches the page count derived from
 * total. A finished download marks the matching row by md5 and refreshes the downloaded-font count
 * from the local database.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.DownFont;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityFontBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.adapter.FontTypeAdapter;
import com.drasaria.sealpavilion.mvvm.mine.adapter.ListFontAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFont;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionFontType;
import com.drasaria.sealpavilion.mvvm.mine.model.LocalFont;
import com.drasaria.sealpavilion.mvvm.mine.service.FontAllListApi;
import com.drasaria.sealpavilion.mvvm.mine.service.FontListApi;
import com.drasaria.sealpavilion.mvvm.mine.service.FontTypeApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FontActivity extends BaseAppCompatActivity<ActivityFontBinding> {
    private DmxAccount dmxAccount;

    /**
     * Category id sent with loadFont; replaced by the first category's id once categories load.
     */
    private int typeId = 1;
    /**
     * Next page to request; starts at 1 and is reset to 1, with fontList cleared, whenever the
     * listing restarts.
     */
    private int pageNum = 1;
    /**
     * Row count reported by the server with the latest page, used to work out how many pages
     * exist.
     */
    private int total = 0;
    /**
     * Read from the launching intent; when true, leaving through the toolbar or bottom bar reports
     * RESULT_OK to the caller.
     */
    private boolean used;
    private FontListApi fontListApi;
    private FontTypeApi fontTypeApi;
    private FontAllListApi fontAllListApi;
    private List<AppSealpavilionFontType> fontTypeList;
    private FontTypeAdapter fontTypeAdapter;

    /**
     * Position in fontTypeList of the selected category; kept in step with each item's selected
     * flag.
     */
    private int selectIndex;

    /**
     * Backing list shared with listFontAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    List<AppSealpavilionFont> fontList;

    ListFontAdapter listFontAdapter;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the one-second tap throttle on categories carries across instances of this
     * activity.
     */
    private static long lastClickTime;
    /**
     * Created on the first font tap and reused, so its listener is registered once.
     */
    private DownFont downFont;

    @Override
    protected ActivityFontBinding getViewBinding() {
        return ActivityFontBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        used = getIntent().getBooleanExtra("used", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(binding.recyclerView.getContext(), R.drawable.list_divider);
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setNestedScrollingEnabled(true);

        // ldlFont switches the font list between loading, empty, error and content states, while
        // ldl does the same for the outer layout holding the categories; their retry actions rerun
        // loadData and loadFont.
        binding.ldlFont.setBindView(binding.recyclerView);
        binding.ldl.setBindView(binding.rl);
        binding.ldl.showLoading();
        binding.ldl.setRefreshListener(v -> loadData());
        binding.ldlFont.setRefreshListener(v -> loadFont());
    }

    @Override
    protected void initData() {
        // fontList must exist before the adapter is built over it.
        fontList = new ArrayList<>();
        if (listFontAdapter == null) {
            listFontAdapter = new ListFontAdapter(context, fontList);
            binding.recyclerView.setAdapter(listFontAdapter);
        }
        // Each tap shows a progress HUD and hands it to DownFont together with the chosen font.
        listFontAdapter.setFontClickListener(font -> {

            if (downFont == null) {
                downFont = new DownFont(this);
                downFont.setFontListener(new DownFont.DownFontListener() {
                    @Override
                    public void success(String md5) {
                        // Only the first row with the finished md5 is marked as downloaded.
                        for (AppSealpavilionFont font : fontList) {
                            if (font.getMd5().equals(md5)) {
                                font.setDowned(true);
                                break;
                            }
                        }

                        // UI work is posted to the main thread, and skipped if the activity is
                        // finishing, since the listener's calling thread is not fixed here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    refreshNum();
                                    listFontAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel(int reason) {

                    }
                });
            }

            initKProgressHUD("正在请求...");
            downFont.start(font, kProgressHUD);
        });

        refreshNum();

        // The mode is chosen when load-more fires, so it sees dmxAccount as fetched below or as
        // updated by an event.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (dmxAccount != null && dmxAccount.getVipStatus() == 2) {
                loadFont();
            } else {
                loadAllFont();
            }
        });
        dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
        if (dmxAccount != null && dmxAccount.getVipStatus() == 2) {
            binding.lvType.setVisibility(View.VISIBLE);
            binding.ldl.showLoading();
            loadData();
        } else {
            binding.lvType.setVisibility(View.GONE);
            // Without categories the outer layout is shown at once and only the font area shows
            // loading.
            pageNum = 1;
            binding.ldl.showSuccess();
            fontList.clear();
            binding.ldlFont.showLoading();
            loadAllFont();
        }
    }

    /**
     * Counts LocalFont rows stored for the current account and puts the number in the header
     * label.
     */
    final void refreshNum() {
        long count = DataBaseHelper.getInstance().count(LocalFont.class, queryAccount().getId());
        String num = String.format("（已下载%d字体）", count);
        binding.tvNum.setText(num);
    }

    /**
     * Requests the categories; on success it selects the first, resets paging and loads that
     * category's first page. An empty result shows the empty view, and a non-success code or a
     * parse failure shows a toast and the error view.
     */
    private void loadData() {
        if (fontTypeApi == null) {
            fontTypeApi = new FontTypeApi();
        }
        fontTypeApi.start(new JsonCallBack(this) {

            @Override
            public void success(String data) {
                super.success(data);
                // A response can arrive after the activity has started finishing; the views are
                // then left alone.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        // Categories come under "data", while font pages use "rows" and "total".
                        String rows = jsonObject.getString("data");
                        fontTypeList = JSONArray.parseArray(rows, AppSealpavilionFontType.class);
                        if (fontTypeList == null || fontTypeList.isEmpty()) {
                            binding.ldl.showEmpty();
                            return;
                        }
                        binding.ldl.showSuccess();
                        fontTypeList.get(0).setSelected(true);
                        selectIndex = 0;
                        pageNum = 1;
                        fontList.clear();
                        typeId = fontTypeList.get(selectIndex).getId();
                        setCategoryData();
                        loadFont();
                    } else {
                        showToast(jsonObject.getString("msg"));
                        binding.ldl.showError();
                    }
                } catch (Exception exception) {
                    showToast("Error:" + exception.getMessage());
                    binding.ldl.showError();
                }
            }

            @Override
            public void error(String message) {
                if (isFinishing()) {
                    return;
                }
                binding.ldl.showError();
            }
        });
    }

    private void setCategoryData() {
        // The click listener is set up only once; later calls give the list a new adapter over
        // the reloaded categories.
        if (fontTypeAdapter == null) {
            fontTypeAdapter = new FontTypeAdapter(context, fontTypeList);
            binding.lvType.setAdapter(fontTypeAdapter);
            binding.lvType.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping the already selected category does nothing.
                if (selectIndex == position) {
                    return;
                }
                // Throttle: with a tap at 5000 ms and the next at 5600 ms, the gap of 600 is under
                // 1000, so the second tap is dropped and lastClickTime stays 5000.
                long time = System.currentTimeMillis();
                //如果在最近1秒内，执行了操作
                if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = time;
                // The lambda reads the fontTypeList and fontTypeAdapter fields, so after a reload
                // it updates the newest list and adapter.
                fontTypeList.get(selectIndex).setSelected(false);
                selectIndex = position;
                typeId = fontTypeList.get(selectIndex).getId();
                fontTypeList.get(selectIndex).setSelected(true);
                fontTypeAdapter.notifyDataSetChanged();
                // Paging restarts before the request so rows of the old category do not mix with
                // the new one.
                pageNum = 1;
                fontList.clear();
                loadFont();
            });
        } else {
            fontTypeAdapter = new FontTypeAdapter(context, fontTypeList);
            binding.lvType.setAdapter(fontTypeAdapter);
        }
    }

    /**
     * Requests page pageNum of category typeId and appends its rows to fontList.
     */
    private void loadFont() {
        if (fontListApi == null) {
            fontListApi = new FontListApi();
        }
        fontListApi.setTypeId(typeId);
        fontListApi.setPageNum(pageNum);
        fontListApi.start(new JsonCallBack(this) {
            @Override
            public void before(Request request) {
                // Only the first page replaces the list with the loading view; later pages use the
                // refresh layout's footer.
                if (pageNum == 1) {
                    binding.ldlFont.showLoading();
                }
            }

            @Override
            public void success(String data) {
                super.success(data);
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        String rows = jsonObject.getString("rows");
                        total = jsonObject.getIntValue("total");
                        List<AppSealpavilionFont> list = JSONArray.parseArray(rows, AppSealpavilionFont.class);
                        // An empty page shows the empty view only when no earlier rows were
                        // loaded.
                        if (list == null || list.isEmpty()) {
                            if (fontList.isEmpty()) {
                                binding.ldlFont.showEmpty();
                            }
                            binding.refreshLayout.finishLoadMore();
                            return;
                        }
                        // Each row costs one database query, matching on md5 and the current
                        // account id, to set its downloaded flag.
                        for (AppSealpavilionFont item : list) {
                            List<LocalFont> localFonts = DataBaseHelper.getInstance().query(LocalFont.class, "md5=? and uid=?", item.getMd5(), queryAccount().getId());
                            if (localFonts != null && !localFonts.isEmpty()) {
                                item.setDowned(true);
                            }
                            fontList.add(item);
                        }
                        listFontAdapter.notifyDataSetChanged();
                        binding.ldlFont.showSuccess();
                        // For example, with a page size of 20 and total 45 there are 3 pages, so
                        // after page 3 loads no further load-more is offered.
                        int totalSize = addOneIfNotDivisible(total, API.PAGE_SIZE);
                        if (pageNum >= totalSize) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Clears any earlier no-more-data state, such as one left by a
                            // previous category.
                            binding.refreshLayout.setNoMoreData(false);
                            binding.refreshLayout.finishLoadMore();
                        }
                        // pageNum only advances after a non-empty page, so a failed or empty
                        // request is retried with the same number.
                        pageNum++;
                    } else {
                        showToast(jsonObject.getString("msg"));
                        binding.ldlFont.showError();
                        // Every failure path also ends the load-more spinner so the footer does
                        // not stay busy.
                        binding.refreshLayout.finishLoadMore();
                    }
                } catch (Exception exception) {
                    showToast("Error:" + exception.getMessage());
                    binding.ldlFont.showError();
                    binding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(String message) {
                if (isFinishing()) {
                    return;
                }
                binding.ldlFont.showError(message);
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Same paging and downloaded-flag handling as loadFont, but without a category filter and
     * without a before hook, so the first-page loading view is set by the caller instead.
     */
    private void loadAllFont() {
        if (fontAllListApi == null) {
            fontAllListApi = new FontAllListApi();
        }
        fontAllListApi.setPageNum(pageNum);
        fontAllListApi.start(new JsonCallBack(this) {

            @Override
            public void success(String data) {
                super.success(data);
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")) {
                        String rows = jsonObject.getString("rows");
                        total = jsonObject.getIntValue("total");
                        List<AppSealpavilionFont> list = JSONArray.parseArray(rows, AppSealpavilionFont.class);
                        if (list == null || list.isEmpty()) {
                            if (fontList.isEmpty()) {
                                binding.ldlFont.showEmpty();
                            }
                            binding.refreshLayout.finishLoadMore();
                            return;
                        }
                        for (AppSealpavilionFont item : list) {
                            List<LocalFont> localFonts = DataBaseHelper.getInstance().query(LocalFont.class, "md5=? and uid=?", item.getMd5(), queryAccount().getId());
                            if (localFonts != null && !localFonts.isEmpty()) {
                                item.setDowned(true);
                            }
                            fontList.add(item);
                        }
                        listFontAdapter.notifyDataSetChanged();
                        binding.ldlFont.showSuccess();
                        // Uses the same page-count check as loadFont; when total is 0, the count
                        // is 0 and any loaded page ends paging.
                        int totalSize = addOneIfNotDivisible(total, API.PAGE_SIZE);
                        if (pageNum >= totalSize) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.setNoMoreData(false);
                            binding.refreshLayout.finishLoadMore();
                        }
                        pageNum++;
                    } else {
                        showToast(jsonObject.getString("msg"));
                        binding.ldlFont.showError();
                        binding.refreshLayout.finishLoadMore();
                    }
                } catch (Exception exception) {
                    showToast("Error:" + exception.getMessage());
                    binding.ldlFont.showError();
                    binding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void error(String message) {
                if (isFinishing()) {
                    return;
                }
                binding.ldlFont.showError(message);
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Toolbar back always finishes, reporting RESULT_OK only when used is set; the bottom bar
     * either returns RESULT_OK in that case or opens LocalFontActivity.
     */
    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (used) {
                setResult(Activity.RESULT_OK, new Intent());
            }
            finish();
        });
        binding.llBottom.setOnClickListener(v -> {
            if (used) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else {
                toPage(LocalFontActivity.class);
            }
        });
    }

    /**
     * On event type 3 the account is re-read; if it now has VIP status 2, the category list is
     * shown and reloaded. Otherwise the current listing is left as it is.
     */
    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.getType() == 3) {
            dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
            if (dmxAccount != null && dmxAccount.getVipStatus() == 2) {
                binding.lvType.setVisibility(View.VISIBLE);
                binding.ldl.showLoading();
                loadData();
            }
        }
    }

    /**
     * Ceiling division for page counts: 45 and 20 leave remainder 5, giving 2 + 1 = 3, while 40
     * and 20 give exactly 2. A divisor of 0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int dividend, int divisor) {
        if (dividend % divisor != 0) {
            return dividend / divisor + 1;
        } else {
            return dividend / divisor;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any request that was started, so no callback work continues after destruction; the
        // callbacks also check isFinishing.
        if (fontListApi != null) {
            fontListApi.stop();
        }
        if (fontTypeApi != null) {
            fontTypeApi.stop();
        }
        if (fontAllListApi != null) {
            fontAllListApi.stop();
        }
    }
}
