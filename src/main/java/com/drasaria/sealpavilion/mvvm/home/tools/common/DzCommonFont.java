/*
 * Describes one text element of a seal: its text, font, size, spacing, colour, alpha, position,
 * rotation and layout mode, with Lombok getters and setters. setColorStr updates the integer
 * colour from valid hex strings. getTypeface resolves a font from the app assets by md5 when no
 * typeface has been set.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.common;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.tools.FileUtil;

import java.util.regex.Pattern;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DzCommonFont {
    private String text;
    /**
     * Because this is a boxed Boolean, Lombok names the getter getIsBold.
     */
    private Boolean isBold = false;

    private String md5;//字体md5

    private Typeface typeface;

    private int size = 50;
    private float space = 0;
    private float ScaleX = 1f;

    private int x = 0;
    private int y = 0;

    private String colorStr = "#ffffff";

    private int color = 0xffffffff;
    /**
     * The draw code applies alpha after the colour, so it replaces the colour's own alpha; left at
     * 0, the text is fully transparent.
     */
    private int alpha = 0;
    private boolean isHollow = false;
    private int rotation = 0;

    /**
     * 0 is horizontal, 1 vertical and 2 circular; radius and position only matter for circular
     * text.
     */
    private int direction = 0;
    private int radius = 0;
    private int position = 0;

    /**
     * An invalid string is still stored while color keeps its previous value, so colorStr and
     * color can then disagree.
     */
    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
        if(isValidColorCode(colorStr)){
            color = Color.parseColor(colorStr);
        }
    }
    public boolean isValidColorCode(String colorCode) {
        if (colorCode == null || colorCode.length() < 5) {
            return false;
        }

        // 正则表达式判断是否符合颜色代码格式
        String pattern = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})$";
        // Only #RRGGBB or #AARRGGBB match; for example, "#FF8800" passes and "#F80" fails.
        return Pattern.matches(pattern, colorCode);
    }

    /**
     * A typeface that has been set wins. Otherwise the md5-named asset is loaded, or a fixed asset
     * font if that file is absent. The loaded font is not stored, so each call creates a new
     * Typeface.
     */
    public Typeface getTypeface() {
        if(typeface != null){
            return typeface;
        }
        AssetManager assetManager = App.getContext().getAssets();
        String fontPath = String.format("fonts/%s.ttf", md5);
        if (FileUtil.isFileExists(assetManager, fontPath)) {
            return Typeface.createFromAsset(App.getContext().getAssets(), fontPath);
        }
        return Typeface.createFromAsset(App.getContext().getAssets(), "fonts/7263527f67e0d2d52d41bc9956aa4422.ttf");
    }
}
