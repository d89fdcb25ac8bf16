/*
 * Holds the three fields of an Alipay result map, copying only the resultStatus, result and memo
 * keys; other keys are ignored and a null map leaves all three null.
 */
package com.drasaria.sealpavilion.common.pay;

import android.text.TextUtils;

import java.util.Map;

import lombok.Data;

/**
* 支付宝支付返回结果
 */
@Data
public class PayResult {
    /**
     * Kept as a string and compared as text by PayUtils.
     */
    private String resultStatus; // 9000表示支付成功
    private String result;
    private String memo;
    
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
    
}
