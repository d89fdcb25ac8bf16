/*
 * Renders an oval seal on a square transparent bitmap and returns only its top three quarters.
 * buildSeal first stores the canvas size, its centre and the tinted colour in fields, and every
 * draw helper reads them, so helpers depend on buildSeal having set them for the current call. The
 * three images are drawn first, then the bottom arc text, the top arc text and the two centred
 * lines, so text lands on top of the images. Positions are worked out inside a fixed 600 by 450
 * box.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.BitmapSeal;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OfficialFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.OvalSealConfig2;

public class SeaOvalMake2 extends SealMake {

    /**
     * Single shared instance; its fields hold the size, centre and colour of whichever build ran
     * last.
     */
    private static SeaOvalMake2 sealMake = null;

    private int imageSize;

    /**
     * Half of imageSize. Only drawFont uses it, to centre text horizontally.
     */
    private  float center;

    private int shortAxis;
    private int alpha;
    /**
     * Configured colour with the configured alpha applied; every image and every line of text is
     * painted in it.
     */
    private int color;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static SeaOvalMake2 getInstance(){

        if(sealMake == null){
            synchronized (SeaOvalMake2.class){
                sealMake = new SeaOvalMake2();
            }
        }

        return sealMake;
    }



    public Bitmap buildSeal(OvalSealConfig2 config){
        imageSize = config.getImageSize();
        // For example, an imageSize of 600 gives a centre of 300.
        center = imageSize / 2.0f;
        alpha = config.getAlpha();
        color = super.changeAlpha(config.getColor(),alpha);


        Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        //第一步清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Images go down first so the text drawn afterwards covers them.
        drawCenterPic(canvas,config.getCenterBitmapSeal());

        drawBorderPic(canvas,config.getBorderBitmapSeal());

        drawInnerBorderPic(canvas,config.getInnerBorderBitmapSeal());

        OfficialFont topFont = config.getTopFont();
        OfficialFont bottomFont = config.getBottomFont();
        OfficialFont centerBottomFont = config.getCenterBottomFont();
        OfficialFont centerFont = config.getCenterFont();

        if(bottomFont!=null) {
            //防止字体过大
            int padding = bottomFont.getMargin();
            // The bottom arc's ellipse is inset by the margin on all four sides of the 600 by 450
            // box, so a margin of 20 gives RectF(20, 20, 580, 430).
            drawBottomFont(canvas, bottomFont, padding, padding, 600-bottomFont.getMargin(), 450-bottomFont.getMargin());
        }

        if(topFont!=null) {
            // Font size plus margin, used as the left and top inset of the top-text ellipse; size
            // 40 and margin 10 give 50.
            int radius = topFont.getSize() + topFont.getMargin();
            drawTopFont(canvas, topFont, radius);
        }

        config.getImageSize();

        if(centerFont!=null) {
            drawFont(canvas, centerFont);
        }

        if(centerBottomFont != null){
            drawFont(canvas,centerBottomFont);
        }


        // Keeps the full width and the top width*3/4 rows, so 600 wide becomes 600 by 450 to match
        // the layout box.
        Bitmap cutBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getWidth()*3/4);

        return cutBitmap;
    }


    /**
     * The SRC_IN filter keeps the image's alpha but replaces its colour with the seal colour, so
     * only the image's shape shows. The image is scaled to a logoWidth square and centred in the
     * 600 by 450 box.
     */
    private void drawCenterPic(Canvas canvas, BitmapSeal bitmapSeal){

        if(!bitmapSeal.isShow()){
            return;
        }

        Bitmap logo =  bitmapSeal.getBitmap();

        int logoWidth =  bitmapSeal.getWidth();

        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        Bitmap logo_bitmap = Bitmap.createScaledBitmap(logo, logoWidth, logoWidth, true);

        // For example, logoWidth 200 gives left 200 and top 125.
        int logoLeft = (600 - logoWidth)/2;
        int logoTop = (450 - logoWidth)/2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(logo_bitmap, logoLeft, logoTop, paint);

    }

    private void drawBorderPic(Canvas canvas, BitmapSeal bitmapSeal){

        if(!bitmapSeal.isShow()){
            return;
        }

        Bitmap border =  bitmapSeal.getBitmap();

        // The border is stretched to the configured width and height and placed at the top-left
        // corner.
        border = Bitmap.createScaledBitmap(border, bitmapSeal.getWidth(), bitmapSeal.getHeight(), true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(border, 0,0, paint);

    }

    private void drawInnerBorderPic(Canvas canvas, BitmapSeal bitmapSeal){

        if(!bitmapSeal.isShow()){
            return;
        }

        Bitmap logo =  bitmapSeal.getBitmap();

        int logoWidth =  bitmapSeal.getWidth();

        // The height is kept at 3/4 of the width to match the 4:3 box. A width of 400 gives a
        // height of 300, drawn at left 100 and top 75.
        int logoHeight = logoWidth*3/4;

        logo = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);

        int logoLeft = (600 - logoWidth)/2;
        int logoTop = (450 - logoHeight)/2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(logo, logoLeft, logoTop, paint);

    }



    private void drawTopFont(Canvas canvas, OfficialFont officialFont,int radius) {

        if(!officialFont.isShow()){
            return;
        }

        String fontString = officialFont.getText();

        Typeface typeface = officialFont.getTypeface();

        int padding = officialFont.getSize()+officialFont.getMargin();

        Path path = new Path();
        // Both insets equal font size plus margin. The arc starts at 90 degrees and sweeps a full
        // turn, so the path's midpoint, where the text is centred, falls at 270 degrees, the top
        // of the oval.
        path.addArc(new RectF(radius, radius, 600-padding, 450-padding), 90, 360);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(officialFont.getSize());
        paint.setTextScaleX(officialFont.getScaleX());
        paint.setFakeBoldText(officialFont.isBold());
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);

        PathMeasure measure = new PathMeasure(path, false);
        float lenght = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度
        // The gap between glyphs is 20 less than the configured space, so a space of 30 gives a
        // gap of 10.
        float wordSize = officialFont.getSpace()-20;

        //拟合像素
        float drawLen=(fontString.length()-1)*wordSize+senWidth;
        float difValue=0;
        // If the glyphs and gaps overrun the path, the gap is recomputed to fit. For a length of
        // 1000, a text width of 900 and 5 characters, the gap is 20 and the run becomes 980.
        if(drawLen>lenght){
            difValue= (lenght-senWidth) / fontString.length();
            drawLen = senWidth + difValue*(fontString.length()-1);
            wordSize=difValue;
        }

        //开始位置
        float hOffset =  lenght /2-drawLen / 2;
        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本
            // Each character is drawn separately so the gap can be added after it; the offset
            // advances by the glyph's width plus the gap.
            canvas.drawTextOnPath(String.valueOf(fontString.charAt(i)), path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(String.valueOf(fontString.charAt(i))) + wordSize;//每画完一个，往后偏移
        }

    }

    private void  drawFont(Canvas canvas, OfficialFont officialFont){

        if(!officialFont.isShow()){
            return;
        }

        Typeface typeface = officialFont.getTypeface();

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(officialFont.getSize());
        textPaint.setColor(this.color);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(officialFont.isBold());//文字加粗
        textPaint.setAntiAlias(true);
        textPaint.setTextScaleX(officialFont.getScaleX());//设置字体宽度


        String centenFontString = officialFont.getText();

        Paint.FontMetrics fm =  textPaint.getFontMetrics();

        // The run's width is the measured text plus a space between each pair of characters; width
        // 200, 4 characters and space 10 give 230.
        float cententFontWidth = textPaint.measureText(centenFontString) +(centenFontString.length()-1)*officialFont.getSpace();

        float rectNowLeft = center - cententFontWidth/2;

        // The baseline sits size plus margin below the top, so the centre and centre-bottom lines
        // are placed only by their own size and margin.
        float rectNowTop = officialFont.getSize()+officialFont.getMargin();

        char[] chars = centenFontString.toCharArray();

        for (char fonts : chars){
            canvas.drawText(String.valueOf(fonts), rectNowLeft, rectNowTop, textPaint);
            rectNowLeft+= textPaint.measureText(String.valueOf(fonts))+officialFont.getSpace();
        }

        //判断是否描边
        if(officialFont.isBorder()){

            Paint borderPaint = new Paint();
            borderPaint.setColor(this.color);
            borderPaint.setStrokeWidth(officialFont.getBorderWidth());
            borderPaint.setStyle(Paint.Style.STROKE);

            // The box spans the font's top to bottom around the baseline and reaches 6 pixels past
            // the text on each side.
            float rectLeft = center - cententFontWidth/2;
            float rectTop = rectNowTop+fm.top;
            float rectRight = rectLeft + cententFontWidth +6;
            float rectBottom = rectNowTop+fm.bottom;

            RectF rect = new RectF(rectLeft-6, rectTop, rectRight, rectBottom);
            canvas.drawRect(rect,borderPaint);

        }

    }

    private void  drawBottomFont(Canvas canvas, OfficialFont officialFont,int left,int top,int right,int bottom){

        if(!officialFont.isShow()){
            return;
        }


        Boolean isBold = officialFont.isBold();

        String fontString = officialFont.getText();

        Typeface typeface = officialFont.getTypeface();

        Path path = new Path();
        // The arc sweeps counter-clockwise from 90 degrees. Because the ellipse is inset evenly,
        // the 180-degree turn about (300, 225) maps it onto itself and moves the centred text to
        // the lower part of the oval.
        path.addArc(new RectF(left, top, right, bottom), 90, -360);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setTextScaleX(officialFont.getScaleX());//设置字体宽度
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(officialFont.isBold());//文字加粗
        paint.setTextSize(officialFont.getSize());
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);

        PathMeasure measure = new PathMeasure(path, false);
        float lenght = measure.getLength();

        float senWidth = paint.measureText(fontString);//文本真实长度
        // The configured space is used as is; unlike the top text, this run is not shrunk to fit
        // the path.
        float wordSize = officialFont.getSpace();

        float drawLen=senWidth+(fontString.length()-1)*wordSize;

        //开始位置
        float hOffset =  lenght /2-drawLen / 2;

        // save and restore keep the 180-degree turn to this text alone.
        canvas.save();
        canvas.rotate(180,300,225);

        for (int i = 0; i < fontString.length(); i++) { //遍历要绘制的文本
            canvas.drawTextOnPath(String.valueOf(fontString.charAt(i)), path, hOffset, 0, paint);//画文字
            hOffset += paint.measureText(String.valueOf(fontString.charAt(i))) + wordSize;//每画完一个，往后偏移
        }

        canvas.restore();

    }



}
