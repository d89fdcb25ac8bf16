// Stand-in for XPopup's InputConfirmPopupView: a ConfirmPopupView with an EditText (pre-filled text and hint);
// confirm hands the typed text to OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {

    public CharSequence inputContent;
    public OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createImplView(ViewGroup host) {
        View view = super.createImplView(host);
        editText = new EditText(getContext());
        editText.setId(View.generateViewId());
        editText.setSingleLine(true);
        editText.setText(inputContent);
        editText.setHint(hint);
        if (inputContent != null) {
            editText.setSelection(inputContent.length());
        }
        // Below the title and content, above the buttons.
        card.addView(editText, card.indexOfChild(tvContent) + 1, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }
}
