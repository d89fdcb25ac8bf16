/*
 * Builds an OvalSealConfig2 for an elliptical seal made of bitmap layers plus text, with type
 * choosing the variant. Everything is set in the constructor: the color, typeface, noise, ink and
 * alpha, then the four text layers, the center and border bitmaps and the inner border, so build()
 * only returns the object. Type 1 swaps in another font asset, the pic_center20 center and
 * pic_oval10 border, and shows the bottom and center-bottom text. Other values use the default
 * font, pic_center1 and pic_oval1, with those texts hidden. It reads no screen width; its sizes
 * are fixed numbers or are taken from the image size the config already holds.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapSeal;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig2;

// 椭圆印章配置
public class OvalSealConfigTool2 {
    private final Context context;
    private final OvalSealConfig2 config;
    private final Typeface typeface;

    public OvalSealConfigTool2(Context context, int type) {
        this.context = context;

        // 取红色2
        final int color = context.getColor(R.color.sealRed2);

        config = new OvalSealConfig2();
        config.setColor(color);

        // The typeface is chosen before any text method runs, since each of them copies this
        // field.
        if (type == 1) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fc5180a90c30590440a7a0244cbdad9b.ttf");
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4411.ttf");
        }

        config.setNoise(0);
        config.setInk(0);
        config.setAlpha(255);

        // 上下左右文字
        initTopFont();
        initBottomFont(type);
        initCenterBottomFont(type);
        initCenterFont();

        // 中心图片和边框
        if (type == 1) {
            initCenterBitmapSeal(R.mipmap.pic_center20);
            initBorderBitmapSeal(R.mipmap.pic_oval10);
        } else {
            initCenterBitmapSeal(R.mipmap.pic_center1);
            initBorderBitmapSeal(R.mipmap.pic_oval1);
        }

        // 内边框
        initInnerBorderBitmapSeal(R.mipmap.pic_oval2);
    }

    public OvalSealConfig2 build() {
        return config;
    }

    // 中心图片
    public void initCenterBitmapSeal(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        // The center picture is fixed at 100 by 100.
        final BitmapSeal centerSeal = new BitmapSeal(bitmap, 100, 100);
        config.setCenterBitmapSeal(centerSeal);
    }

    // 边框
    public void initBorderBitmapSeal(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        // The width is the config's image size and the height three quarters of it, e.g. 540 by
        // 405, the same 4:3 ratio that OvalSealConfigTool uses for its axes.
        final BitmapSeal borderSeal = new BitmapSeal(bitmap, config.getImageSize(), config.getImageSize()*3/4);
        config.setBorderBitmapSeal(borderSeal);
    }

    // 内边框
    public void initInnerBorderBitmapSeal(int picResId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picResId);
        final BitmapSeal borderSeal = new BitmapSeal(bitmap, 320, 240);
        // Always hidden, regardless of type, although the bitmap is still decoded.
        borderSeal.setShow(false);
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
        // Shown only when type is 1.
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
        // Uses a smaller margin and size (280 and 40) than the round variant's 400 and 45.
        bottomFont.setMargin(280);
        bottomFont.setSize(40);
        config.setCenterBottomFont(bottomFont);
    }

    // 中心文字
    public void initCenterFont() {
        OfficialFont centerFont = new OfficialFont("电商平台");
        centerFont.setSpace(1);
        // Never shown.
        centerFont.setShow(false);
        centerFont.setMargin(200);
        centerFont.setTypeface(typeface);
        centerFont.setSize(45);
        config.setCenterFont(centerFont);
    }

}
