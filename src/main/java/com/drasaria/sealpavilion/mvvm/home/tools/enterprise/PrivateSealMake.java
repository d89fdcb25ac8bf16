/*
 * Renders a square seal into one ARGB bitmap that is kept across calls. setConf must run first: it
 * reads image size, noise and color from the config and allocates the bitmap and its canvas.
 * createWordBitmaps then renders each character of the seal text into its own 400x400 tile in
 * bitmapList. buildSeal draws the square border and, for texts of one or four characters, scales
 * those tiles into place on the shared canvas; the two- and three-character layouts are separate
 * public methods that draw onto the same canvas. Nothing clears the canvas between draws, so
 * repeated calls draw on top of each other until setConf allocates a new bitmap.
 */
package com.drasaria.sealpavilion.mvvm.home.tools.enterprise;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealFont;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SealSquare;
import com.drasaria.sealpavilion.mvvm.home.tools.enterprise.conf.SquareSealConfig;

import java.util.ArrayList;
import java.util.List;

public class PrivateSealMake extends SealMake{

    /**
     * Set by setConf and read by every drawing method, so none of them can run before setConf.
     */
    private SquareSealConfig conf;
    /**
     * The bitmap that every draw method paints into and returns; setConf replaces it with a new
     * one.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * One 400x400 tile per char of the seal text, in text order; the layout methods pick tiles by
     * index, so it must be filled before they run.
     */
    private List<Bitmap> bitmapList;
    private int imageSize;
    private int borderWidth;
    private int noise;
    /**
     * The configured color after changeAlpha with a fixed 255, used for the border, the glyph
     * paint and the SRC_IN tint in draw4Font.
     */
    private int color;

    /**
     * Lazily creates the instance held in sealMake and returns that same object on later calls.
     */
    public static PrivateSealMake getInstance() {
        if (sealMake==null){
            synchronized (PrivateSealMake.class){
                sealMake=new PrivateSealMake();
            }
        }
        return sealMake;
    }

    private static PrivateSealMake sealMake;

