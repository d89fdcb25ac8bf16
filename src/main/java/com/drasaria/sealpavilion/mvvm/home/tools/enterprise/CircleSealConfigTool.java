/*
 * Builds a CircleSealConfig for a round seal whose dimensions all derive from half the screen
 * width. The constructor fixes the color, image size, outer ring, noise, ink, alpha and top text.
 * The optional parts are then added through the init methods, several of which return this so they
 * can be chained. build() hands back that same config object. Every ring and text size is a
 * multiple of borderWidth, so changing its divisor in the constructor rescales the whole seal
 * together.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealCircle;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.tools.DeviceInfoUtils;

// 圆形印章配置
public class CircleSealConfigTool {
    /**
     * The single config instance that every init method mutates and build returns.
     */
    private final CircleSealConfig config;

    private final Context context;
    private final Typeface typeface;
    private final int radius;
    private final int borderWidth;

    public CircleSealConfigTool(Context context) {
        this.context = context;
        final int screenWidth = new DeviceInfoUtils(context).getScreenWidthPixels();
        // For example, a 1080 px screen gives a 540 px image, a radius of 270 and, after integer
        // division, a border width of 13.
        final int imageWidth = screenWidth / 2;

        // 取红色1
        final int color = context.getColor(R.color.sealRed1);

        config = new CircleSealConfig();
        config.setColor(color);
        config.setImageSize(imageWidth);

        radius = imageWidth / 2;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf");
        // One twentieth of the radius (270 / 20 truncates to 13); this is the unit for ring
        // thickness and font sizes, so it must be assigned before initTopFont runs.
        borderWidth = radius / 20;

        // 圆形
        {
            SealCircle circle = new SealCircle(borderWidth, radius);
            config.setBorderCircle(circle);
        }
        config.setNoise(0);
        config.setInk(0);
        config.setAlpha(255);
        // The top text is always set here, so it exists even if no other init method is called; it
        // reads typeface and borderWidth, both already assigned.
        initTopFont();
    }

    /**
     * Returns the field itself, so init calls made after build still change the object the caller
     * holds.
     */
    public CircleSealConfig build() {
        return config;
    }

    // 内圆配置
    public CircleSealConfigTool initBorderInnerCircle() {
        final int borderWidth = this.borderWidth / 5;
        // The inner ring sits two border widths inside the outer one, 270 - 2 * 13 = 244, drawn
        // with a stroke of a third of the border width, 13 / 3 = 4.
        final int radius = this.radius - this.borderWidth * 2;
        final SealCircle circle = new SealCircle(this.borderWidth / 3, radius);
        config.setBorderInnerCircle(circle);

        return this;
    }

    // 中心星配置
    public CircleSealConfigTool initStar(int picResId) {
        // Decodes the resource on every call; a later call replaces the earlier picture.
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        config.setCenterPic(bitmap);

        return this;
    }

    // 上半部分印章字
    public void initTopFont() {
        SealFont topFont = new SealFont("印章阁淘宝店铺专用印章");
        topFont.setSpace(0);
        topFont.setMargin(0);
        topFont.setTypeface(typeface);
        // Five border widths, e.g. 65 for a 13 px border.
        topFont.setSize(borderWidth * 5);
        config.setTopFont(topFont);
    }

    // 文字2
    public void initBottomFont() {
        // Returns nothing, unlike the center text methods, so it is called as a separate
        // statement; its size is 2 * borderWidth, e.g. 26.
        SealFont centerFont = new SealFont("6205564589801566");
        centerFont.setSpace(0);
        centerFont.setMargin(20);
        centerFont.setTypeface(typeface);
        centerFont.setSize(borderWidth * 2);
        config.setBottomFont(centerFont);
    }

    // 文字3
    public CircleSealConfigTool initCenterBottomFont() {
        SealFont bottomFont = new SealFont("发货专用章");
        bottomFont.setSpace(0);
        bottomFont.setTypeface(typeface);
        bottomFont.setMargin(0);
        bottomFont.setSize(borderWidth * 3);
        config.setCenterBottomFont(bottomFont);

        return this;
    }

    // 文字1
    public CircleSealConfigTool initCenterFont() {
        SealFont centerFont = new SealFont("电商平台");
        centerFont.setBold(false);
        centerFont.setSpace(1);
        centerFont.setMargin(0);
        centerFont.setTypeface(typeface);
        // Three border widths, e.g. 39, the same as the center-bottom text.
        centerFont.setSize(borderWidth * 3);
        config.setCenterFont(centerFont);

        return this;
    }

}
