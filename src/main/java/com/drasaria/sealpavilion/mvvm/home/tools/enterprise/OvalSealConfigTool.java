/*
 * Builds an OvalSealConfig for an elliptical seal whose geometry derives from half the screen
 * width. The constructor fixes the color, image size, outer oval, noise, ink, alpha and top text.
 * The remaining parts are added through the init methods, the chainable ones returning this, and
 * build() returns the same config object. Both axes, the ring width, the picture width and all
 * font sizes come from longAxis, so the whole seal scales with the screen.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealOval;
import com.drasaria.sealpavilion.tools.DeviceInfoUtils;

// 椭圆印章配置
public class OvalSealConfigTool {
    /**
     * Mutated by every init method and returned as is by build.
     */
    private final OvalSealConfig config;

    private final Context context;
    private final Typeface typeface;
    private final int shortAxis;
    private final int longAxis;
    private final int borderWidth;

    public OvalSealConfigTool(Context context) {
        this.context = context;
        final int screenWidth = new DeviceInfoUtils(context).getScreenWidthPixels();
        final int imageWidth = screenWidth / 2;

        // 取红色1
        final int color = context.getColor(R.color.sealRed1);

        config = new OvalSealConfig();
        config.setColor(color);
        config.setImageSize(imageWidth);

        this.longAxis = imageWidth;
        // The short axis is three quarters of the long one: 540 gives 405.
        this.shortAxis = longAxis*3/4;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf");
        // One fortieth of the long axis, 540 / 40 truncated to 13; this is the unit for ring and
        // text sizes.
        this.borderWidth = longAxis/40;

        // 椭圆
        {
            SealOval circle = new SealOval(borderWidth, longAxis, shortAxis);
            config.setBorderCircle(circle);
        }
        config.setNoise(0);
        config.setInk(0);
        config.setAlpha(255);
        // Called last because it reads typeface and borderWidth.
        initTopFont();
    }

    public OvalSealConfig build() {
        return config;
    }

    // 内圆配置
    public OvalSealConfigTool initBorderInnerCircle() {
        final int borderWidth = this.borderWidth / 5;
        // The inner oval sits two border widths in on each axis, 540 - 26 = 514 and 405 - 26 =
        // 379, drawn with a stroke of 13 / 5 = 2.
        final SealOval circle = new SealOval(borderWidth, this.longAxis-this.borderWidth*2, this.shortAxis-this.borderWidth*2);
        config.setBorderInnerCircle(circle);

        return this;
    }

    // 中心星配置
    public OvalSealConfigTool initStar(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        config.setCenterPic(bitmap);
        // The picture width is a third of the short axis, 405 / 3 = 135.
        config.setPicWidth(this.shortAxis/3);
        return this;
    }

    // 上半部分印章字
    public void initTopFont() {
        SealFont topFont = new SealFont("印章阁淘宝店铺专用印章");
        topFont.setSpace(1);
        topFont.setMargin(10);
        topFont.setTypeface(typeface);
        // Four border widths minus 10, e.g. 13 * 4 - 10 = 42; a borderWidth of 2 or less makes
        // this negative.
        topFont.setSize(borderWidth*4-10);
        config.setTopFont(topFont);
    }

    // 文字2
    public void initBottomFont() {
        // Returns nothing, so it is not chainable; its size is 2 * borderWidth, e.g. 26.
        SealFont centerFont = new SealFont("32101132459083");
        centerFont.setBold(false);
        centerFont.setSpace(1);
        centerFont.setMargin(10);
        centerFont.setSize(borderWidth*2);
        centerFont.setTypeface(typeface);
        config.setBottomFont(centerFont);
    }

    // 文字3
    public OvalSealConfigTool initCenterBottomFont() {
        SealFont bottomFont = new SealFont("正版认证");
        bottomFont.setBold(false);
        bottomFont.setSpace(1);
        bottomFont.setMargin(20);
        bottomFont.setTypeface(typeface);
        // Three border widths, e.g. 39, the same as the center text.
        bottomFont.setSize(borderWidth*3);
        config.setCenterBottomFont(bottomFont);

        return this;
    }

    // 文字1
    public OvalSealConfigTool initCenterFont() {
        SealFont centerFont = new SealFont("6205564589801566");
        centerFont.setBold(false);
        centerFont.setSpace(1);
        centerFont.setMargin(0);
        centerFont.setTypeface(typeface);
        centerFont.setSize(borderWidth*3);
        config.setCenterFont(centerFont);

        return this;
    }

}
