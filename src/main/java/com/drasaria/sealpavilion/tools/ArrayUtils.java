/*
 * Reads an array resource of references into a list of resource IDs, one per element, in order.
 */
package com.drasaria.sealpavilion.tools;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {

    public static List<Integer> getResList(Resources resources, int resArray) {
        List<Integer> resIdList = new ArrayList<>();
        TypedArray typedArray = resources.obtainTypedArray(resArray);
        for (int i = 0; i < typedArray.length(); i++) {
            // An element that is not a resource reference comes back as 0, so the list can hold
            // zeros.
            int resId = typedArray.getResourceId(i, 0);
            resIdList.add(resId);
        }
        // The TypedArray must not be touched after recycle.
        typedArray.recycle(); // 回收TypedArray资源
        return resIdList;
    }
}
