/*
 * Callback interface whose one method receives a SealFont and an int position.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment.listener;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;

public interface OnFontChangeListener {
    void onDataChanged(SealFont font, int position);
}
