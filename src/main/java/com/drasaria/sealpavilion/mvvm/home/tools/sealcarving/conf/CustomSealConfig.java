package com.drasaria.sealpavilion.mvvm.home.tools.sealcarving.conf;

import com.drasaria.sealpavilion.mvvm.home.tools.common.CommonConfig;

/**
 * Settings of a custom (advanced) seal: those of a template seal (background, size, colour, alpha),
 * plus whether every word takes the seal colour (colorCommon) and whether the colour row is offered.
 */
public class CustomSealConfig extends CommonConfig {
    private boolean colorCommon;
    private boolean showColor = true;

    public boolean isColorCommon() {
        return colorCommon;
    }

    public void setColorCommon(boolean colorCommon) {
        this.colorCommon = colorCommon;
    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }
}
