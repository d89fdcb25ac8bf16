/*
 * Loads the available paid packages from the server, lets the user pick one and pay by Alipay or
 * WeChat, then checks the order and stores the updated account. loadData fills
 * sealpavilionVipPrices and selects its first entry; grid taps move selectIndex, and the radio
 * group sets payType. The pay button calls alipay or wechat, which create an order for the
 * selected price id, keep outTradeNo and truePayType, and pass the server's parameters to
 * PayUtils. An EventMessage of type 100 then starts a delayed order check through the API matching
 * truePayType. onDestroy stops every API and removes the delayed check.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.common.pay.PayUtils;
import com.drasaria.sealpavilion.databinding.ActivityPkgBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.mine.adapter.GridVipAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionVip;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionVipPrice;
import com.drasaria.sealpavilion.mvvm.mine.service.AlipayApi;
import com.drasaria.sealpavilion.mvvm.mine.service.CheckAlipayApi;
import com.drasaria.sealpavilion.mvvm.mine.service.CheckWechatApi;
import com.drasaria.sealpavilion.mvvm.mine.service.PkgListApi;
import com.drasaria.sealpavilion.mvvm.mine.service.WechatApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PkgActivity extends BaseAppCompatActivity<ActivityPkgBinding> {

    private List<AppSealpavilionVipPrice> sealpavilionVipPrices;
    private GridVipAdapter gridVipAdapter;
    /**
     * Index into sealpavilionVipPrices; each successful load resets it to 0, and the pay methods
     * read the price id at this index.
     */
    private int selectIndex;//选中的位置
    private PkgListApi pkgListApi;

    private AlipayApi alipayApi;
    private WechatApi wechatApi;
    private CheckAlipayApi checkAlipayApi;
    private CheckWechatApi checkWechatApi;
    /**
     * Set by the radio group: 0 when the checked button reads 支付宝, otherwise 1; it starts at 0, so
     * the pay button begins with Alipay.
     */
    private int payType = 0;//支付方式
    /**
     * Order number from the last created order; while empty or null the type-100 event is ignored,
     * and a final check result other than 777 clears it.
     */
    private String outTradeNo;
    /**
     * Recorded only when an order is created, so changing the radio button afterwards does not
     * change which check API runs.
     */
    private int truePayType = 0;//真正的支付方式
    private PayUtils payUtils;
    /**
     * Created anew for each type-100 event; onDestroy clears the pending callbacks of the latest
     * one.
     */
    private Handler handler;

    @Override
    protected ActivityPkgBinding getViewBinding() {
        return ActivityPkgBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        sealpavilionVipPrices = new ArrayList<>();
        if (gridVipAdapter == null) {
            gridVipAdapter = new GridVipAdapter(context, sealpavilionVipPrices);
        }
        binding.gridview.setAdapter(gridVipAdapter);
        binding.gridview.setOnItemClickListener((parent, view, position, id) -> {
            // The old entry is unchecked before selectIndex moves, so at most one entry stays
            // checked.
            sealpavilionVipPrices.get(selectIndex).setChecked(false);
            selectIndex = position;
            sealpavilionVipPrices.get(position).setChecked(true);
            // Shows the picked price, e.g. a price of 6 reads ￥6.
            binding.tvPrice.setText(String.format("￥%s", sealpavilionVipPrices.get(position).getPrice()));
            gridVipAdapter.notifyDataSetChanged();
        });
        binding.ldl.setBindView(binding.scrollView);
        // Retry from the error or empty view repeats the whole load.
        binding.ldl.setRefreshListener(view -> {
            loadData();
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        if (pkgListApi == null) {
            pkgListApi = new PkgListApi();
        }
        pkgListApi.start(new Callback() {
            @Override
            public void before(Request request) {
                binding.ldl.showLoading();
            }

            @Override
            public void success(String response) {
                super.success(response);
                // Skips UI work once the activity is closing, since the response can arrive after
                // finish.
                if (isFinishing()) return;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (200 == jsonObject.getIntValue("code")) {
                        // An empty package list shows the empty view and returns early, so the VIP
                        // text and the pay bar stay hidden.
                        List<AppSealpavilionVipPrice> priceList = JSONArray.parseArray(jsonObject.getString("data"), AppSealpavilionVipPrice.class);
                        if (priceList == null || priceList.isEmpty()) {
                            binding.ldl.showEmpty();
                            return;
                        }
                        if (priceList != null && !priceList.isEmpty()) {
                            // The first package is selected by default, and the list is changed in
                            // place because the adapter was built on it.
                            selectIndex = 0;
                            priceList.get(0).setChecked(true);
                            binding.tvPrice.setText("￥" + priceList.get(0).getPrice());
                            sealpavilionVipPrices.clear();
                            sealpavilionVipPrices.addAll(priceList);
                            gridVipAdapter.notifyDataSetChanged();
                        }
                        // The "vip" object fills the description and prompt; an enable value of 0
                        // shows that payment option and any other value hides it.
                        AppSealpavilionVip vip = JSONObject.parseObject(jsonObject.getString("vip"), AppSealpavilionVip.class);
                        binding.tvContent.setText(vip.getVipContent());
                        binding.tvPrompt.setText(vip.getVipPrompt());
                        binding.radioAliay.setVisibility(vip.getAlipayEnable() == 0 ? View.VISIBLE : View.GONE);
                        binding.radioWx.setVisibility(vip.getWechatEnable() == 0 ? View.VISIBLE : View.GONE);
                        // The pay bar appears only after a full successful load.
                        binding.llBottom.setVisibility(View.VISIBLE);
                        binding.ldl.showSuccess();
                    } else {
                        showToast(jsonObject.getString("msg"));
                        binding.ldl.showError();
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                    binding.ldl.showError();
                }
            }

            @Override
            public void error(String msg) {
                if (isFinishing()) return;
                binding.ldl.showError(msg);
            }
        });
    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Sends the tap to the channel picked in the radio group.
        binding.tvPay.setOnClickListener(view -> {
            if (payType == 0) {
                alipay();
            } else if (payType == 1) {
                wechat();
            }
        });
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The choice is made from the checked button's label, so the labels must stay 支付宝 and
            // the WeChat text; any other label counts as WeChat.
            String text = ((RadioButton) findViewById(group.getCheckedRadioButtonId())).getText().toString();
            if ("支付宝".equals(text)) {
                binding.tvPay.setBackgroundResource(R.color.alipay);
                payType = 0;
            } else {
                binding.tvPay.setBackgroundResource(R.color.wechat);
                payType = 1;
            }
            // The button reads the label plus 支付, e.g. 支付宝支付.
            binding.tvPay.setText(String.format("%s支付", text));
        });
    }

    /**
     * Creates a WeChat order for the selected price id; on code 200 the "data" string is the
     * payment parameter, and outTradeNo and truePayType are stored before PayUtils.pay with
     * channel 1 so the later check knows which order to query.
     */
    private void wechat() {
        initKProgressHUD("正在创建订单...");
        if (wechatApi == null) {
            wechatApi = new WechatApi();
        }
        wechatApi.setPid(sealpavilionVipPrices.get(selectIndex).getId());
        wechatApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String response) {
                super.success(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (200 == jsonObject.getIntValue("code")) {
                        String params = jsonObject.getString("data");
                        showToast("正在启动支付...");
                        outTradeNo = jsonObject.getString("outTradeNo");
                        truePayType = 1;
                        // Created once and reused for later payments by either channel.
                        if (payUtils == null) {
                            payUtils = new PayUtils(PkgActivity.this);
                        }
                        payUtils.pay(1, params);
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as wechat but with the Alipay order API, truePayType 0 and PayUtils channel 2.
     */
    private void alipay() {
        initKProgressHUD("正在创建订单...");
        kProgressHUD.setDetailsLabel(null);
        if (alipayApi == null) {
            alipayApi = new AlipayApi();
        }
        alipayApi.setPid(sealpavilionVipPrices.get(selectIndex).getId());
        alipayApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String response) {
                super.success(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (200 == jsonObject.getIntValue("code")) {
                        String params = jsonObject.getString("data");
                        showToast("正在启动支付...");
                        outTradeNo = jsonObject.getString("outTradeNo");
                        truePayType = 0;
                        if (payUtils == null) {
                            payUtils = new PayUtils(PkgActivity.this);
                        }
                        payUtils.pay(2, params);
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Type 100 is the payment-success message; it shows a waiting dialog and runs the check 2000
     * ms later.
     */
    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        if (message.getType() == 100) {
            // No pending order means nothing to check, e.g. after a check has already cleared
            // outTradeNo.
            if (isNull(outTradeNo)) return;
            initKProgressHUD("支付成功，请耐心等待");
            kProgressHUD.setDetailsLabel("正在查询订单状态...");
            kProgressHUD.show();
            handler = new Handler();
            handler.postDelayed(() -> {
                // Picks the check API from truePayType, the channel the order was made with, not
                // from the current radio choice.
                if (truePayType == 0) {
                    checkAlipay();
                } else if (truePayType == 1) {
                    checkWechat();
                }
            }, 2000);
        }
    }

    /**
     * Asks the server for the order state: 200 returns the updated account, 777 means not settled
     * yet, and any other code ends the order with the server's message.
     */
    private void checkWechat() {
        if (checkWechatApi == null) {
            checkWechatApi = new CheckWechatApi();
        }
        checkWechatApi.setOutTradeNo(outTradeNo);
        checkWechatApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String response) {
                super.success(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        DmxAccount dmxAccount = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        // The account from the server replaces the stored one, and outTradeNo is
                        // cleared so a repeated success event does not check again.
                        DataBaseHelper.getInstance().save(dmxAccount);
                        outTradeNo = "";
                        new XPopup.Builder(PkgActivity.this.context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "恭喜您，下载次数充值到账。", "", "确定",
                                        () -> EventBus.getDefault().post(new EventMessage(3)), null, true)
                                .show();
                    } else if (777 == code) {
                        // outTradeNo is kept here, so "去查询" repeats the check for the same order;
                        // "不需要" leaves it pending.
                        new XPopup.Builder(PkgActivity.this.context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", msg, "不需要", "去查询",
                                        () -> {
                                            checkWechat();
                                        }, null, false)
                                .show();
                    } else {
                        showToast(msg);
                        // Any other code ends this order, so a later type-100 event is ignored
                        // until a new order is created.
                        outTradeNo = "";
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors checkWechat with the Alipay check API, including the same handling for codes 200 and
     * 777.
     */
    private void checkAlipay() {
        if (checkAlipayApi == null) {
            checkAlipayApi = new CheckAlipayApi();
        }
        checkAlipayApi.setOutTradeNo(outTradeNo);
        checkAlipayApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String response) {
                super.success(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    int code = jsonObject.getIntValue("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        DmxAccount dmxAccount = JSONObject.parseObject(jsonObject.getString("data"), DmxAccount.class);
                        DataBaseHelper.getInstance().save(dmxAccount);
                        outTradeNo = "";
                        new XPopup.Builder(PkgActivity.this.context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "恭喜您，下载次数充值到账。", "", "确定",
                                        () -> EventBus.getDefault().post(new EventMessage(3)), null, true)
                                .show();
                    } else if (777 == code) {
                        new XPopup.Builder(PkgActivity.this.context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", msg, "不需要", "去查询",
                                        () -> {
                                            // Re-queries the same outTradeNo, which is still set
                                            // at this point.
                                            checkAlipay();
                                        }, null, false)
                                .show();
                    } else {
                        showToast(msg);
                        outTradeNo = "";
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops requests that are still running so their callbacks do not act on the destroyed
        // activity.
        if (pkgListApi != null) pkgListApi.stop();
        if (alipayApi != null) alipayApi.stop();
        if (wechatApi != null) wechatApi.stop();
        if (checkAlipayApi != null) checkAlipayApi.stop();
        if (checkWechatApi != null) checkWechatApi.stop();
        // Drops a pending delayed check so it does not start after the activity is gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
