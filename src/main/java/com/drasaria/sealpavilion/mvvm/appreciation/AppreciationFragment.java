/*
 * Shows a paged grid of seal images fetched through SealListApi, with pull-to-refresh, load-more,
 * a retry action on the loading layout and a length filter limited to signed-in VIP accounts.
 * Every reload path sets pageNum to 1 before calling loadData. On page 1, loadData clears the
 * shared list, then sends the request. On success it appends the rows, decides whether more pages
 * exist and advances pageNum. The list, adapter and filter popup are created once and reused, so
 * the grid's click handler and the adapter read the same list.
 */
package com.drasaria.sealpavilion.mvvm.appreciation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.FragmentAppreciationBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.appreciation.adapter.GridSealAdapter;
import com.drasaria.sealpavilion.mvvm.appreciation.model.AppSealpavilionSeal;
import com.drasaria.sealpavilion.mvvm.appreciation.service.SealListApi;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.dialog.AppreciationImagePopup;
import com.drasaria.sealpavilion.mvvm.dialog.FilterPopup;
import com.drasaria.sealpavilion.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴赏
 */

public class AppreciationFragment extends BaseFragment<FragmentAppreciationBinding> {


    private GridSealAdapter gridSealAdapter;
    private List<AppSealpavilionSeal> appSealpavilionSealList;
    /**
     * Next page to request: it starts at 1, is reset to 1 by each reload path and advances only
     * after a response whose code equals API.CodeSuccess.
     */
    private int pageNum = 1;
    /**
     * Length filter sent with each request: an empty string means no filter, otherwise it holds
     * the chosen length as decimal digits, such as "4".
     */
    private String length = "";
    private SealListApi sealListApi;
    /**
     * Filter popup built on the first search tap and reused afterwards, so the popup and its
     * callback persist between openings.
     */
    private BasePopupView basePopupView;
    @Override
    protected FragmentAppreciationBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAppreciationBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(View view) {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_10);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(spacingInPixels,2);
        binding.recyclerView.addItemDecoration(spacesItemDecoration);
        // The null checks keep the list and adapter across repeated initView calls, so loaded rows
        // survive and the click handler keeps indexing the list the adapter displays.
        if (appSealpavilionSealList == null){
            appSealpavilionSealList = new ArrayList<>();
        }
        if (gridSealAdapter ==null){
            gridSealAdapter = new GridSealAdapter(mActivity,appSealpavilionSealList);
            gridSealAdapter.setOnItemClickListener((v,position)->{
                AppSealpavilionSeal seal = appSealpavilionSealList.get(position);
                AppreciationImagePopup popup = new AppreciationImagePopup(mActivity);
                popup.setSealpavilionSeal(seal);
                new XPopup.Builder(getContext())
                        .hasNavigationBar(true)
                        .navigationBarColor(Color.parseColor("#ffffff"))
                        .isLightNavigationBar(true)
                        .dismissOnTouchOutside(true)
                        .hasBlurBg(false)
                        .asCustom(popup)
                        .show();
            });
        }
        binding.recyclerView.setAdapter(gridSealAdapter);
        binding.ldlGrid.setBindView(binding.recyclerView);
        // The loading view stays until a non-empty page, an empty result or an error replaces it.
        binding.ldlGrid.showLoading();
        // Retrying from the loading layout restarts at page 1, which makes loadData clear the list
        // first.
        binding.ldlGrid.setRefreshListener(v->{
            pageNum =1;
            loadData();
        });
        // Load-more requests the current pageNum, which the previous successful response already
        // advanced.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum =1;
            loadData();
        });


    }

    @Override
    public void initData(View view) {
        pageNum = 1;
        loadData();

    }

    @Override
    public void setListener(View view) {
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filtering needs a stored account whose VIP status is not 0. Otherwise the login
                // or VIP prompt opens and the filter popup does not.
                DmxAccount dmxAccount = DataBaseHelper.getInstance().fecth(DmxAccount.class);
                if (dmxAccount == null){
                    DmxPopup.showLoginPopup(mActivity,"筛选功能");
                    return;
                }
                if (dmxAccount.getVipStatus() == 0){
                    DmxPopup.showVipPopup(mActivity);
                    return;
                }
                if (basePopupView == null){
                    FilterPopup popup = new FilterPopup(mActivity);
                    popup.setCallback(new FilterPopup.Callback() {
                        @Override
                        public void ok(int length) {
                            // A length of 0 or less maps to the empty string (no filter). Picking
                            // the value already in use returns without a request, so choosing 4
                            // twice reloads once.
                            String l = "";
                            if (length > 0){
                                l += length;
                            }
                            if (AppreciationFragment.this.length.equals(l)){
                                return;
                            }
                            AppreciationFragment.this.length = l;
                            pageNum = 1;
                            binding.ldlGrid.showLoading();
                            loadData();
                        }
                    });
                    basePopupView = new XPopup.Builder(mActivity)
                            .hasShadowBg(true)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#ffffff"))
                            .isLightNavigationBar(true)
                            .asCustom(popup);
                }
                basePopupView.show();
            }
        });
    }

    private void loadData(){
        if (sealListApi == null){
            sealListApi = new SealListApi();
        }
        sealListApi.setPageNum(pageNum);
        // Page 1 clears the list and redraws before the request goes out, so refreshed rows
        // replace the old ones instead of following them.
        if (pageNum == 1){
            appSealpavilionSealList.clear();
            gridSealAdapter.notifyDataSetChanged();
        }
        sealListApi.setLength(length);
        sealListApi.start(new JsonCallBack(mActivity) {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = JSONObject.parseObject(result);
                    // Any other code leaves the list, pageNum and layout unchanged, and only the
                    // indicators below are stopped.
                    if (API.CodeSuccess == object.getIntValue("code")) {
                        String rows = object.getString("rows");
                        int total = object.getIntValue("total");
                        List<AppSealpavilionSeal> list = JSONArray.parseArray(rows,AppSealpavilionSeal.class);
                        // A missing or empty rows array adds nothing and leaves the layout in its
                        // current state.
                        if (list != null && !list.isEmpty()) {
                            // 显示布局
                            binding.ldlGrid.showSuccess();
                            // 绑定的数据集合
                            appSealpavilionSealList.addAll(list);
                            // 刷新适配器
                            gridSealAdapter.notifyDataSetChanged();
                        }
                        // Example: a total of 25 with a page size of 10 gives 3 pages. After page
                        // 3 loads, load-more is switched off. Earlier pages clear a no-more flag
                        // that a previous filter may have left set.
                        int pageCount = addOneIfNotDivisible(total, API.PAGE_SIZE);
                        if (pageNum >= pageCount) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.setNoMoreData(false);
                        }
                        // pageNum advances even when the page came back empty, so the next
                        // load-more asks for the following page.
                        pageNum++;
                        // The empty view appears only when nothing at all is loaded, such as a
                        // filter that matches no seals.
                        if (appSealpavilionSealList.isEmpty()){
                            binding.ldlGrid.showEmpty();
                        }
                    }
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }catch (Exception e){
                    // A parse or binding failure shows the exception text only while on page 1. On
                    // later pages the rows already shown stay.
                    if (pageNum == 1){
                        binding.ldlGrid.showError(e.toString());
                    }
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void error(String result) {
                super.error(result);
                // A failure on page 1 replaces the grid with the error view. Later pages keep the
                // rows already shown. The indicators are stopped in both cases.
                if (pageNum == 1){
                    binding.ldlGrid.showError(result);
                }
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };



    /**
     * Ceiling division for non-negative inputs: 25 and 10 give 3, 20 and 10 give 2, and 0 gives 0.
     * A num of 0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int year,int num){
        if ((year % num) != 0){
            return year/num + 1;
        }
        return year/num;
    }




}
