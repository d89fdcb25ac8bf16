/*
 * Builds a CircleSealConfig2 for a round seal made of bitmap layers plus text, with the variant
 * picked by the type argument. The constructor does all the work: it sets the color, an image size
 * of half the screen width and the typeface, then calls the four text methods and three bitmap
 * methods, so build() only returns the finished object. Unlike CircleSealConfigTool, text sizes,
 * margins and most bitmap sizes here are fixed numbers, not values scaled from the screen. Type 1
 * shows the bottom text, center-bottom text and inner border and uses a different center picture;
 * any other value hides them.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapSeal;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig2;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.tools.DeviceInfoUtils;

// 圆形印章配置
public class CircleSealConfigTool2 {
    private final Context context;
    /**
     * Filled completely in the constructor; the public init methods can be called again afterwards
     * to replace one layer.
     */
    private final CircleSealConfig2 config;
    private final Typeface typeface;

    public CircleSealConfigTool2(Context context, int type) {
        this.context = context;
        final int screenWidth = new DeviceInfoUtils(context).getScreenWidthPixels();
        // For example, 1080 px gives 540, which later sizes the border bitmap.
        final int imageWidth = screenWidth / 2;

        // 取红色1
        final int color = context.getColor(R.color.sealRed1);

        config = new CircleSealConfig2();
        config.setColor(color);
        config.setImageSize(imageWidth);

        // Must be loaded before the text methods below, each of which copies this field into its
        // font.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf");

        config.setNoise(0);
        config.setInk(0);
        config.setAlpha(255);

        // 上下左右文字
        initTopFont();
        // These text methods take type because their visibility depends on it; the center text
        // stays hidden in every case.
        initBottomFont(type);
        initCenterBottomFont(type);
        initCenterFont();

        // 中心图片
        if (type == 1) {
            // Type 1 uses pic_center20; every other value falls back to pic_center1.
            initCenterBitmapSeal(R.mipmap.pic_center20);
        } else {
            initCenterBitmapSeal(R.mipmap.pic_center1);
        }

        // 边框
        initBorderBitmapSeal(R.mipmap.pic_circle1);

        // 内边框
        initInnerBorderBitmapSeal(R.mipmap.pic_circle13, type);
    }

    public CircleSealConfig2 build() {
        return config;
    }

    // 中心图片
    public void initCenterBitmapSeal(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        // The center picture gets a fixed 160 rather than a size derived from the image size.
        final BitmapSeal centerSeal = new BitmapSeal(bitmap, 160);
        config.setCenterBitmapSeal(centerSeal);
    }

    // 边框
    public void initBorderBitmapSeal(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        // Uses the image size set in the constructor, e.g. 540, so the border spans the whole seal
        // image.
        final BitmapSeal borderSeal = new BitmapSeal(bitmap, config.getImageSize());
        config.setBorderBitmapSeal(borderSeal);
    }

    // 内边框
    public void initInnerBorderBitmapSeal(int picResId, int type) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        final BitmapSeal borderSeal = new BitmapSeal(bitmap, 220);
        // Only type 1 shows the inner border, although the bitmap is decoded either way.
        borderSeal.setShow(type == 1);
        config.setInnerBorderBitmapSeal(borderSeal);
    }

    // 上半部分印章字
    public void initTopFont() {
        OfficialFont topFont = new OfficialFont("印章阁淘宝店铺专用印章");
        topFont.setSpace(10);
        topFont.setMargin(20);
        topFont.setTypeface(typeface);
        topFont.setSize(75);
        config.setTopFont(topFont);
    }

    // 底部浮在印章上支出印章功能的字
    public void initBottomFont(int type) {
        OfficialFont bottomFont = new OfficialFont("来自印章阁的魅力");
        bottomFont.setSpace(10);
        bottomFont.setMargin(30);
        // Visible only for type 1.
        bottomFont.setShow(type == 1);
        bottomFont.setTypeface(typeface);
        bottomFont.setSize(30);
        config.setBottomFont(bottomFont);
    }

    // 中心下方文字
    public void initCenterBottomFont(int type) {
        OfficialFont bottomFont = new OfficialFont("娱乐专用章");
        bottomFont.setSpace(0);
        bottomFont.setTypeface(typeface);
        bottomFont.setShow(type == 1);
        // The margin of 400 and size of 45 are absolute values, independent of screen width.
        bottomFont.setMargin(400);
        bottomFont.setSize(45);
        config.setCenterBottomFont(bottomFont);
    }

    // 中心文字
    public void initCenterFont() {
        OfficialFont centerFont = new OfficialFont("电商平台");
        centerFont.setSpace(1);
        // Always hidden, whatever type is passed.
        centerFont.setShow(false);
        centerFont.setMargin(200);
        centerFont.setTypeface(typeface);
        centerFont.setSize(45);
        config.setCenterFont(centerFont);
    }

}
