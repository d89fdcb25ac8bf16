/*
 * Shows a centered grid dialog of border pictures where one can be chosen, and reports the chosen
 * picture's resource id. On creation it loads either the oval or the regular border array into a
 * list of CenterPic items. That list goes to a GridCenterPicAdapter, and selectIndex tracks the
 * single checked item. OK dismisses and passes the selected resource id to the callback; cancel
 * only dismisses.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.common.StorageHandle;
import com.drasaria.sealpavilion.mvvm.home.adapter.GridCenterPicAdapter;
import com.drasaria.sealpavilion.mvvm.home.model.CenterPic;

import java.util.ArrayList;
import java.util.List;

public class BorderPicPopup extends CenterPopupView {

    private Callback callback;
    private List<CenterPic> centerPicList;
    /**
     * Index of the one checked item. It starts at 0 to match initResList, which checks only the
     * first entry.
     */
    private int selectIndex;
    private StorageHandle storageHandle;
    private GridCenterPicAdapter gridCenterPicAdapter;
    /**
     * Picks which resource array onCreate loads; it is fixed at construction.
     */
    private boolean oval = false;

    public BorderPicPopup(Context context,boolean oval) {
        super(context);
        this.oval = oval;
    }

    // 初始化数据
    public void initResList(Resources res, int res_id) {
        centerPicList = new ArrayList<>();
        // 通过resources.xml中的id取得的ResourceID
        // TypedArray存放R.array的resource类型的资源，ID存放在TypedArray中
        TypedArray ta = res.obtainTypedArray(res_id);
        // Entries are wrapped in array order, so grid position i maps to list index i. An entry
        // without a resource id yields 0.
        for (int i = 0; i < ta.length(); i++) {
            // 图片资源ID
            int resID = ta.getResourceId(i, 0);
            // 包装CenterPic对象，默认选中第一项
            CenterPic centerPic = new CenterPic();
            centerPic.setChecked(i == 0);
            centerPic.setResId(resID);
            // 加至List中
            centerPicList.add(centerPic);
        }
        // 释放
        ta.recycle();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Resources res = getResources();
        if(oval){
            initResList(res,R.array.array_oval_border_pic);
        }else{
            initResList(res,R.array.array_border_pic);
        }
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        GridView gridView = findViewById(R.id.gridView);
        TextView tvTitle = findViewById(R.id.tv_txt1);
        tvTitle.setText("选择边框");

        if (gridCenterPicAdapter == null) {
            gridCenterPicAdapter = new GridCenterPicAdapter(getContext(), centerPicList);
        }
        gridView.setAdapter(gridCenterPicAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Clears the old item before checking the new one, so only one item stays checked. For
            // example, moving from 0 to 3 clears item 0, sets item 3 and redraws the grid. Tapping
            // the current item clears and rechecks it, leaving the state unchanged.
            centerPicList.get(selectIndex).setChecked(false);
            selectIndex = position;
            centerPicList.get(selectIndex).setChecked(true);
            gridCenterPicAdapter.notifyDataSetChanged();
        });

        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        // The dialog closes before the callback check, so both buttons dismiss it even when no
        // callback is set.
        dismiss();
        if (callback == null) return;
        if(v.getId() == R.id.tv_ok){
            // 确定，返回选中的结果
            callback.onClick(centerPicList.get(selectIndex).getResId());
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_pic;
    }

    public interface Callback {
        void onClick(int resId);
    }
}
