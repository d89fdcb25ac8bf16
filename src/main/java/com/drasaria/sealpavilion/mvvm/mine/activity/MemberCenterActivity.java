/*
 * Loads membership price tiers and payment settings from the server, lets the user pick a tier and
 * a payment channel, creates an order, starts payment, then asks the server whether the order is
 * paid. loadData fills sealpavilionVipPrices and selectIndex, which the grid click listener and
 * the pay button both read, and the radio group sets payType so the pay button calls alipay() or
 * wechat(). Each order call stores outTradeNo and truePayType; a type-100 EventMessage then makes
 * onEventMainThread wait 2000 ms and run checkAlipay or checkWechat with that order number. A
 * confirmed order saves the returned account, clears outTradeNo and offers a dialog that posts
 * EventMessage(3), while code 777 offers to query again. onDestroy drops the pending delayed check
 * and stops all five API objects.
 */
package com.drasaria.sealpavilion.mvvm.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.common.db.DataBaseHelper;
import com.drasaria.sealpavilion.common.http.callback.JsonCallBack;
import com.drasaria.sealpavilion.common.pay.PayUtils;
import com.drasaria.sealpavilion.databinding.ActivityMemberCenterBinding;
import com.drasaria.sealpavilion.mvvm.account.model.DmxAccount;
import com.drasaria.sealpavilion.mvvm.base.BaseAppCompatActivity;
import com.drasaria.sealpavilion.mvvm.base.WebActivity;
import com.drasaria.sealpavilion.mvvm.mine.adapter.GridVipAdapter;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionVip;
import com.drasaria.sealpavilion.mvvm.mine.model.AppSealpavilionVipPrice;
import com.drasaria.sealpavilion.mvvm.mine.service.AlipayApi;
import com.drasaria.sealpavilion.mvvm.mine.service.CheckAlipayApi;
import com.drasaria.sealpavilion.mvvm.mine.service.CheckWechatApi;
import com.drasaria.sealpavilion.mvvm.mine.service.VipListApi;
import com.drasaria.sealpavilion.mvvm.mine.service.WechatApi;
import com.drasaria.sealpavilion.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class MemberCenterActivity extends BaseAppCompatActivity<ActivityMemberCenterBinding> {

    /**
     * Same list instance is handed to the adapter in initView, so loadData replaces its contents
     * instead of the reference to keep the grid in sync.
     */
    private List<AppSealpavilionVipPrice> sealpavilionVipPrices;
    private GridVipAdapter gridVipAdapter;
    /**
     * Index of the checked tier in sealpavilionVipPrices; alipay() and wechat() read the product
     * id at this index, so it must stay inside the list bounds.
     */
    private int selectIndex;
    private VipListApi vipListApi;
    private PayUtils payUtils;
    /**
     * Order number of the payment still waiting for confirmation; it is reset to an empty string
     * once a check returns 200 or any code other than 777.
     */
    private String outTradeNo;
    /**
     * The user's current channel choice: 0 Alipay, 1 WeChat, -1 when the server enables neither,
     * in which case the pay button does nothing.
     */
    private int payType = 1;
    private AlipayApi alipayApi;
    private WechatApi wechatApi;
    private CheckAlipayApi checkAlipayApi;
    private CheckWechatApi checkWechatApi;
    // 0 alipay  1 Wechat
    private int truePayType = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it only runs the delayed order check.
     */
    private final Handler handler = new Handler();

    @Override
    protected ActivityMemberCenterBinding getViewBinding() {
        return ActivityMemberCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Built before the adapter so the adapter and loadData share one list.
        sealpavilionVipPrices = new ArrayList<>();
        if (gridVipAdapter == null) {
            gridVipAdapter = new GridVipAdapter(context, sealpavilionVipPrices);
        }
        binding.gridview.setAdapter(gridVipAdapter);
        // Moves the check mark from the old tier to the tapped one and shows its price; e.g. with
        // selectIndex 0, tapping position 2 unchecks item 0, checks item 2 and sets the label to
        // "￥" plus item 2's price.
        binding.gridview.setOnItemClickListener((parent, view, position, id) -> {
            sealpavilionVipPrices.get(selectIndex).setChecked(false);
            selectIndex = position;
            sealpavilionVipPrices.get(position).setChecked(true);
            binding.tvPrice.setText(String.format("￥%s", sealpavilionVipPrices.get(position).getPrice()));
            gridVipAdapter.notifyDataSetChanged();
        });
        // Ties the loading layout to the scroll view; its refresh listener simply re-runs the
        // whole loadData request.
        binding.ldl.setBindView(binding.scrollView);
        binding.ldl.setRefreshListener(v -> loadData());
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * One request returns both the tier list under "data" and the page settings under "vip"; only
     * code 200 fills the page, any other code shows the server message and the error state.
     */
    private void loadData() {
        if (vipListApi == null) {
            vipListApi = new VipListApi();
        }

        vipListApi.start(new JsonCallBack(this) {
            @Override
            public void before(Request request) {
                binding.ldl.showLoading();
            }

            @Override
            public void success(String data) {
                super.success(data);
                // Response may arrive after the user has left; skip all view updates then.
                if (isFinishing()) return;
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    if (200 == object.getIntValue("code")) {
                        List<AppSealpavilionVipPrice> list = JSONArray.parseArray(object.getString("data"), AppSealpavilionVipPrice.class);
                        // An empty tier list shows the empty state, but the vip settings below are
                        // still parsed and applied.
                        if (list == null || list.isEmpty()) {
                            binding.ldl.showEmpty();
                        }
                        AppSealpavilionVip vip = JSONObject.parseObject(object.getString("vip"), AppSealpavilionVip.class);
                        // The server chooses the default tier index; an index outside the list
                        // throws here, and the catch below turns that into a toast and the error
                        // state.
                        selectIndex = vip.getSelectVip();
                        if (list != null && !list.isEmpty()) {
                            list.get(selectIndex).setChecked(true);
                            binding.tvPrice.setText("￥" + list.get(selectIndex).getPrice());
                            // clear plus addAll keeps the adapter's list reference valid.
                            sealpavilionVipPrices.clear();
                            sealpavilionVipPrices.addAll(list);
                            gridVipAdapter.notifyDataSetChanged();
                        }

                        binding.tvContent.setText(vip.getVipContent());
                        binding.tvPrompt.setText(vip.getVipPrompt());
                        // A flag value of 0 means the channel is offered; any other value hides
                        // its radio button.
                        binding.radioAliay.setVisibility(vip.getAlipayEnable() == 0 ? View.VISIBLE : View.GONE);
                        binding.radioWx.setVisibility(vip.getWechatEnable() == 0 ? View.VISIBLE : View.GONE);
                        binding.llBottom.setVisibility(View.VISIBLE);
                        binding.ldl.showSuccess();
                        // Checking a visible radio fires the group listener when the checked
                        // state changes. That sets payType and updates the pay button's
                        // colour and text.
                        if (vip.getWechatEnable() == 0) {
                            binding.radioWx.setChecked(true);
                            // payType is also set directly because setChecked on an already
                            // checked button fires no change, so the listener would not run.
                            payType = 1;
                        } else if (vip.getAlipayEnable() == 0) {
                            binding.radioAliay.setChecked(true);
                            payType = 0;
                        } else {
                            // -1 matches no case in the pay button switch, so tapping pay is
                            // ignored.
                            payType = -1;
                        }
                    } else {
                        showToast(object.getString("msg"));
                        binding.ldl.showError();
                    }

                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                    binding.ldl.showError();
                }
            }

            @Override
            public void error(String message) {
                if (!isFinishing()) {
                    binding.ldl.showError(message);
                }
            }
        });

    }

    @Override
    protected void setListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("showUrl", Constants.VipPrivacyUrl);
                startActivity(intent);
            }
        });
        // No tiers loaded means selectIndex points at nothing, so the tap is ignored.
        binding.tvPay.setOnClickListener(v -> {
            if (sealpavilionVipPrices.isEmpty()) return;
            switch (payType) {
                case 0:
                    alipay();
                    break;
                case 1:
                    wechat();
                    break;
                default:
                    break;
            }
        });
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The channel is picked by the checked button's text, not its id: text equal to "支付宝"
            // gives Alipay colours and payType 0, any other text gives WeChat and 1, e.g. button
            // label becomes "支付宝支付".
            RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
            String payName = rb.getText().toString();
            if ("支付宝".equals(payName)) {
                binding.tvPay.setBackgroundResource(R.color.alipay);
                payType = 0;
            } else {
                binding.tvPay.setBackgroundResource(R.color.wechat);
                payType = 1;
            }
            binding.tvPay.setText(String.format("%s支付", payName));
        });
    }

    /**
     * Creates a WeChat order for the tier at selectIndex; on code 200 it keeps the order number
     * for the later check and hands the returned payload to PayUtils with channel code 1.
     */
    private void wechat() {
        initKProgressHUD("正在创建订单...");
        // Clears the detail label a previous order check may have left on the shared progress
        // dialog.
        kProgressHUD.setDetailsLabel(null);
        if (wechatApi == null) {
            wechatApi = new WechatApi();
        }
        wechatApi.setPid(sealpavilionVipPrices.get(selectIndex).getId());
        wechatApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    if (200 == object.getIntValue("code")) {
                        String dataTmp = object.getString("data");
                        showToast("正在启动支付...");
                        outTradeNo = object.getString("outTradeNo");
                        // Records which check to run when the payment event arrives, independent
                        // of later radio changes.
                        truePayType = 1;
                        if (payUtils == null) payUtils = new PayUtils(MemberCenterActivity.this);
                        payUtils.pay(1, dataTmp);
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as wechat() for Alipay, but PayUtils gets channel code 2 while truePayType becomes
     * 0.
     */
    private void alipay() {
        initKProgressHUD("正在创建订单...");
        // Clears the detail label a previous order check may have left on the shared progress
        // dialog.
        kProgressHUD.setDetailsLabel(null);
        if (alipayApi == null) {
            alipayApi = new AlipayApi();
        }
        alipayApi.setPid(sealpavilionVipPrices.get(selectIndex).getId());
        alipayApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    if (200 == object.getIntValue("code")) {
                        String dataTmp = object.getString("data");
                        showToast("正在启动支付...");
                        outTradeNo = object.getString("outTradeNo");
                        truePayType = 0;
                        if (payUtils == null) payUtils = new PayUtils(MemberCenterActivity.this);
                        payUtils.pay(2, dataTmp);
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        if (message.getType() == 100) {
            // No pending order means nothing to confirm, e.g. a repeat event after a confirmed
            // check cleared outTradeNo.
            if (isNull(outTradeNo)) return;
            // 记录到本地
            SPUtil.getInstance(context).put(Constants.PAY_TIME, "success");
            initKProgressHUD("支付成功，请耐心等待");
            kProgressHUD.setDetailsLabel("正在查询订单状态...");
            kProgressHUD.show();
            // Waits 2000 ms, then queries with the channel of the last created order, not the
            // current radio choice.
            handler.postDelayed(() -> {
                switch (truePayType) {
                    case 0:
                        checkAlipay();
                        break;
                    case 1:
                        checkWechat();
                        break;
                    default:
                        break;
                }
            }, 2000);
        }
    }

    /**
     * Asks the server for the WeChat order's state: 200 returns the updated account, 777 means
     * still unresolved, anything else ends the check.
     */
    private void checkWechat() {
        if (checkWechatApi == null) {
            checkWechatApi = new CheckWechatApi();
        }
        checkWechatApi.setOutTradeNo(outTradeNo);
        checkWechatApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    int code = object.getIntValue("code");
                    String message = object.getString("msg");
                    if (200 == code) {
                        DmxAccount account = JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        // Only a positive VIP status clears the pending-payment marker; the
                        // account is saved either way.
                        if (account.getVipStatus() > 0) {
                            SPUtil.getInstance(App.getContext()).put(Constants.PAY_TIME, "");
                        }
                        DataBaseHelper.getInstance().save(account);
                        // Clearing the order number makes later type-100 events return early.
                        outTradeNo = "";
                        new XPopup.Builder(context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "恭喜您，会员充值完成。", "",
                                        "确定", () -> EventBus.getDefault().post(new EventMessage(3)), null, true)
                                .show();
                    } else if (777 == code) {
                        // Keeps outTradeNo so "去查询" can re-run this same check with the same order
                        // number; the other button just closes the dialog.
                        new XPopup.Builder(context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", message, "不需要", "去查询",
                                        () -> checkWechat(), null, false)
                                .show();
                    } else {
                        showToast(message);
                        // A failed or unknown result abandons the order so it is not queried
                        // again.
                        outTradeNo = "";
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Same query flow as checkWechat for Alipay orders; only the success dialog omits the
     * navigation bar colouring.
     */
    private void checkAlipay() {
        if (checkAlipayApi == null) {
            checkAlipayApi = new CheckAlipayApi();
        }
        checkAlipayApi.setOutTradeNo(outTradeNo);
        checkAlipayApi.start(new JsonCallBack(this, kProgressHUD) {
            @Override
            public void success(String data) {
                super.success(data);
                try {
                    JSONObject object = JSONObject.parseObject(data);
                    int code = object.getIntValue("code");
                    String message = object.getString("msg");
                    if (200 == code) {
                        DmxAccount account = JSONObject.parseObject(object.getString("data"), DmxAccount.class);
                        if (account.getVipStatus() > 0) {
                            SPUtil.getInstance(App.getContext()).put(Constants.PAY_TIME, "");
                        }
                        DataBaseHelper.getInstance().save(account);
                        // Clearing the order number makes later type-100 events return early.
                        outTradeNo = "";
                        new XPopup.Builder(context)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "恭喜您，会员充值完成。", "",
                                        "确定", () -> EventBus.getDefault().post(new EventMessage(3)), null, true)
                                .show();
                    } else if (777 == code) {
                        // Keeps outTradeNo so "去查询" can re-run this same check with the same order
                        // number.
                        new XPopup.Builder(context)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", message, "不需要", "去查询",
                                        () -> checkAlipay(), null, false)
                                .show();
                    } else {
                        showToast(message);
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
        // Removes the pending 2000 ms order check so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Stops any request still in flight so its callback does not touch the released views.
        if (vipListApi != null) vipListApi.stop();
        if (alipayApi != null) alipayApi.stop();
        if (wechatApi != null) wechatApi.stop();
        if (checkAlipayApi != null) checkAlipayApi.stop();
        if (checkWechatApi != null) checkWechatApi.stop();
    }
}
