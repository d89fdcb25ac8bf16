/*
 * Renders a round seal on a square transparent bitmap. buildSeal stores the size, centre, noise
 * and tinted colour in fields that every helper reads. It draws the optional centre picture, then
 * turns the canvas 90 degrees clockwise and draws the border circle and optional inner circle, the
 * bottom and top ring text, the centre title and the line under it, and finally applies noise and
 * ink. The horizontal lines undo that turn inside save and restore, so they stay upright while the
 * circles and ring text keep it.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.CircleSealConfig;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealCircle;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;

public class SealCircleMake extends SealMake {

    private static SealCircleMake sealMake = null;

    /**
     * Side length of the square output; the centre picture is centred against it.
     */
    private int imageSize;

    private  float center;


    private int color;
    /**
     * Configured noise level; drawCircle softens thick strokes when it is above zero.
     */
    private int noise;
    private int alpha;


    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static SealCircleMake getInstance(){

        if(sealMake == null){
            synchronized (SealCircleMake.class){
                sealMake = new SealCircleMake();
            }
        }

        return sealMake;
    }

    /*
    画图顺序
    *
    * 画布-->图标 --> 边框 --> 底部环绕词 --> 环绕词 --> 主标题 --> 底部横向文字
     */
    public Bitmap buildSeal(CircleSealConfig config){

        this.imageSize = config.getImageSize();

        this.center = imageSize / 2.0f;

        this.alpha = config.getAlpha();
        this.noise = config.getNoise();
        this.color = super.changeAlpha(config.getColor(),alpha);


        Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        //第一步清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        SealCircle bCircle = config.getBorderCircle();

        if(bCircle == null){
            // Without a border circle the cleared bitmap comes back with no picture, text, noise
            // or ink.
            return bitmap;
        }

        Bitmap centerPic = config.getCenterPic();
        if(centerPic != null) {
            int starSize = config.getPicWidth();
            // Drawn before the canvas is turned, so the picture keeps its own orientation.
            drawStar(canvas,centerPic,starSize);
        }

        //顺时针偏移90度
        canvas.rotate(90, center, center);


        SealCircle subCircle = config.getBorderInnerCircle();

        SealFont fontTop = config.getTopFont();
        SealFont fontBottom = config.getBottomFont();
        SealFont fontCentenBottom = config.getCenterBottomFont();
        SealFont fontCenter = config.getCenterFont();


        // Ring text defaults to the canvas half-width, set in by the outer border's width. An
        // inner circle, if present, replaces both values, so the text sits inside it.
        float textRadius = center;
        float textPadding = bCircle.getBorderWidth();

        drawCircle(canvas, bCircle);

        if(subCircle!=null){
            textRadius = subCircle.getRadius();
            textPadding = subCircle.getBorderWidth();
            drawCircle(canvas, subCircle);
        }

        if(fontBottom!=null) {
            // For example, a text radius of 300, margin 10 and padding 8 give a bottom-text radius
            // of 282.
            drawBottomFont(canvas,  textRadius -fontBottom.getMargin() - textPadding, fontBottom);
        }


        if(fontTop!=null) {
            // The font size is also subtracted so the glyph height fits inside the border; size 40
            // with the values above gives 242.
            drawTopFont(canvas, textRadius - fontTop.getSize() -fontTop.getMargin() - textPadding, 0, fontTop);
        }

        // By default the line under the title is offset by half the picture width; when a title
        // exists, half the title's height replaces it.
        float offSer = config.getPicWidth()/2.0f;

        if(fontCenter!=null){
            float toTalHeight = drawCenterFont(canvas, fontCenter);
            offSer = toTalHeight/2;
        }

        if(fontCentenBottom !=null){
            drawCenterBottomFont(canvas,  offSer, fontCentenBottom);
        }


        // Noise and ink are applied last, to the finished bitmap.
        drawNoise(bitmap,config.getNoise(),this.imageSize);

        drawInk(bitmap,config.getInk(),this.imageSize);



        return bitmap;
    }

    //dra 环绕词
    private void drawTopFont(Canvas canvas,float radius,float textPadding, SealFont fontTop){

        String fontString = fontTop.getText();

        Typeface typeface = fontTop.getTypeface();

        Path path = new Path();


        path.addCircle(center, center, radius, Path.Direction.CW); // 范围圆内环绕

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setFakeBoldText(fontTop.isBold());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(fontTop.getSize());
        paint.setTypeface(typeface);
        paint.setTextScaleX(fontTop.getScaleX());

        PathMeasure measure = new PathMeasure(path, false);
        float pathLenght = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度
        float wordSize = fontTop.getSpace();
        // A space of -1000 spreads the characters round the whole circle. For a length of 1500, a
        // text width of 500, padding 0 and 10 characters, the gap is 100.
        if(wordSize==-1000F){
            wordSize  = (pathLenght-senWidth-textPadding)/fontString.length();
        }

       //拟合像素
        float drawLen=(fontString.length()-1)*wordSize+senWidth;
        float difValue=0;
        // If the run plus padding overruns the circle, the gap is shrunk using the same formula as
        // the spread case.
        if(drawLen+textPadding>pathLenght){
            difValue= (pathLenght-senWidth-textPadding)/fontString.length();
            drawLen = senWidth + difValue*(fontString.length()-1);
            wordSize=difValue;
        }

        //开始位置
        float hOffset =  pathLenght /2-drawLen / 2;
        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本
            canvas.drawTextOnPath(String.valueOf(fontString.charAt(i)), path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(String.valueOf(fontString.charAt(i))) + wordSize;//每画完一个，往后偏移
        }

    }

    //画底部环绕词
    private float drawBottomFont(Canvas canvas, float radius, SealFont fontBottom){

        String fontString = fontBottom.getText();

        Typeface typeface = fontBottom.getTypeface();

        Path path = new Path();
        // The counter-clockwise circle and the 180-degree turn below place this text on the
        // opposite side of the ring from the top text.
        path.addCircle(center, center, radius, Path.Direction.CCW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(fontBottom.getSize());
        paint.setFakeBoldText(fontBottom.isBold());
        paint.setTextScaleX(fontBottom.getScaleX());
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);

        PathMeasure measure = new PathMeasure(path, false);

        float pathLenght = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度


        float wordSize = fontBottom.getSpace();
        // The configured space is used without fitting; width 300, 6 characters and space 5 give
        // 325, which is returned.
        float totalWidth = senWidth + (fontString.length()-1)*wordSize;

        //开始位置
        float hOffset =  pathLenght /2-totalWidth / 2;

        canvas.save();
        canvas.rotate(180, center, center);

        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本

            canvas.drawTextOnPath(String.valueOf(fontString.charAt(i)), path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(String.valueOf(fontString.charAt(i))) + wordSize;//每画完一个，往后偏移
        }

        canvas.restore();

        return totalWidth;
    }

    //画外圈边框
    private void drawCircle(Canvas canvas, SealCircle sealCircle){

        int width = sealCircle.getBorderWidth();
        int color = this.color;


        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);


        float radius = sealCircle.getRadius();

        // A blur of radius 1 softens borders thicker than 5 pixels whenever noise is on.
        if(this.noise > 0 && width>5){
            paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
        }

        // The stroke is centred on the radius minus the border width; radius 300 and width 8 give
        // 292, so the stroke covers about 288 to 296.
        canvas.drawCircle(center, center,radius - sealCircle.getBorderWidth(), paint);
    }

    //绘制主标题
    private float drawCenterFont(Canvas canvas, SealFont fontCenter){

        Typeface typeface = fontCenter.getTypeface();

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontCenter.getSize());
        textPaint.setColor(this.color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(fontCenter.isBold());//文字加粗
        textPaint.setTextScaleX(fontCenter.getScaleX());//设置字体宽度


        String centenFontString = fontCenter.getText();

        Paint.FontMetrics fm =  textPaint.getFontMetrics();

        //计算了纵向中心位置
        float fontHeight = fm.bottom - fm.top;

        float cententFontWidth = textPaint.measureText(centenFontString) +(centenFontString.length()-1)*fontCenter.getSpace();

        //水平居中
        float rectNowLeft = center - cententFontWidth/2;

        //垂直居中
        float rectNowTop = imageSize / 2.0f-fontHeight/2 + fontCenter.getSize()+fontCenter.getMargin();

        canvas.save();
        // Turns back the 90-degree turn from buildSeal so the title reads horizontally.
        canvas.rotate(-90, center, center);

        char[] chars = centenFontString.toCharArray();

        for (char fonts : chars){
            canvas.drawText(String.valueOf(fonts), rectNowLeft, rectNowTop, textPaint);
            rectNowLeft+= textPaint.measureText(String.valueOf(fonts))+fontCenter.getSpace();
        }

        canvas.restore();

        return fontHeight;

    }


    //绘制图标
    private void drawStar(Canvas canvas, Bitmap logo, int logoWidth){


        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        Bitmap logo_bitmap = Bitmap.createScaledBitmap(logo, logoWidth, logoWidth, true);


        //left,top的位置
        int logoWidth2 =  logoWidth;
        // Centres the scaled square; an imageSize of 600 and a width of 200 give 200 for both left
        // and top.
        int logoLeft = (imageSize - logoWidth2)/2;
        int logoTop = (imageSize - logoWidth2)/2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(logo_bitmap, logoLeft, logoTop, paint);
    }

    //画底部横向居中文字
    private void drawCenterBottomFont(Canvas canvas,float Y, SealFont fontCentenBottom){

        Typeface typeface = fontCentenBottom.getTypeface();

        Paint textPaint = new Paint();
        textPaint.setTextSize(fontCentenBottom.getSize());
        textPaint.setColor(this.color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(fontCentenBottom.isBold());//文字加粗
        textPaint.setTextScaleX(fontCentenBottom.getScaleX());//设置字体宽度


        String centenFontString = fontCentenBottom.getText();

        float cententFontWidth = textPaint.measureText(centenFontString) +(centenFontString.length()-1)*fontCentenBottom.getSpace();

        //水平居中
        float rectNowLeft = center - cententFontWidth/2;

        //垂直位置
        float rectNowTop = center + Y+ fontCentenBottom.getSize()+fontCentenBottom.getMargin();

        canvas.save();
        // As with the title, undoes the canvas turn so this line is horizontal.
        canvas.rotate(-90, center, center);

        char[] chars = centenFontString.toCharArray();

        for (char fonts : chars){
            canvas.drawText(String.valueOf(fonts), rectNowLeft, rectNowTop, textPaint);
            rectNowLeft+= textPaint.measureText(String.valueOf(fonts))+fontCentenBottom.getSpace();
        }

        canvas.restore();

    }
}
