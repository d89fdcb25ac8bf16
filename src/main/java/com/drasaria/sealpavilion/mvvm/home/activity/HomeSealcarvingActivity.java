/*
 * Browses seal-carving templates in two steps. One request loads the categories, and a second
 * loads the assets of the selected category into a grid. load fills assetsTypeList, preselects the
 * first entry, sets typeId, and calls setCategoryData and then loadAssets. Category taps change
 * typeId and selectIndex, clear sealAssetList and reload, throttled by a shared one-second
 * timestamp. Tapping an asset records a view and opens the carving screen, or a login popup when
 * there is no account.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityHomeSealcarvingBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridAssetAdapter;
import com.drasaria.sealpavilion.mvvm.home.adapter.ListCategoryAdapter;
import com.drasaria.sealpavilion.mvvm.home.model.AssetsType;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.service.AssetsListApi;
import com.drasaria.sealpavilion.mvvm.home.service.AssetsTypeApi;
import com.drasaria.sealpavilion.mvvm.home.service.ViewNumApi;

import java.util.ArrayList;
import java.util.List;

public class HomeSealcarvingActivity extends BaseAppCompatActivity<ActivityHomeSealcarvingBinding> {

    /**
     * Static, so the click throttle is shared by every instance of this activity.
     */
    private static long lastClickTime;
    /**
     * Milliseconds that must pass between two accepted category changes.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private GridAssetAdapter gridAssetAdapter;
    private ListCategoryAdapter categoryAdapter;
    private AssetsTypeApi assetsTypeApi;
    private AssetsListApi assetsListApi;
    private ViewNumApi viewNumApi;
    private List<AssetsType> assetsTypeList;
    private List<SealAsset> sealAssetList;
    /**
     * Category sent with each assets request; it is also compared with returned rows to drop
     * responses for a category that is no longer selected.
     */
    private int typeId = 1;
    /**
     * Position in assetsTypeList whose selected flag is currently set.
     */
    private int selectIndex;

    private int pageNum = 1;

    @Override
    protected ActivityHomeSealcarvingBinding getViewBinding() {
        return ActivityHomeSealcarvingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        binding.ldlGrid.setBindView(binding.gridview);
        // Two state layouts: ldl covers the whole content while categories load, and ldlGrid
        // covers only the asset grid.
        binding.ldl.setBindView(binding.rl);
        binding.ldl.showLoading();
    }

    @Override
    protected void initData() {
        sealAssetList = new ArrayList<>();
        if (gridAssetAdapter == null) {
            gridAssetAdapter = new GridAssetAdapter(context, sealAssetList);
            binding.gridview.setAdapter(gridAssetAdapter);

            binding.gridview.setOnItemClickListener((parent, view, position, id) -> {
                SealAsset sealAsset = sealAssetList.get(position);
                // The view is recorded before the login check, so taps by users without an account
                // are counted too.
                viewNum(sealAsset.getId());

                // When queryAccount returns null, the login popup is shown instead of opening the
                // carving screen.
                if (queryAccount() == null) {
                    DmxPopup.showLoginPopup(context, "篆刻印章功能");
                    return;
                }

                Intent intent = new Intent(context, SealcarvingActivity.class);
                intent.putExtra("sealAsset", sealAsset);
                startActivity(intent);
            });
        }

        binding.ldl.setRefreshListener(view -> {
            load();
        });

        binding.ldlGrid.setRefreshListener(view -> {
            loadAssets();
        });

        load();
    }


    /**
     * Loads the category list and, on success, starts loading assets for the first category.
     */
    private void load() {
        if (assetsTypeApi == null)
            assetsTypeApi = new AssetsTypeApi();

        assetsTypeApi.start(new JsonCallBack() {
            @Override
            public void success(String json) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject obj = JSONObject.parseObject(json);
                    if (API.CodeSuccess == obj.getIntValue("code")) {
                        String data = obj.getString("data");
                        assetsTypeList = JSONArray.parseArray(data, AssetsType.class);
                        if (assetsTypeList != null && !assetsTypeList.isEmpty()) {
                            binding.ldl.showSuccess();
                            // The first category is preselected so the grid has a type to load
                            // immediately.
                            assetsTypeList.get(0).setSelected(true);
                            selectIndex = 0;
                            pageNum = 1;
                            typeId = assetsTypeList.get(selectIndex).getId();
                            // The list adapter and its tap listener are only created on the first
                            // successful load.
                            setCategoryData();

                            loadAssets();
                        } else {
                            binding.ldl.showEmpty();
                        }
                    } else {
                        showToast(obj.getString("msg"));
                        binding.ldl.showError();
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                    binding.ldl.showError();
                }
            }

            @Override
            public void error(String msg) {
                if (isFinishing()) {
                    return;
                }
                binding.ldl.showError(msg);
            }
        });
    }

    private void setCategoryData() {

        if (categoryAdapter == null) {
            categoryAdapter = new ListCategoryAdapter(context, assetsTypeList);
            binding.listView.setAdapter(categoryAdapter);
            binding.listView.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping the category that is already selected does nothing.
                if (selectIndex == position) {
                    return;
                }
                long time = System.currentTimeMillis();
                // Example: with taps at 5000 ms and 5600 ms, the difference is 600, which is below
                // 1000, so the second tap is ignored.
                if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = time;
                    assetsTypeList.get(selectIndex).setSelected(false);
                    selectIndex = position;
                    typeId = assetsTypeList.get(position).getId();
                    assetsTypeList.get(position).setSelected(true);
                    categoryAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    // Cleared before the request so the grid never mixes assets from two
                    // categories.
                    sealAssetList.clear();
                    binding.ldlGrid.showLoading();
                    loadAssets();
                }
            });
        }
    }


    private void loadAssets() {
        if (assetsListApi == null)
            assetsListApi = new AssetsListApi();

        assetsListApi.setTypeId(typeId);
        assetsListApi.setPageNum(pageNum);
        // Requests up to 50 assets per call.
        assetsListApi.setPageSize(50);
        assetsListApi.start(new JsonCallBack() {
            @Override
            public void success(String json) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject obj = JSONObject.parseObject(json);
                    if (API.CodeSuccess == obj.getIntValue("code")) {
                        String data = obj.getString("rows");
                        List<SealAsset> arrayList = JSONArray.parseArray(data, SealAsset.class);
                        if (arrayList != null && !arrayList.isEmpty()) {
                            // Only the first row's typeId is checked. If the user switched from
                            // category 1 to category 2 while the first request was running, rows
                            // tagged 1 are discarded.
                            if (arrayList.get(0).getTypeId() == typeId) {
                                sealAssetList.addAll(arrayList);
                                gridAssetAdapter.notifyDataSetChanged();
                                binding.ldlGrid.showSuccess();
                            }
                        } else if (sealAssetList.isEmpty()) {
                            binding.ldlGrid.showEmpty();
                        }
                    } else {
                        binding.ldlGrid.showError();
                    }
                } catch (Exception e) {
                    binding.ldlGrid.showError();
                }
            }

            @Override
            public void error(String msg) {
                binding.ldlGrid.showError();
            }
        });
    }

    /**
     * Sends the asset id with no callback, so the result of the view count is ignored.
     */
    private void viewNum(int id) {
        if (viewNumApi == null)
            viewNumApi = new ViewNumApi();

        viewNumApi.setPid(id);
        viewNumApi.start(null);
    }


    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both APIs are created lazily and may still be null when the activity is destroyed.
        if (assetsListApi != null) {
            assetsListApi.stop();
        }
        if (assetsTypeApi != null) {
            assetsTypeApi.stop();
        }
    }
}
