/*
 * Turns network failures into user-facing Chinese messages, by exception type for transport errors
 * and by HTTP status for server replies. Both overloads are static and keep no state, and every
 * path returns a non-null string, ending in the same generic retry message for anything
 * unrecognised.
 */
package com.drasaria.sealpavilion.common.http.tool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class NetworkError {
    /**
     * 根据 IOException 获取错误信息
     */
    public static String getErrorMessage(IOException e) {
        // Matched with instanceof, so subclasses of these exceptions get the same text; any other
        // type, and a null argument, falls through to the generic message.
        if (e instanceof SocketTimeoutException) {
            return "请求超时，请检查网络连接并重试.";
        } else if (e instanceof UnknownHostException) {
            return "无法解析主机名，请检查您的网络连接.";
        } else if (e instanceof ConnectException) {
            return "无法连接到服务器，请确认服务器是否在运行.";
        } else if (e instanceof NoRouteToHostException) {
            return "目标主机不可达，请检查网络路由.";
        } else if (e instanceof SSLHandshakeException) {
            return "SSL 握手失败，可能是证书无效.";
        } else if (e instanceof MalformedURLException) {
            return "请求的 URL 格式不正确.";
        } else if (e instanceof FileNotFoundException) {
            return "请求的资源不存在.";
        } else {
            return "发生未知错误，请稍后重试.";
        }
    }

    /**
     * 根据状态码获取错误信息
     */
    public static String getErrorMessage(int statusCode) {
        // Only the eight listed codes have their own text; 429 or even 200 returns the generic
        // message, and 504 is reported as the network being unavailable.
        switch (statusCode) {
            case 400:
                return "请求无效，请检查请求参数.";
            case 401:
                return "未授权，您需要登录才能访问此资源.";
            case 403:
                return "禁止访问，您没有权限访问此资源.";
            case 404:
                return "请求的资源未找到.";
            case 500:
                return "服务器内部错误，请稍后重试.";
            case 502:
                return "错误的网关，无法从上游服务器获得有效响应.";
            case 503:
                return "服务不可用，请稍后重试.";
            case 504:
                return "当前网络不可用";

            default:
                return "发生未知错误，请稍后重试.";
        }
    }
}
