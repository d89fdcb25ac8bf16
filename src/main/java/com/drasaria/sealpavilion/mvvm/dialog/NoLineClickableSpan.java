/*
 * A clickable text span drawn in the paint's link color, but with the default underline turned
 * off.
 */
package com.drasaria.sealpavilion.mvvm.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