    public void setConf(SquareSealConfig conf) {
        this.conf=conf;
        if (bitmapList==null){
            bitmapList=new ArrayList<>();
        }
        imageSize = conf.getImageSize();//图像尺寸
        noise=conf.getNoise();
        color=conf.getColor();
        color=changeAlpha(color,255);

        bitmap=Bitmap.createBitmap(imageSize,imageSize, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(bitmap);
        // Clearing with TRANSPARENT zeroes every pixel, so the seal starts on full transparency.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Read here as well so the draw*Font methods have a border width even if they run before
        // buildSeal.
        borderWidth = conf.getSealSquare().getBorderWidth();
    }

    /**
     * Draws the border, then the text, onto the existing canvas and returns the same bitmap object
     * each time; the glyph tiles must already exist for one- or four-character text.
     */
    public Bitmap buildSeal(int angle) {
        SealSquare square =conf.getSealSquare();
        borderWidth = square.getBorderWidth();
        drawSquare(canvas, square);
        String text=conf.getSealFont().getText();
        if(text==null){
            return bitmap;
        }
        // Only lengths 1 and 4 are laid out here; other lengths get just the border, and the two-
        // and three-character layouts have to be called directly.
        if (text.length()==1){
            draw1Font();
        }
        else if (text.length()==4){
            draw4Font();
        }

        return bitmap;
    }


    /**
     * Tiles from an earlier call are recycled before the list is cleared, which releases their
     * pixel memory.
     */
    public void createWordBitmaps() {
        if (bitmapList==null){
            bitmapList=new ArrayList<>();
        }else {
            for (Bitmap bitmap:bitmapList) {
                if(bitmap!=null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }
        }
        bitmapList.clear();

        SealFont sealFont=conf.getSealFont();
        String text=sealFont.getText();
        Typeface typeface = sealFont.getTypeface();//初始化字体
        // Matches the 400x400 tile in createWordPic, so a glyph roughly fills its tile before it
        // is scaled down.
        int size = 400;//生成的文字尺寸
        TextPaint paint=new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setFakeBoldText(sealFont.isBold());//设置是否加粗。
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);//设置使用的字体类型。
        paint.setTextSize(size);
        char[] chars = text.toCharArray();
        // One tile per UTF-16 char, so the tile count equals text.length(), which is what
        // buildSeal checks.
        for (char c : chars) {
            Bitmap bitmap = createWordPic(paint,String.valueOf(c));
            bitmapList.add(bitmap);
        }
    }

    public void draw1Font(){
        SealFont sealFont=conf.getSealFont();
        int margin=sealFont.getMargin();
        // The glyph fills the interior inside border and margin: with imageSize 300, margin 10 and
        // border 5 the tile becomes 270x270 and is placed at (15,15).
        int fontPicWidth=imageSize-margin*2-borderWidth*2;
        Bitmap aBitmap =Bitmap.createScaledBitmap(bitmapList.get(0),fontPicWidth,fontPicWidth,true);
        Paint paint=null;
        // With isYY the square is filled and DST_OUT uses the glyph's alpha to erase it, so the
        // character is cut out; otherwise a null paint draws the tile's pixels in the color they
        // were rendered with.
        if(conf.isYY()){
            paint=new Paint();
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        canvas.drawBitmap(aBitmap,margin+borderWidth,margin+borderWidth,paint);
    }

    //左右结构二字
    public Bitmap draw2Font(){
        // Returns the bitmap unchanged when fewer than two tiles exist.
        if (bitmapList==null || bitmapList.size()<2){
            return bitmap;
        }
        SealFont sealFont=conf.getSealFont();

        int margin=sealFont.getMargin();
        float space = conf.getSealFont().getSpace();
        // With imageSize 300, border 5, margin 10 and space 10: width (300-10-30)/2 = 130, tile
        // width 125, tile height 300-20-5 = 275; the left tile goes at x 15 and the right tile at
        // x 150+5+5 = 160.
        float width = (imageSize-borderWidth*2-margin*3)/2;
        int fontPicWidth=(int)(width-space/2);
        int fontPicheight=imageSize-margin*2-borderWidth;

        Bitmap aBitmap =Bitmap.createScaledBitmap(bitmapList.get(0),fontPicWidth,fontPicheight,true);
        Bitmap bBitmap =Bitmap.createScaledBitmap(bitmapList.get(1),fontPicWidth,fontPicheight,true);

        canvas.drawBitmap(aBitmap,margin+borderWidth,borderWidth/2.f+margin,null);
        canvas.drawBitmap(bBitmap,imageSize/2.f+margin/2.f+space/2,borderWidth/2.f+margin,null);
        return bitmap;
    }
    //三字：左侧一字，右侧上下两字
    public Bitmap draw21Font(){
        // Returns the bitmap unchanged when fewer than three tiles exist.
        if (bitmapList==null || bitmapList.size()<3){
            return bitmap;
        }

        SealFont sealFont=conf.getSealFont();
        int margin=sealFont.getMargin();
        int width = (imageSize-borderWidth*2-margin*3)/2;
        int fontPicWidth=width;
        // Tiles 0 and 1 are squares stacked in the right column and tile 2 is stretched to 1.5
        // times the width in the left column, centered vertically: with imageSize 300, border 5
        // and margin 10 the width is 130 and the height 195, so tile 2 sits at (15, 52.5) and
        // tiles 0 and 1 at x 155.
        int height = (int)(width*1.5f);

        Bitmap aBitmap =Bitmap.createScaledBitmap(bitmapList.get(0),fontPicWidth,fontPicWidth,true);
        Bitmap bBitmap =Bitmap.createScaledBitmap(bitmapList.get(1),fontPicWidth,fontPicWidth,true);
        Bitmap cBitmap =Bitmap.createScaledBitmap(bitmapList.get(2),fontPicWidth,height,true);

        canvas.drawBitmap(aBitmap,imageSize/2.f+margin/2.f,margin+borderWidth/2.f,null);
        canvas.drawBitmap(bBitmap,imageSize/2.f+margin/2.f,imageSize/2.f+margin/2.f,null);
        canvas.drawBitmap(cBitmap,margin+borderWidth,(imageSize-height)/2.f,null);
        return bitmap;
    }

    //三字：右侧一字，左侧上下两字
    public Bitmap draw31Font(){
        // Returns the bitmap unchanged when fewer than three tiles exist.
        if (bitmapList==null || bitmapList.size()<3){
            return bitmap;
        }

        SealFont sealFont=conf.getSealFont();
        int margin=sealFont.getMargin();
        int width = (imageSize-borderWidth*2-margin*3)/2;
        // Tile 0 fills the right column at full height and tiles 1 and 2 are squares on the left,
        // top then bottom: with imageSize 300, border 5 and margin 10, width 130 and height 275,
        // tile 0 is at (155, 12.5), tile 1 at (15, 12.5) and tile 2 at (15, 155).
        int height = imageSize-margin*2-borderWidth;

        Bitmap aBitmap =Bitmap.createScaledBitmap(bitmapList.get(0),width,height,true);
        Bitmap bBitmap =Bitmap.createScaledBitmap(bitmapList.get(1),width,width,true);
        Bitmap cBitmap =Bitmap.createScaledBitmap(bitmapList.get(2),width,width,true);

        canvas.drawBitmap(aBitmap,imageSize/2.f+margin/2.f,margin+borderWidth/2.f,null);
        canvas.drawBitmap(bBitmap,margin+borderWidth,margin+borderWidth/2.f,null);
        canvas.drawBitmap(cBitmap,margin+borderWidth,imageSize/2.f+margin/2.f,null);
        return bitmap;
    }

    //田字格
    public void draw4Font(){
        SealFont sealFont=conf.getSealFont();
        int margin=sealFont.getMargin();
        // Two equal cells per row with margins on both sides and between them: with imageSize 300,
        // margin 10 and border 5, w0 = (300-30-10)/2 = 130, giving columns at x 15 and 155.
        int w0 = (imageSize-margin*3-borderWidth*2)/2;
        Bitmap aBitmap =Bitmap.createScaledBitmap(bitmapList.get(0),w0,w0,true);
        Bitmap bBitmap =Bitmap.createScaledBitmap(bitmapList.get(1),w0,w0,true);
        Bitmap cBitmap =Bitmap.createScaledBitmap(bitmapList.get(2),w0,w0,true);
        Bitmap dBitmap =Bitmap.createScaledBitmap(bitmapList.get(3),w0,w0,true);

        Paint paint=new Paint();
        paint.setAntiAlias(true);
        // With isYY, DST_OUT cuts each glyph out of the filled square; otherwise SRC_IN recolors
        // every glyph pixel to the seal color while keeping its alpha.
        if(conf.isYY()){
            paint.setColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }else {
            ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(colorFilter);
        }



        // Text order runs down the right column first (tiles 0, 1), then down the left column
        // (tiles 2, 3).
        canvas.drawBitmap(cBitmap,borderWidth+margin,margin+borderWidth,paint);//3
        canvas.drawBitmap(aBitmap,w0+margin*2+borderWidth,margin+borderWidth,paint);//1
        canvas.drawBitmap(dBitmap,borderWidth+margin,w0+margin*2+borderWidth,paint);//4
        canvas.drawBitmap(bBitmap,w0+margin*2+borderWidth,w0+margin*2+borderWidth,paint);//2
    }

    private void drawSquare(Canvas canvas,SealSquare sealSquare){
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(borderWidth);
        // With isYY the square is solid so that the glyphs can be erased out of it; otherwise only
        // an outline of borderWidth is stroked.
        if(conf.isYY()){
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setStyle(Paint.Style.STROKE);
        }
        // A radius-1 blur softens the edge only when noise is on and the border is wider than 5
        // px; thinner borders stay sharp.
        if(noise>0 && borderWidth>5){
            BlurMaskFilter filter =new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL);
            paint.setMaskFilter(filter);
        }
        canvas.drawRect(0,0,sealSquare.getSideLength(),sealSquare.getSideLength(),paint);

    }

    private Bitmap createWordPic(TextPaint paint, String word){
        Bitmap bitmap = Bitmap.createBitmap(400,400, Bitmap.Config.ARGB_8888);
        Canvas canvas= new Canvas(bitmap);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline is placed so that the font's line box is centered vertically in the tile:
        // with top -370 and bottom 90 the baseline is 200+230-90 = 340, so the box spans -30 to
        // 430, centered on 200.
        canvas.drawText(word,0,canvas.getHeight() / 2.f + (fontMetrics.bottom - fontMetrics.top)/2.f-fontMetrics.bottom,paint);//文字的矩形中心点
        return bitmap;
    }



    /**
     * 裁剪透明部分
     */
    private Bitmap croppedBitmap(Bitmap bitmap){
        // Finds the bounding box of non-zero pixels by scanning columns from the left and from the
        // right, then rows from the top and from the bottom, each scan stopping at the first
        // column or row that holds one.
        int mostLeft = bitmap.getWidth();
        int mostTop = bitmap.getHeight();
        int mostRight = 0;
        int mostBottom = 0;
        int i;
        int j;

        for (i = 0; i < bitmap.getWidth(); ++i) {
            for (j = 0; j < bitmap.getHeight(); ++j) {
                int color = bitmap.getPixel(i, j);
                if (color != 0) {
                    mostLeft = Math.min(mostLeft, i);
                    break;

                }
            }
            if (mostLeft != bitmap.getWidth()) {
                break;
            }
        }

        for (i = bitmap.getWidth() - 1; i >= 0; --i) {
            for (j = 0; j < bitmap.getHeight(); ++j) {
                int color = bitmap.getPixel(i, j);
                if (color != 0) {
                    mostRight = Math.max(mostRight, i);
                    break;
                }
            }
            if (mostRight != 0) {
                break;
            }
        }

        for (i = 0; i < bitmap.getHeight(); ++i) {
            for (j = 0; j < bitmap.getWidth(); ++j) {
                int color = bitmap.getPixel(j, i);
                if (color != 0) {
                    mostTop = Math.min(mostTop, i);
                    break;
                }
            }
            if (mostTop != bitmap.getHeight()) {
                break;
            }
        }

        for (i = bitmap.getHeight() - 1; i >= 0; --i) {
            for (j = 0; j < bitmap.getWidth(); ++j) {
                int color = bitmap.getPixel(j, i);
                if (color != 0) {
                    mostBottom = Math.max(mostBottom, i);
                    break;
                }
            }
            if (mostBottom != 0) {
                break;
            }
        }
        // The bounds are inclusive, so a left of 10 and a right of 19 give 10 px; a fully
        // transparent bitmap leaves left at width and right at 0, so the width is not positive and
        // the input is returned.
        int width = mostRight - mostLeft + 1;
        int height = mostBottom - mostTop + 1;
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(bitmap, mostLeft, mostTop, width, height);

        }
        return bitmap;
    }


}
