/*
 * Renders an oval seal in one call: buildSeal takes an OvalSealConfig, caches size, color and the
 * outer oval's short axis in fields, and paints a new square bitmap in a fixed order. That order
 * is the center picture, the outer and inner oval borders, the bottom and then the top arc text,
 * the center text, the text below the center, and finally drawNoise and drawInk. The helpers read
 * those cached fields, so they only give sensible results while buildSeal is running. Arc text is
 * placed character by character with drawTextOnPath along a measured elliptical Path; the bottom
 * text uses a reversed path under a 180° canvas rotation. The result keeps the top three quarters
 * of the width as its height.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealOval;

public class SeaOvalMake extends SealMake {

    private int imageSize;
    private int noise;
    /**
     * Passed with the config color to changeAlpha, producing the color every helper paints with.
     */
    private int alpha;
    /**
     * The outer oval's short axis; the picture and the center text are centered vertically within
     * this height rather than within the full square.
     */
    private int shortAxis;
    private int color;
    /**
     * Horizontal middle of the square canvas, used to center the center texts.
     */
    private float center;

    public static SeaOvalMake getInstance() {
        if (sealMake == null) {
            synchronized (SeaOvalMake.class) {
                sealMake = new SeaOvalMake();
            }
        }
        return sealMake;
    }

    private static SeaOvalMake sealMake;

    public Bitmap buildSeal(OvalSealConfig conf) {
        imageSize = conf.getImageSize();//画布大小
        center = imageSize / 2.f;
        noise = conf.getNoise();
        alpha = conf.getAlpha();
        color = changeAlpha(conf.getColor ( ), alpha);

        Bitmap bitmap= Bitmap.createBitmap(imageSize,imageSize, Bitmap.Config.ARGB_8888);
        Canvas canvas =new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        SealOval mainCircle = conf.getBorderCircle();
        // Without an outer oval the blank square is returned as is, without noise, ink or the
        // crop.
        if(mainCircle ==null){
            return bitmap;
        }
        shortAxis = mainCircle.getShortAxis();

        // The picture is drawn first, so borders and text paint over it.
        Bitmap pic = conf.getCenterPic();
        if (pic != null) {
            drawStar(canvas, pic, conf.getPicWidth());
        }

        SealOval innerCircle = conf.getBorderInnerCircle();

        SealFont topFont = conf.getTopFont();
        SealFont bottomFont = conf.getBottomFont();
        SealFont centerBottomFont = conf.getCenterBottomFont();
        SealFont centerFont = conf.getCenterFont();



        int outCircleLeft = 0;
        int outCircleTop = 0;
        int outCircleRight = 0;
        int outCircleBottom = 0;

        int inCircleLeft = 0;
        int inCircleTop = 0;
        int inCircleRight = 0;
        int inCircleBottom = 0;

//region draw circle

        outCircleLeft = mainCircle.getBorderWidth();//左移画笔宽度
        outCircleTop = mainCircle.getBorderWidth();//上移画笔宽度
        outCircleRight = mainCircle.getLongAxis() - mainCircle.getBorderWidth();
        outCircleBottom = mainCircle.getShortAxis() - mainCircle.getBorderWidth();

        drawCircle(canvas, mainCircle, outCircleLeft, outCircleTop);

        if (innerCircle != null) {
            // Offsetting by the axis difference plus the border centers the inner oval in the
            // outer box: an inner oval of 380x280 with border 2 starts at (22, 22), and drawCircle
            // ends it at (378, 278), leaving 22 px on each side.
            inCircleLeft = innerCircle.getBorderWidth() + (mainCircle.getLongAxis() - innerCircle.getLongAxis());
            inCircleTop = innerCircle.getBorderWidth() + (mainCircle.getShortAxis() - innerCircle.getShortAxis());
            drawCircle(canvas, innerCircle, inCircleLeft, inCircleTop);
        }

//endregion
//region draw fonts

        if (bottomFont != null) {
            // Without an inner oval, the bottom text path is the outer box inset by the font
            // margin, for example (28, 28, 372, 272) for a margin of 20.
            if (innerCircle == null) {
                inCircleLeft = outCircleLeft + bottomFont.getMargin();
                inCircleTop = outCircleTop + bottomFont.getMargin();
                inCircleRight = outCircleRight - bottomFont.getMargin();
                inCircleBottom = outCircleBottom - bottomFont.getMargin();

                drawBottomFont(canvas, mainCircle, bottomFont, inCircleLeft, inCircleTop, inCircleRight, inCircleBottom);
            } else {
                // With an inner oval the path sits inside the inner oval's box: margin 10 with the
                // inner oval above gives left 20+2+10 = 32 and right 380-2-10 = 368.
                inCircleLeft = mainCircle.getLongAxis() - innerCircle.getLongAxis() + innerCircle.getBorderWidth() + bottomFont.getMargin();
                inCircleTop = mainCircle.getShortAxis() - innerCircle.getShortAxis() + innerCircle.getBorderWidth() + bottomFont.getMargin();
                inCircleRight = innerCircle.getLongAxis() - innerCircle.getBorderWidth() - bottomFont.getMargin();
                inCircleBottom = innerCircle.getShortAxis() - innerCircle.getBorderWidth() - bottomFont.getMargin();
                drawBottomFont(canvas, mainCircle, bottomFont, inCircleLeft, inCircleTop, inCircleRight, inCircleBottom);
            }

        }

        if (topFont != null) {
            // The variable is reused to hold size plus margin; the top arc is inset by that
            // amount, and drawTopFont subtracts it again from the right and bottom edges, so size
            // 30, margin 10 and border 8 give the box (48, 48, 352, 252).
            inCircleRight = topFont.getSize() + topFont.getMargin();//字号加边距

            if (innerCircle == null) {
                inCircleLeft = outCircleLeft + inCircleRight;
                inCircleTop = outCircleTop + inCircleRight;
                drawTopFont(canvas, mainCircle, 0, topFont, inCircleLeft, inCircleTop);
            } else {
                inCircleLeft = mainCircle.getLongAxis() - innerCircle.getLongAxis() + inCircleRight;
                inCircleTop = mainCircle.getShortAxis() - innerCircle.getShortAxis() + inCircleRight;
                // Passing the inner oval makes drawTopFont take the arc's right and bottom edges
                // from the inner oval's axes.
                drawTopFont(canvas, innerCircle, 0, topFont, inCircleLeft, inCircleTop);
            }

        }

//endregion

        float bottomHeight =  conf.getPicWidth()/2.f;

        if (centerFont != null) {
            bottomHeight = drawCenterFont(canvas, centerFont)/2;
        }
        if (centerBottomFont != null) {
            drawCenterBottomFont(canvas, bottomHeight, centerBottomFont);//中心下方字

        }

        drawNoise(bitmap,conf.getNoise(),imageSize) ;
        drawInk(bitmap,conf.getInk(),imageSize);
        // The crop keeps rows from the top only: a width of 400 keeps 300 rows.
        int height = bitmap.getWidth()*3/4;
        bitmap= Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),height);
        return bitmap;
    }

    private void drawStar(Canvas canvas, Bitmap bitmap, int size) {
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, size, size, true);
        // The scaled picture is centered horizontally in the image and vertically within the short
        // axis, then tinted through SRC_IN so its opaque pixels take the seal color.
        int star_x = (imageSize - size) / 2;
        int star_y = (shortAxis - size) / 2;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(colorFilter);

        canvas.drawBitmap(bitmap1, star_x, star_y, paint);
    }

    private void drawCircle(Canvas canvas, SealOval sealOval, int x, int y) {
        int width = sealOval.getBorderWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(width);

        paint.setStyle(Paint.Style.STROKE);
        // A radius-1 blur is applied only when noise is on and the border is wider than 5 px.
        if(noise>0 && width>5) {
            BlurMaskFilter filter =new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL);
            paint.setMaskFilter(filter);
        }
        canvas.drawOval(new RectF(x, y, sealOval.getLongAxis() - sealOval.getBorderWidth(), sealOval.getShortAxis() - sealOval.getBorderWidth()), paint);
    }

    /**
     * 沿椭圆弧线绘制上方文字
     * @param left 弧线矩形左边x轴
     * @param top  弧线矩形顶边y轴
     */
    private void drawTopFont(Canvas canvas1, SealOval ellipse, float minLength, SealFont sealFont, int left, int top) {
        String text = sealFont.getText();
        Typeface typeface = sealFont.getTypeface();
        int marginTop = sealFont.getSize() + sealFont.getMargin();//上方间隔
        int margin = marginTop;//环形图片到四周间隔

        //创建椭圆，用于获取弯曲的弧线
        Path path = new Path();
        // The arc starts at 90° (the bottom) and sweeps a full clockwise turn, so the point
        // halfway along the path is the top, and glyphs set on this path rise outward from it,
        // which is why the box is inset by one text size.
        path.addArc(new RectF(left, top, ellipse.getLongAxis() - ellipse.getBorderWidth() - margin, ellipse.getShortAxis() - ellipse.getBorderWidth() - margin), 90, 360);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);//颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sealFont.getSize());//字体大小
        paint.setTextScaleX(sealFont.getScaleX());//缩放大小
        paint.setFakeBoldText(sealFont.isBold());//加粗
        paint.setAntiAlias(true);//抗锯齿
        paint.setTypeface(typeface);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();//路径长度
        float textWidth = paint.measureText(text);//文本长度

        float gap = sealFont.getSpace();
        // A space of -1000 selects an automatic gap that spreads the leftover length evenly:
        // length 900, text width 300 and 5 characters give a gap of 120, a total of 780.
        if (gap == -1000f) {//字符间的间隔
            gap = (length - textWidth - minLength) / text.length();
        }
        textWidth = textWidth + gap * (text.length() - 1);
        //判断间隔是否合适
        if (textWidth + minLength > length) {
            gap = (length - paint.measureText(text) - minLength) / text.length();
            textWidth = paint.measureText(text) + gap * (text.length() - 1);
        }
