/*
 * Callback interface whose one method receives an OfficialFont and an int position.
 */
package com.drasaria.sealpavilion.mvvm.home.fragment.listener;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;

public interface OnOfficialFontChangeListener {
    void onDataChanged(OfficialFont font, int position);
}
