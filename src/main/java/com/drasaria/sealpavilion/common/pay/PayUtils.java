/*
 * Starts an in-app payment through either the WeChat or the Alipay SDK, using order data the
 * caller already holds. pay routes by type: for WeChat, seven fields of a JSON object are copied
 * into a PayReq and sent to the installed app. For Alipay, an order string is paid on a new
 * thread, and the returned status code picks one of three confirmation popups. Only the Alipay
 * success popup posts an EventMessage, from its confirm button.
 */
package com.drasaria.sealpavilion.common.pay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.drasaria.sealpavilion.common.config.EventMessage;
import com.drasaria.sealpavilion.tools.LogUtil;
import com.drasaria.sealpavilion.tools.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;
    final static int SDK_PAY_FLAG = 1001;
    private final Activity activity;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Types other than PAY_TYPE_WX (1) and PAY_TYPE_ALI (2) are ignored without any message.
     */
    public void pay(int payType, String info) {
        if (payType == PAY_TYPE_WX) {
            toWXPay(info);
        } else if (payType == PAY_TYPE_ALI) {
            toAliPay(info);
        }
    }

    /**
     * 微信支付
     */
    private void toWXPay(String info) {
        // A finished or null Activity makes the whole call a no-op, so no toast or request is
        // attempted.
        if (activity != null && !activity.isFinishing()) {
            // Parsing happens before the try block; inside it, a null parse result makes the first
            // read throw, which is logged, shown as a toast and ends the call without sending.
            JSONObject obj = JSONObject.parseObject(info);
            PayReq req = new PayReq();
            try {
                req.appId = obj.getString("appid");
                req.partnerId = obj.getString("partnerid");
                req.prepayId = obj.getString("prepayid");
                req.packageValue = obj.getString("package");
                req.nonceStr = obj.getString("noncestr");
                req.timeStamp = obj.getString("timestamp");
                req.sign = obj.getString("sign");
            } catch (Exception e) {
                LogUtil.i(e.getMessage()+"----");
                ToastUtil.show(activity, "--" + e.getMessage());
                return;
            }
            // Without the WeChat app installed the request is not sent and a toast says so; the
            // payment outcome is not handled in this class.
            if (getWxapi().isWXAppInstalled()) {
                getWxapi().sendReq(req);
            } else {
                ToastUtil.show(activity, "没有安装微信");
            }
        }
    }

    private IWXAPI getWxapi() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例   第二个参数为APP_ID
        return WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 支付宝支付
     */
    private void toAliPay(String info) {

        // payV2 blocks until the Alipay flow ends, so it runs on the thread started below, and all
        // popups are posted back with runOnUiThread.
        Runnable payRunnable = () -> {
            if (Objects.isNull(activity) || activity.isFinishing()) {
                ToastUtil.show(activity, "activity is null");
                return;
            }
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(info, true);
            // A null result map gives a null status, which matches neither code and so shows the
            // failure popup.
            PayResult payResult = new PayResult(result);
            // 支付结果
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            activity.runOnUiThread(() -> {
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Only this popup also blocks back-press dismissal, and its confirm button
                    // posts EventMessage(100) on the default EventBus; the other two popups do
                    // nothing on confirm.
                    new XPopup.Builder(activity)
                            .hasNavigationBar(true)
                            .navigationBarColor(Color.parseColor("#7F000000"))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", "支付成功",
                                    "取消", "确定",
                                    () -> EventBus.getDefault().post(new EventMessage(100)),
                                    null, true
                            ).show();
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “6001”代表用户中途取消
                    if (TextUtils.equals(resultStatus, "6001")) {
                        new XPopup.Builder(activity)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "取消支付",
                                        "取消", "确定",
                                        () -> {
                                        },
                                        null, true
                                ).show();
                    } else {
                        // 其他值判断为支付失败
                        new XPopup.Builder(activity)
                                .hasNavigationBar(true)
                                .navigationBarColor(Color.parseColor("#7F000000"))
                                .dismissOnTouchOutside(false)
                                .asConfirm("提示", "支付失败",
                                        "取消", "确定",
                                        () -> {
                                        },
                                        null, true
                                ).show();
                    }
                }
            });
            // Logged after the popup is queued, so it records the raw SDK map whichever branch
            // ran.
            LogUtil.i("result1--->" + result);
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
