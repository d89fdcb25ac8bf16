/*
 * Shows a top-positioned popup with a storage permission message. The default text can be replaced
 * through setMessage, and the popup closes when dragged upward.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.DragOrientation;
import com.drasaria.sealpavilion.R;

public class DeniedPopup extends PositionPopupView {
    private String message;
    public DeniedPopup(Context context) {
        super(context);
        message = "保存/读取 文件(图片) 需要设备存储读写权限";
    }

    /**
     * The text is applied only in onCreate, so this has effect only if called before the popup is
     * first shown.
     */
    public void setMessage(String message){
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() { return R.layout.popup_denied_msg; }//指定布局

    // 向上拖动关闭
    @Override
    protected DragOrientation getDragOrientation(){
        return DragOrientation.DragToUp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvDel = findViewById(R.id.tv_content);
        tvDel.setText(message);
    }
}
