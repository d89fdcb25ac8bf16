/*
 * Turns an object's fields into a GET query string by reflection. getFieldValueMap walks the
 * fields declared on the object's runtime class and derives a getter name for each with
 * parGetName. It keeps only fields that have such a declared method, calls it, formats Date values
 * with fmtDate and drops null results. buildUrl then appends the pairs after "?", joined by "&".
 * Because the map is a HashMap, the parameter order is not fixed.
 */
package com.drasaria.sealpavilion.mvvm.base;

import com.drasaria.sealpavilion.tools.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseApi {
    protected String buildUrl(String BASE_URL, Object o) {
        Map<String, String> paramMap = getFieldValueMap(o);
        StringBuilder builder = new StringBuilder(BASE_URL);
        // With no non-null values the base path comes back unchanged, with no trailing "?".
        if (!paramMap.isEmpty()) {
            builder.append("?");
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (!isFirst) {
                    builder.append("&");
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue());
                isFirst = false;
            }
        }
        return builder.toString();
    }


    /**
     * 获取对象的getXX->value
     *
     * @param obj 要获取值的对象
     */
    protected Map<String, String> getFieldValueMap(Object obj) {
        Class cls = obj.getClass();
        Map<String, String> valueMap = new HashMap<>();
        //取出bean里的所有方法
        Method[] methods = cls.getDeclaredMethods();
        // Only this class's own fields count, so a field inherited from a superclass is never
        // sent.
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            String fieldType = field.getType().getSimpleName();
            String fieldGetName = parGetName(field.getName());
            // 不存在该方法
            if (!checkGetMet(methods, fieldGetName)) {
                continue;
            }
            Object callValue;
            String valueStr = null;
            try {
                //调用getXX，获取到对象的值
                callValue = cls.getMethod(fieldGetName).invoke(obj);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                continue;
            }
            // A Date becomes "yyyy-MM-dd HH:mm:ss" text in the default time zone; a null Date
            // gives null and is dropped.
            if ("Date".equals(fieldType)) {
                valueStr = fmtDate((Date) callValue);
            } else if (callValue != null) {
                valueStr = String.valueOf(callValue);
            }
            if (valueStr != null) {
                valueMap.put(field.getName(), valueStr);
            }
        }
        LogUtil.i(valueMap.toString());
        return valueMap;
    }


    public static boolean checkGetMet(Method[] methods, String fieldGetMet) {
        for (Method met : methods) {
            if (fieldGetMet.equals(met.getName())) {
                return true;
            }
        }
        return false;
    }

    public static String fmtDate(Date time) {
        if (time == null) {
            return null;
        }
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            result = sdf.format(time);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Example: "pageNum" gives "getPageNum" and "_userId" gives "getUserId"; null or empty gives
     * null.
     */
    public static String parGetName(String Name) {
        if (null == Name || "".equals(Name)) {
            return null;
        }
        int i = 0;
        if (Name.charAt(i) == '_') { //_userId
            i = 1;
        }
        // 首字母大写
        return "get" + Name.substring(i, i + 1).toUpperCase() + Name.substring(i + 1);
    }
}
