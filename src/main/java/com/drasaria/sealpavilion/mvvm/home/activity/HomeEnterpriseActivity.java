/*
 * Shows a paged grid of seal templates of asset type 5 and sends each tap to an editing screen
 * chosen by the asset's sealYy value. initView builds the adapter over sealAssetList and wires the
 * retry, pull-to-refresh and load-more gestures. initData then makes the first loadData call.
 * loadData reads and advances pageNum, which the refresh paths reset to 1, and that value decides
 * whether a response replaces or extends the list. A help button opens a confirm dialog that asks
 * for photo-read permission before opening the feedback screen.
 */
package com.drasaria.sealpavilion.mvvm.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.common.dmx.DmxPermission;
import com.drasaria.sealpavilion.common.dmx.call.Call;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.ActivityHomeEnterpriseBinding;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridCustomAssetAdapter;
import com.drasaria.sealpavilion.mvvm.home.model.SealAsset;
import com.drasaria.sealpavilion.mvvm.home.service.AssetsListApi;
import com.drasaria.sealpavilion.mvvm.mine.activity.FeedbackActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeEnterpriseActivity extends BaseAppCompatActivity<ActivityHomeEnterpriseBinding> {

    private GridCustomAssetAdapter gridAssetAdapter;
    private AssetsListApi assetsListApi;
    /**
     * The list handed to the adapter; loadData clears or extends it and then calls
     * notifyDataSetChanged, and item taps read from it by position.
     */
    private List<SealAsset> sealAssetList;
    /**
     * Next page to request. A value of 1 means the response replaces the current list instead of
     * appending to it.
     */
    private int pageNum = 1;

    @Override
    protected ActivityHomeEnterpriseBinding getViewBinding() {
        return ActivityHomeEnterpriseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        sealAssetList = new ArrayList<>();
        if (gridAssetAdapter == null) {
            gridAssetAdapter = new GridCustomAssetAdapter(context, sealAssetList);
            binding.gridView.setAdapter(gridAssetAdapter);
        }

        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values 1 to 5 open a screen straight away. Value 0 first needs the template's
                // background bitmap, so it goes through the asynchronous toDzCommonSealActivity.
                // Values outside 0 to 5 fall through the switch and do nothing.
                int sealYy = sealAssetList.get(position).getSealYy();
                switch (sealYy) {
                    case 0:
                        toDzCommonSealActivity(position);
                        break;
                    case 1:
                        toPage(OfficialSealActivity.class);
                        break;
                    case 2:
                        toPage(InvoiceSealActivity.class);
                        break;
                    case 3:
                        toPage(PrivateSealActivity.class);
                        break;
                    case 4:
                        // Cases 4 and 5 reuse the screens of cases 1 and 2 and pass an extra
                        // "type" of 2.
                        toPage(OfficialSealActivity.class, "type", 2);
                        break;
                    case 5:
                        toPage(InvoiceSealActivity.class, "type", 2);
                        break;
                }
            }
        });

        // ldlGrid wraps the grid and switches between loading, success, empty and error states;
        // its retry restarts from page 1.
        binding.ldlGrid.setBindView(binding.gridView);
        binding.ldlGrid.showLoading();
        binding.ldlGrid.setRefreshListener(view -> {
            pageNum = 1;
            loadData();
        });

        // Load-more keeps pageNum as the previous successful response left it, so it asks for the
        // following page.
        binding.refreshLayout.setOnLoadMoreListener(refresh -> {
            loadData();
        });

        binding.refreshLayout.setOnRefreshListener((RefreshLayout refresh) -> {
            pageNum = 1;
            loadData();
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        binding.ldlGrid.showLoading();
        // Both gestures stay off until a response shows that more pages exist (see the else branch
        // after the page count). If everything fits on one page, they are never enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        loadData();
    }

    private void toDzCommonSealActivity(int selectIndex) {
        initKProgressHUD(null);
        kProgressHUD.show();
        // The background image is loaded at full size and handed to the next screen as a PNG file,
        // together with the selected asset. The progress HUD is shown first and dismissed in both
        // the success and failure callbacks.
        Glide.with(context)
                .asBitmap()
                .load(sealAssetList.get(selectIndex).getSealBgPic())
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap may arrive after the user has left; returning here avoids
                        // starting a screen from a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(() -> kProgressHUD.dismiss());
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        byte[] bytes = outputStream.toByteArray();
                        Intent intent = new Intent(context, DzCommonSealActivity.class);
                        putBitmapExtra(intent, bytes);
                        intent.putExtra("sealAsset", sealAssetList.get(selectIndex));
                        startActivity(intent);
                    }

                    // Nothing to release: the bitmap is only used inside onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the user sees a retry toast and the HUD is dismissed, so the
                        // grid can be tapped again.
                        if (isFinishing()) {
                            return;
                        }
                        showToast("加载失败，请重新尝试");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kProgressHUD.dismiss();
                            }
                        });
                    }
                });

    }

    private void loadData() {
        if (assetsListApi == null)
            assetsListApi = new AssetsListApi();

        // This screen always requests type id 5.
        assetsListApi.setTypeId(5);
        assetsListApi.setPageNum(pageNum);
        assetsListApi.start(new JsonCallBack(this) {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = JSONObject.parseObject(json);
                    // A non-success code leaves the list and pageNum unchanged but still stops the
                    // refresh and load-more indicators below.
                    if (API.CodeSuccess == obj.getIntValue("code")) {
                        String rows = obj.getString("rows");
                        int total = obj.getIntValue("total");
                        List<SealAsset> data = JSONArray.parseArray(rows, SealAsset.class);
                        // An empty page leaves the list as it is; whether the empty view appears
                        // is decided by the check after pageNum++.
                        if (data != null && !data.isEmpty()) {
                            binding.ldlGrid.showSuccess();
                            if (pageNum == 1) {
                                sealAssetList.clear();
                            }

                            sealAssetList.addAll(data);
                            gridAssetAdapter.notifyDataSetChanged();
                        }
                        // Number of pages, rounded up. For example, total 25 with a page size of
                        // 10 gives 3; total 0 gives 0.
                        int size = addOneIfNotDivisible(total, API.PAGE_SIZE);
                        // With 0 pages, page 1 already counts as the last, so load-more ends with
                        // "no more data".
                        if (pageNum >= size) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.refreshLayout.setEnableRefresh(true);
                        }
                        // Advanced after every success-code response, including empty ones, so the
                        // next load-more asks for the following page.
                        pageNum++;

                        if(sealAssetList.isEmpty()){
                            binding.ldlGrid.showEmpty();
                        }
                    }
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                } catch (Exception e) {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void error(String msg) {
                // A first-page failure replaces the grid with the error view, whose retry restarts
                // at page 1. A later-page failure keeps the loaded items and only stops the
                // spinners.
                if (pageNum == 1) {
                    binding.ldlGrid.showError(msg);
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Ceiling division for non-negative values: 25 and 10 give 2 + 1 = 3, while 20 and 10 give 2.
     * A zero divisor throws ArithmeticException.
     */
    public static int addOneIfNotDivisible(int num, int divisor) {
        if (num % divisor != 0) {
            return num / divisor + 1;
        }
        return num / divisor;
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The dialog cannot be closed by back or by touching outside, only by its buttons. Only
        // the confirm button does anything: it asks for photo-read permission and opens feedback
        // once that is granted.
        binding.ivHelp.setOnClickListener(v -> new XPopup.Builder(context)
                .hasNavigationBar(true)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("尊敬的用户", "如果有使用疑问或者模版不满足您的需求，您可以去意见反馈提交说明，也可给出模版链接。【在反馈里留下联系方式，客服会在1～3个工作日内联系你。】",
                        "暂不", "去反馈", () -> DmxPermission.create().requestReadPhoto(context, new Call() {
                    @Override
                    public void success() {
                        toPage(FeedbackActivity.class);
                    }
                }), null, false)
                .show());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The API object is created lazily in loadData, so it is still null if no load ever ran.
        if (assetsListApi != null) {
            assetsListApi.stop();
        }
    }
}
