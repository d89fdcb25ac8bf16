/*
 * A bottom sheet that shares an already saved image file to WeChat or QQ through ShareSDK. The
 * caller sets the file path first. Each button closes the sheet, and the two platform buttons go
 * through share, which checks that the platform's app is installed before sending.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lxj.xpopup.core.BottomPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.tools.ToastUtil;

public class SharePopup extends BottomPopupView {

    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Button btnClose = findViewById(R.id.btn_close);
        Button btnWechat = findViewById(R.id.btn_wechat);
        Button btnQQ = findViewById(R.id.btn_qq);

        btnClose.setOnClickListener(this::onViewClicked);
        btnWechat.setOnClickListener(this::onViewClicked);
        btnQQ.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        dismiss();
        // The check comes before the switch, so with no path every button, close included, shows
        // the missing-file toast.
        if (path == null) {
            ToastUtil.show(getContext(), "文件丢失");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_wechat:
                share(Wechat.NAME, "微信");
                break;
            case R.id.btn_qq:
                share(QQ.NAME, "QQ");
                break;
        }
    }

    private void share(String name, String shareName) {
        // Sends the path as an image share, not as a link or text.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImagePath(path);
        shareParams.setShareType(Platform.SHARE_IMAGE);

        Platform plat = ShareSDK.getPlatform(name);
        // The install check answers through a callback. The image is shared only when it reports
        // true; otherwise a toast names shareName.
        plat.isClientValid(aBoolean -> {
            if (aBoolean) {
                plat.share(shareParams);
            } else {
                ToastUtil.show(getContext(), "没有安装" + shareName);
            }
        });
    }

}
