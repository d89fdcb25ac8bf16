/*
 * Fills a bottom sheet from one seal record when XPopup creates it. Glide loads the picture from
 * the record's file URL, and each text line goes through setLine, which shows a label and value or
 * hides the line. The close label dismisses the sheet. The record must be set before onCreate
 * runs, because it is read only there.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.appreciation.model.AppSealpavilionSeal;

/**
 * Bottom sheet with one appreciated seal: its picture, note, dynasty, author and introduction. Lines
 * without a value are hidden.
 */
public class AppreciationImagePopup extends BottomPopupView {

    private AppSealpavilionSeal sealpavilionSeal;

    public AppreciationImagePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be called before the popup is shown; the seal is read only in onCreate.
     */
    public void setSealpavilionSeal(AppSealpavilionSeal sealpavilionSeal) {
        this.sealpavilionSeal = sealpavilionSeal;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_image_seal;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView imageView = findViewById(R.id.imageView);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDynasty = findViewById(R.id.tv_txt1);
        TextView tvAuthor = findViewById(R.id.tv_txt2);
        TextView tvDesc = findViewById(R.id.tv_content);
        TextView tvClose = findViewById(R.id.tv_cancel);
        // The close listener is wired before the null check, so the sheet can still be dismissed
        // when no seal was given; the text views then keep their layout contents.
        tvClose.setOnClickListener(v -> dismiss());

        if (sealpavilionSeal == null) {
            return;
        }
        Glide.with(getContext()).load(sealpavilionSeal.getFileUrl()).into(imageView);
        setLine(tvTitle, "", sealpavilionSeal.getInfo());
        // For example, a dynasty value X shows as 朝代：X. A null or empty dynasty hides the whole
        // line, label included.
        setLine(tvDynasty, "朝代：", sealpavilionSeal.getDynasty());
        setLine(tvAuthor, "作者：", sealpavilionSeal.getAuthor());
        setLine(tvDesc, "", sealpavilionSeal.getSealDesc());
    }

    private void setLine(TextView textView, String label, String value) {
        // TextUtils.isEmpty is true for both null and "", so either hides the view.
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + value);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
