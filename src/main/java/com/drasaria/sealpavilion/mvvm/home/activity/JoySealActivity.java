/*
 * Shows a paged grid of joy seal assets fetched from a list API and opens the detail screen for a
 * tapped item. The shared pageNum field drives paging: loadData sends it, clears the list when it
 * is 1, and after a successful response appends the rows, compares pageNum with the page count
 * worked out from total, and then increments it. Pull-to-refresh and the retry action reset
 * pageNum to 1, while load-more keeps it, so it asks for the next page. loadData relies on the
 * list and adapter that initView creates.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityJoySealBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridJoySealAdapter;
import com.drasaria.sealpavilion.mvvm.home.model.JoyAsset;
import com.drasaria.sealpavilion.mvvm.home.service.JoyAssetsListApi;

import java.util.ArrayList;
import java.util.List;

public class JoySealActivity extends BaseAppCompatActivity<ActivityJoySealBinding> {

    private GridJoySealAdapter gridJoySealAdapter;
    /**
     * Backing list shared by reference with the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged redraws the grid.
     */
    private List<JoyAsset> joyAssets;
    private JoyAssetsListApi joyAssetsListApi;
    /**
     * Number of the next page to request; it only advances after a response whose code is a
     * success.
     */
    private int pageNum = 1;

    @Override
    protected ActivityJoySealBinding getViewBinding() {
        return ActivityJoySealBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initView() {
        joyAssets = new ArrayList<>();
        if (gridJoySealAdapter == null){
            gridJoySealAdapter = new GridJoySealAdapter(context, joyAssets);
            binding.gridView.setAdapter(gridJoySealAdapter);
        }
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, JoySealDetailActivity.class);
            // Position indexes the same list the adapter shows, so the tapped item is what gets
            // passed under the "joyAsset" key.
            intent.putExtra("joyAsset", joyAssets.get(position));
            startActivity(intent);
        });
        binding.ldlGrid.setBindView(binding.gridView);
        binding.ldlGrid.showLoading();
        binding.ldlGrid.setRefreshListener(v->{
            pageNum = 1;
            loadData();
        });
        // Load-more leaves pageNum as the success handler left it, so it asks for the page after
        // the last one that loaded.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout-> loadData());
        binding.refreshLayout.setOnRefreshListener(refreshLayout-> {
            pageNum = 1;
            loadData();
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        loadData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadData(){
        if (joyAssetsListApi == null){
            joyAssetsListApi = new JoyAssetsListApi();
        }
        joyAssetsListApi.setPageNum(pageNum);
        // On page 1 the grid is emptied before the request goes out, so old rows are gone even if
        // the refresh then fails.
        if (pageNum == 1){
            joyAssets.clear();
            gridJoySealAdapter.notifyDataSetChanged();
        }
        joyAssetsListApi.start(new JsonCallBack(JoySealActivity.this){
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void success(String data) {
                super.success(data);
                if (JoySealActivity.this.isFinishing()){
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (API.CodeSuccess == jsonObject.getIntValue("code")){
                        String rows = jsonObject.getString("rows");
                        int total = jsonObject.getIntValue("total");
                        List<JoyAsset> temp = JSONArray.parseArray(rows, JoyAsset.class);
                        // An empty or missing page leaves the list and the loading view as they
                        // are; the emptiness check below handles that case.
                        if (null != temp && !temp.isEmpty()){
                            binding.ldlGrid.showSuccess();
                            joyAssets.addAll(temp);
                            gridJoySealAdapter.notifyDataSetChanged();
                        }
                        int count = addOneIfNotDivisible(total, API.PAGE_SIZE);
                        // pageNum still holds the page just loaded; for example, with a count of
                        // 3, the third page turns off load-more, and with total 0 the count is 0,
                        // so page 1 already ends it.
                        if (pageNum >= count){
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            binding.refreshLayout.setNoMoreData(false);
                        }
                        pageNum++;
                        // Only shows the empty view when no rows exist at all, not when a later
                        // page comes back empty.
                        if (joyAssets.isEmpty()){
                            binding.ldlGrid.showEmpty();
                        }
                    }
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }catch (Exception e){
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void error(String errorMsg) {
                super.error(errorMsg);
                if (JoySealActivity.this.isFinishing()){
                    return;
                }
                // A first-page failure swaps the grid for the error view, whose retry listener
                // reloads page 1; later pages only stop the indicators and keep the rows already
                // shown.
                if (pageNum == 1){
                    binding.ldlGrid.showError(errorMsg);
                    binding.refreshLayout.finishRefresh();
                }else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Ceiling division used for the page count: 25 and 10 give 3, 20 and 10 give 2, and 0 gives 0;
     * a y of 0 throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int x, int y) {
        if (x % y != 0) {
            return x / y + 1;
        } else {
            return x / y;
        }
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v-> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (joyAssetsListApi != null){
            joyAssetsListApi.stop();
        }
    }
}
