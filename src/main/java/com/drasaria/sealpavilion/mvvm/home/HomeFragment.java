/*
 * Runs the home screen: it sizes the top banner to half the screen width, loads banner rows from
 * BannerApi into a looping image carousel, and fetches a usage count to show in an animated tip
 * line. Four entry tiles and banner taps lead to other screens, and the fourth tile needs a
 * logged-in account with a non-zero VIP status. updateFlag links the resume fetch and the event
 * handler: a success code clears it so later resumes skip the request, and event type 313 sets it
 * again and posts a usage record. onDestroyView stops whichever of the three API objects were
 * created.
 */
package com.drasaria.sealpavilion.mvvm.home;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.UpgradeCheck;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.dmx.DmxPopup;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.databinding.FragmentHomeBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseFragment;
import com.drasaria.sealpavilion.mvvm.base.RecyclerViewHolder;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.CircleSealActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.CustomSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeEnterpriseActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.HomeSealcarvingActivity;
import com.drasaria.sealpavilion.mvvm.home.activity.JoySealActivity;
import com.drasaria.sealpavilion.mvvm.home.model.HomeBanner;
import com.drasaria.sealpavilion.mvvm.home.service.AppUsedCollectionApi;
import com.drasaria.sealpavilion.mvvm.home.service.AppUsedDataApi;
import com.drasaria.sealpavilion.mvvm.home.service.BannerApi;
import com.drasaria.sealpavilion.mvvm.mine.activity.AccountInfoActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.FeedbackActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.MemberCenterActivity;
import com.drasaria.sealpavilion.mvvm.mine.activity.PkgActivity;
import com.drasaria.sealpavilion.tools.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment
        extends BaseFragment<FragmentHomeBinding>
        implements OnBannerListener<HomeBanner> {

    /**
     * Created lazily in loadBanner, reused for later loads, and stopped in onDestroyView.
     */
    private BannerApi advApi;
    private BannerAdapter bannerAdapter;
    /**
     * Backs the banner adapter and is read by position in OnBannerClick. It is cleared and
     * refilled in place, so the adapter built over it keeps the same list object.
     */
    private List<HomeBanner> homeBannerList;

    /**
     * Starts true so the first resume fetches the usage count. It is cleared on a success code and
     * set again only by event type 313.
     */
    private boolean updateFlag = true;
    private AppUsedDataApi usedDataApi;
    private AppUsedCollectionApi usedCollectionApi;

    @Override
    protected FragmentHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View rootView) {
        // The banner height is half the screen width, for a 2:1 ratio. For example, a 1080 px wide
        // screen gives a 540 px banner.
        int screenWidth = ScreenUtils.getScreenWidth(mActivity);
        screenWidth /= 2;
        ScreenUtils.setWidgetHeight(binding.topBanner, screenWidth);
    }


    @Override
    public void initData(View rootView) {
        // The list must exist before loadBanner's callback fills it and before a banner tap reads
        // from it.
        homeBannerList = new ArrayList<>();
        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, but usedData returns at once while updateFlag is false.
        usedData();
    }

    @Override
    public void setListener(View rootView) {
        binding.llHome1.setOnClickListener(this::onViewClicked);
        binding.llHome2.setOnClickListener(this::onViewClicked);
        binding.llHome3.setOnClickListener(this::onViewClicked);
        binding.llHome4.setOnClickListener(this::onViewClicked);
    }

    /**
     * The first two tiles open their screens directly. The third goes through toPageCheckLogin.
     * The fourth checks the account inline so it can show its own popups.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home1:
                toPage(HomeEnterpriseActivity.class);
                break;

            case R.id.ll_home2:
                toPage(HomeSealcarvingActivity.class);
                break;

            case R.id.ll_home3:
                toPageCheckLogin(JoySealActivity.class);
                break;

            case R.id.ll_home4:
                // A missing account shows the login popup labelled with this feature. A VIP status
                // of exactly 0 shows the VIP popup. Any other status opens the custom carving
                // screen.
                DmxAccount dmxAccount = queryAccount();
                if (dmxAccount == null) {
                    DmxPopup.showLoginPopup(mActivity, "高级篆刻");
                    return;
                }
                if (dmxAccount.getVipStatus() == 0) {
                    DmxPopup.showVipPopup(mActivity);
                    return;
                }
                toPage(CustomSealcarvingActivity.class);
                break;
        }
    }

    private void loadBanner() {
        if (advApi == null) {
            advApi = new BannerApi();

        }
        advApi.start(new JsonCallBack() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    int code = jsonObject.getIntValue("code");
                    // Only a response whose code equals API.CodeSuccess is used. Any other code,
                    // or any parse exception caught below, leaves the banner as it was.
                    if (API.CodeSuccess == code) {
                        String rows = jsonObject.getString("rows");

                        List<HomeBanner> bannerList = JSONArray.parseArray(rows, HomeBanner.class);
                        // Missing or empty rows hide the banner and leave the previous list and
                        // adapter untouched.
                        if (bannerList == null || bannerList.isEmpty()) {
                            binding.topBanner.setVisibility(View.GONE);
                            return;
                        }
                        homeBannerList.clear();
                        homeBannerList.addAll(bannerList);

                        binding.topBanner.setVisibility(View.VISIBLE);

                        // A new adapter is built on each successful load. Each page inflates
                        // item_banner_image, and Glide loads the row's banner picture into
                        // iv_banner.
                        bannerAdapter = new BannerAdapter<HomeBanner, RecyclerViewHolder>(homeBannerList) {
                            @Override
                            public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                                return RecyclerViewHolder.getHolder(mActivity, parent, R.layout.item_banner_image);
                            }

                            @Override
                            public void onBindView(RecyclerViewHolder holder, HomeBanner model, int position, int size) {
                                ImageView iv_banner = (ImageView) holder.findViewById(R.id.iv_banner);
                                Glide.with(mActivity).load(model.getBannerPic()).into(iv_banner);
                            }
                        };

                        // The carousel gets a corner radius of 30, a circle indicator with widths
                        // 20 and 24, and a 5000 ms loop time between pages.
                        binding.topBanner.setBannerRound(30);
                        binding.topBanner.setAdapter(bannerAdapter, true)
                                .setIndicator(new CircleIndicator(mActivity))
                                .setIndicatorWidth(20, 24)
                                .setLoopTime(5000)
                        ;
                        // The fragment itself is the listener, so taps reach OnBannerClick.
                        binding.topBanner.setOnBannerListener(HomeFragment.this);
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    private void usedData() {
        if (!updateFlag) {
            return;
        }
        if (usedDataApi == null) {
            usedDataApi = new AppUsedDataApi();
        }
        // The request body is the JSON object {"useType":"sealpavilion"}.
        Map<String, String> map = new HashMap<>();
        map.put("useType", "sealpavilion");
        usedDataApi.setParams(JSONObject.toJSONString(map));
        usedDataApi.start(new JsonCallBack() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    int code = jsonObject.getIntValue("code");
                    if (API.CodeSuccess == code) {
                        // The flag is cleared as soon as the code succeeds, before the data is
                        // parsed. So even if parsing fails below, later resumes skip the request
                        // until event 313 sets the flag again.
                        updateFlag = false;

                        String data = jsonObject.getString("data");
                        JSONObject dataObj = JSONObject.parseObject(data);
                        int useNum = dataObj.getIntValue("useNum");
                        // The "#,###" pattern groups thousands, so 1234567 is shown as
                        // "1,234,567".
                        if (useNum > 0) {
                            DecimalFormat df = new DecimalFormat("#,###");
                            String str = df.format(useNum);
                            binding.tvTips.setText(String.format("本平台已累计制作印章超过 %s 次", str));

                            // The slide-in runs only while the tip's alpha is 0. It starts one
                            // view-height above its place, then moves down and fades to alpha 1
                            // over 500 ms after a 500 ms delay. Once the alpha reaches 1, later
                            // fetches only replace the text.
                            if (binding.tvTips.getAlpha() == 0) {
                                binding.tvTips.setVisibility(View.VISIBLE);
                                binding.tvTips.setAlpha(0);
                                binding.tvTips.setTranslationY(-binding.tvTips.getHeight());
                                binding.tvTips.animate()
                                        .translationY(0)
                                        .alpha(1)
                                        .setDuration(500)
                                        .setStartDelay(500)
                                        .start();
                            }
                        } else {
                            // A count of zero or less hides the tip.
                            binding.tvTips.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Posts a usage record with useType and userId and ignores the response. It is called only
     * from the event handler.
     */
    private void usedCollection() {

        if (usedCollectionApi == null) {
            usedCollectionApi = new AppUsedCollectionApi();
        }
        DmxAccount dmxAccount = queryAccount();
        // Without an account the userId is sent as the string "0".
        int userId = dmxAccount != null ? dmxAccount.getId() : 0;
        Map<String, String> map = new HashMap<>();
        map.put("useType", "sealpavilion");
        map.put("userId", userId + "");
        usedCollectionApi.setParams(JSONObject.toJSONString(map));
        usedCollectionApi.start(new JsonCallBack() {
            @Override
            public void success(String json) {

            }
        });
    }

    /**
     * The banner is read from homeBannerList by position. Its type selects the action: type 1
     * opens WebActivity, type 2 opens an external viewer, type 3 opens the app market, and any
     * other type falls through to goPage.
     */
    @Override
    public void OnBannerClick(HomeBanner data, int position) {
        HomeBanner homeBanner = homeBannerList.get(position);
        int type = homeBanner.getType();
        String goUrl = homeBanner.getGoUrl();

        //跳转类型：1内部；2原生浏览器打开；3跳转应用市场；
        if (type == 1) {
            // An empty goUrl makes the tap do nothing.
            if (!TextUtils.isEmpty(goUrl)) {
                toPage(WebActivity.class, "showUrl", goUrl);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(goUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(android.net.Uri.parse(goUrl));
                startActivity(intent);
            }

        } else if (type == 3) {
            String marketUrl = "market://details?id=" + homeBanner.getMarketUrl();
            Uri uri = Uri.parse(marketUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no activity resolves the market URI, the tap falls back to opening goUrl
            // externally. If goUrl is also empty, nothing happens.
            List<ResolveInfo> infos = mActivity.getPackageManager().queryIntentActivities(intent, 0);
            if (infos != null && !infos.isEmpty()) {
                startActivity(intent);
            } else if (!TextUtils.isEmpty(goUrl)) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(android.net.Uri.parse(goUrl));
                startActivity(intent1);
            }

        } else {
            // goPage values 1 to 7 each map to one screen or action. Values 2, 4 and 5 go through
            // the login check, value 3 runs the upgrade check, and other values are ignored.
            switch (homeBanner.getGoPage()) {
                case 1:
                    toPage(FeedbackActivity.class);
                    break;

                case 2:
                    toPageCheckLogin(MemberCenterActivity.class);
                    break;

                case 3:
                    // The progress HUD is initialized with its label before kProgressHUD is passed
                    // to UpgradeCheck.
                    initKProgressHUD("正在请求...");
                    UpgradeCheck.getInstance(mActivity)
                            .start(kProgressHUD);
                    break;

                case 4:

                    toPageCheckLogin(PkgActivity.class);
                    break;

                case 5:
                    toPageCheckLogin(AccountInfoActivity.class);
                    break;

                case 6:
                    toPage(HomeEnterpriseActivity.class);
                    break;

                case 7:
                    toPage(CircleSealActivity.class);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        // Type 313 sets updateFlag again so the next onResume refetches the count, and it posts a
        // usage record right away.
        if (msg.getType() == 313) {
            updateFlag = true;

            usedCollection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each API object is created lazily, so each one is null-checked and stopped only if it
        // exists.
        if (advApi != null) {
            advApi.stop();
        }
        if (usedDataApi != null) {
            usedDataApi.stop();
        }
        if (usedCollectionApi != null) {
            usedCollectionApi.stop();
        }
    }

}