//绘制文本

        float hOffset = length / 2f - textWidth / 2f;
        for (int i = 0; i < text.length(); i++) {
            canvas1.drawTextOnPath(String.valueOf(text.charAt(i)), path, hOffset, 0, paint);
            hOffset += paint.measureText(String.valueOf(text.charAt(i))) + gap;
        }
    }

    /**
     * 绘制中心文字
     * @return 文字行高
     */
    private float drawCenterFont(Canvas canvas, SealFont sealFont) {
        Typeface typeface = sealFont.getTypeface();//初始化字体
        TextPaint paint = new TextPaint();
        paint.setTextSize(sealFont.getSize());//设置文字大小
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);//设置使用的字体类型。
        paint.setFakeBoldText(sealFont.isBold());//设置是否加粗。
        paint.setAntiAlias(true);//去锯齿
        paint.setTextScaleX(sealFont.getScaleX());//缩放
        String content = sealFont.getText();//中心字体内容

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The full line height from the font metrics, bottom minus top; the caller halves it to
        // get the offset of the text below.
        float centHeight = (fontMetrics.bottom - fontMetrics.top) / 1;//字的高度

        float widthHeight = paint.measureText(content);//文本宽度
        widthHeight = widthHeight + (content.length() - 1) * sealFont.getSpace();//加上字间距

        float x = center - widthHeight / 2.f;
        // The baseline y is the middle of the short axis minus half the line height plus size and
        // margin: short axis 300, line height 50, size 40 and margin 0 give 165.
        float y = (shortAxis) / 2.f - centHeight / 2 + sealFont.getSize() + sealFont.getMargin();
        char[] chars = content.toCharArray();
        for (char aChat : chars) {
            canvas.drawText(String.valueOf(aChat), x, y, paint);
            x = x + paint.measureText(String.valueOf(aChat)) + sealFont.getSpace();
        }
        return centHeight;
    }

    private void drawCenterBottomFont(Canvas canvas, float offHeight, SealFont sealFont) {
        //中间字体

        Typeface typeface = sealFont.getTypeface();//初始化字体
        TextPaint paint = new TextPaint();
        paint.setTextSize(sealFont.getSize());//设置文字大小
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//去锯齿
        paint.setFakeBoldText(sealFont.isBold());//设置是否加粗。
        paint.setTypeface(typeface);//设置使用的字体类型。
        paint.setTextScaleX(sealFont.getScaleX());
        String content = sealFont.getText();//中心下方字体内容
        float widthHeight = paint.measureText(content);
        widthHeight = widthHeight + (content.length() - 1) * sealFont.getSpace();
        float x = center - widthHeight / 2.f;
        // Drawn below the middle of the short axis by the given offset: short axis 300, offset 25,
        // size 20 and margin 5 put the baseline at 200.
        float y = shortAxis / 2.f + offHeight + sealFont.getSize() + sealFont.getMargin();
        char[] chars = content.toCharArray();
        for (char aChat : chars) {
            canvas.drawText(String.valueOf(aChat), x, y, paint);
            x = x + paint.measureText(String.valueOf(aChat)) + sealFont.getSpace();
        }
    }


    /**
     * 沿椭圆弧线绘制下方文字
     * @param left     弧线矩形左边x轴
     * @param top      弧线矩形顶边y轴
     * @param right    弧线矩形右边x轴
     * @param bottom   弧线矩形底边y轴
     * @return 文本总宽度
     */
    private float drawBottomFont(Canvas canvas1, SealOval circle, SealFont sealFont, int left, int top, int right, int bottom) {
        boolean bold = sealFont.isBold();
        String text = sealFont.getText();
        Typeface typeface = sealFont.getTypeface();

        //创建椭圆，用于获取弯曲的弧线

        Path path = new Path();
        // The negative sweep runs counter-clockwise from the bottom, so the path's midpoint is at
        // the top; rotating 180° about the outer box's center then moves it to the bottom, where
        // the characters read upright from left to right.
        path.addArc(new RectF(left, top, right, bottom), 90, -360);


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextScaleX(sealFont.getScaleX());//绘制文字缩放
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(sealFont.isBold());//设置字体是否加粗
        paint.setTextSize(sealFont.getSize());
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);//设置使用的字体类型

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();//路径长

        float w = paint.measureText(text);//文本的长度
        float mSpace = sealFont.getSpace();//文本之前的间隔
        float textWidth = w;//字体宽度
        textWidth += (text.length() - 1) * mSpace;


        // The save and the later restore keep the rotation from affecting the center texts drawn
        // after this.
        canvas1.save();


        float rotCenterX = circle.getLongAxis() / 2.0f;
        float rotCenterY = circle.getShortAxis() / 2.0f;
        // The inset box stays centered on the outer box, so this rotation about the outer box's
        // center maps the arc onto itself.
        canvas1.rotate(180, rotCenterX, rotCenterY);

        //绘制文本
        float hOffset = pathLength / 2 - textWidth / 2f;
        //绘制图文
        for (int i = 0; i < text.length(); ++i) {
            canvas1.drawTextOnPath(String.valueOf(text.charAt(i)), path, hOffset, 0, paint);
            hOffset += paint.measureText(String.valueOf(text.charAt(i))) + mSpace;
        }

        canvas1.restore();
        return textWidth;
    }

}
