/*
 * Builds one SquareSealConfig for square seal previews. The constructor sizes the image and border
 * from half the screen width, loads a bundled font, and sets the colour, opaque alpha and no noise
 * or ink. Each init*SealFont method replaces the config's font with a sample text, margin and
 * spacing. build returns that same config object, so calling another init method later changes a
 * config already handed out.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.content.Context;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealSquare;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SquareSealConfig;
import com.drasaria.sealpavilion.tools.DeviceInfoUtils;

public class SquareSealConfigTool {

    private int size;
    private final Context context;
    private final Typeface typeface;
    private final SquareSealConfig config;

    public SquareSealConfigTool(Context context) {
        this.context = context;
        // Example: on a 1080px-wide screen, size is 540.
        this.size = new DeviceInfoUtils(context).getScreenWidthPixels()/2;
        int color = context.getColor(R.color.sealRed1);
        // 初始化印章配置
        config = new SquareSealConfig();
        config.setColor(color);
        config.setImageSize(size);
        // 字体
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/3524cd078637ca57da4d989c42cfbf32.ttf");
        // 边框
        SealSquare square = new SealSquare();
        // The border grows with the image: 540/20 + 10 = 37 for a size of 540.
        int borderWidth = (size / 20) + 10;
        // The side length equals the image size, so the border rectangle spans the whole bitmap.
        square.setSideLength(size);
        square.setBorderWidth(borderWidth);
        config.setSealSquare(square);
        config.setNoise(0);
        config.setInk(0);
        // 255 keeps the colour fully opaque.
        config.setAlpha(255);
    }

    /**
     * The constructor sets no font, so call one of the init methods first for the config to carry
     * a SealFont.
     */
    public SquareSealConfig build() {
        return config;
    }

    public void init1SealFont() {
        SealFont font = new SealFont("王冬");
        font.setSpace(0);
        font.setMargin(30);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init2SealFont() {
        SealFont font = new SealFont("王明");
        font.setSpace(0);
        font.setMargin(10);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init3SealFont() {
        SealFont font = new SealFont("李小珍");
        font.setSpace(0);
        font.setMargin(10);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init4SealFont() {
        SealFont font = new SealFont("李小珍印");
        font.setSpace(0);
        font.setMargin(30);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init5SealFont() {
        SealFont font = new SealFont("王明之印");
        font.setSpace(0);
        font.setMargin(30);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init6SealFont() {
        SealFont font = new SealFont("上官风云");
        font.setSpace(0);
        font.setMargin(0);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }

    public void init7SealFont() {
        SealFont font = new SealFont("王小明");
        font.setSpace(0);
        font.setMargin(10);
        // Only this variant sets an explicit font size: a sixth of the image size, 90 when size is
        // 540.
        font.setSize(size / 6);
        font.setTypeface(typeface);
        config.setSealFont(font);
    }
}
