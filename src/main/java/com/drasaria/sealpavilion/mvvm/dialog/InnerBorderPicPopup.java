/*
 * Shows a centered grid dialog for choosing an inner border, where the first item stands for using
 * no border. onCreate loads the oval or regular inner border array into CenterPic items for a
 * GridCenterPicAdapter. selectIndex tracks the single checked item, and the title switches between
 * "no border" and "select border" as it moves. OK reports the index and resource id to the
 * callback, and cancel only closes.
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

public class InnerBorderPicPopup extends CenterPopupView {

    private Callback callback;
    private List<CenterPic> centerPicList;
    /**
     * Starts at 0, matching the first entry that initResList checks.
     */
    private int selectIndex;

    private StorageHandle storageHandle;
    private GridCenterPicAdapter gridCenterPicAdapter;
    /**
     * Kept as a field so the item click listener can update the title later.
     */
    private TextView tvTitle;
    /**
     * Decides which inner border array onCreate loads; it is set only by the constructor.
     */
    private boolean oval = false;

    public InnerBorderPicPopup(Context context,boolean oval) {
        super(context);
        this.oval = oval;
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
        if(oval){
            initResList(res,R.array.array_oval_inner_border_pic);
        }else{
            initResList(res,R.array.array_inner_border_pic);
        }

        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_txt1);
        // This initial title matches the default selection at index 0.
        tvTitle.setText("不使用边框");
        GridView gridView = findViewById(R.id.gridView);

        if (gridCenterPicAdapter == null) {
            gridCenterPicAdapter = new GridCenterPicAdapter(getContext(), centerPicList);
        }
        gridView.setAdapter(gridCenterPicAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Clears the old item before checking the new one, so only one is checked. Tapping the
            // current item leaves the state unchanged.
            centerPicList.get(selectIndex).setChecked(false);
            selectIndex = position;
            centerPicList.get(selectIndex).setChecked(true);
            gridCenterPicAdapter.notifyDataSetChanged();
            // Index 0 is the no-border choice. For example, tapping position 4 switches the title
            // to the select-border text.
            if(selectIndex == 0){
                tvTitle.setText("不使用边框");
            }else{
                tvTitle.setText("选择边框");
            }
        });

        tvOk.setOnClickListener(this::onViewClicked);
        tvCancel.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        // Dismissal comes first, so both buttons close the dialog even without a callback.
        dismiss();
        if (callback == null) return;
        int id = v.getId();
        // The index is passed along with the resource id so the receiver can tell the index 0
        // no-border choice apart.
        if(id == R.id.tv_ok){
            // 确定，返回选中的结果
            callback.onClick(selectIndex,centerPicList.get(selectIndex).getResId());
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
        void onClick(int index,int resId);
    }
}
