/*
 * Shows a centered grid dialog for choosing a center picture, where the first item stands for
 * using no center picture. It also offers a hand-off for a custom picture. onCreate loads the
 * center picture array into CenterPic items for a GridCenterPicAdapter and tracks the single
 * checked item in selectIndex. The title switches between "no center picture" and "select picture"
 * as the selection moves. OK reports both index and resource id, the tv_txt2 view calls the
 * callback's selectPicture, and cancel only closes.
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
import com.drasaria.sealpavilion.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CenterPicPopup extends CenterPopupView {

    private Callback callback;
    private List<CenterPic> centerPicList;
    /**
     * Starts at 0, matching the first entry that initResList marks as checked.
     */
    private int selectIndex;

    private StorageHandle storageHandle;
    private GridCenterPicAdapter gridCenterPicAdapter;
    /**
     * Kept as a field so the item click listener can rewrite the title after onCreate returns.
     */
    private TextView tvTitle;

    public CenterPicPopup(Context context) {
        super(context);
    }

    // 初始化数据
    public void initResList(Resources res, int res_id) {
        centerPicList = new ArrayList<>();
        // 通过resources.xml中的id取得的ResourceID
        // TypedArray存放R.array的resource类型的资源，ID存放在TypedArray中
        TypedArray ta = res.obtainTypedArray(res_id);
        // Entries are wrapped in array order, so grid position i is list index i. An entry without
        // a resource id gives 0.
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
        initResList(res, R.array.array_center_pic);

        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tv_txt2 = findViewById(R.id.tv_txt2);
        GridView gridView = findViewById(R.id.gridView);
        tvTitle = findViewById(R.id.tv_txt1);
        // This initial title matches the default selection at index 0.
        tvTitle.setText("不用中心图");

        if (gridCenterPicAdapter == null) {
            gridCenterPicAdapter = new GridCenterPicAdapter(getContext(), centerPicList);
        }
        gridView.setAdapter(gridCenterPicAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Clears the previous item before checking the tapped one, so only one stays checked.
            centerPicList.get(selectIndex).setChecked(false);
            selectIndex = position;
            centerPicList.get(selectIndex).setChecked(true);
            gridCenterPicAdapter.notifyDataSetChanged();
            // Index 0 is the no-picture choice and gets its own title. For example, tapping
            // position 2 changes the title to the select-picture text.
            if(selectIndex == 0){
                tvTitle.setText("不用中心图");
            }else{
                tvTitle.setText("选择图片");
            }
        });

        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
        tv_txt2.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        // Dismissal comes before the callback check, so every button closes the dialog even with
        // no callback set.
        dismiss();
        if (callback == null) return;
        int id = v.getId();
        // The index is sent with the resource id so the receiver can tell the index 0 no-picture
        // choice apart.
        if(id == R.id.tv_ok){
            // 确定，返回选中的结果
            callback.onClick(selectIndex,centerPicList.get(selectIndex).getResId());
        }else if(id == R.id.tv_txt2){
            // 自定义图片
            ToastUtil.show(getContext(),"中心图片需透明格式");
            // The transparency reminder toast is shown first. Picking the actual file is left
            // entirely to the callback.
            callback.selectPicture();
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
        void onClick(int index, int resId);
        void selectPicture();
    }
}
