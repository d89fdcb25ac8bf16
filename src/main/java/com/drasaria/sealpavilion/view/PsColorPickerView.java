package com.drasaria.sealpavilion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * Photoshop-style colour picker: a saturation/brightness square on the left and a hue strip on
 * the right. Touching or dragging in either picks a colour and reports it to the listener.
 * Colours are opaque.
 */
public class PsColorPickerView extends View {

    /**
     * Hue 0 at the top of the strip, 360 at the bottom.
     */
    private static final int[] HUE_COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };

    private final float[] hsv = {0f, 1f, 1f};

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();

    private final float hueWidth;
    private final float gap;
    private final float markerRadius;

    /**
     * Which part the current gesture started in: 0 none, 1 the square, 2 the hue strip.
     */
    private int touchArea = 0;

    private OnColorChangedListener onColorChangedListener;

    public PsColorPickerView(Context context) {
        this(context, null);
    }

    public PsColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PsColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hueWidth = dp(24);
        gap = dp(12);
        markerRadius = dp(7);

        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(dp(2));
        markerPaint.setColor(Color.WHITE);
        markerShadowPaint.setStyle(Paint.Style.STROKE);
        markerShadowPaint.setStrokeWidth(dp(1));
        markerShadowPaint.setColor(Color.BLACK);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        // The marker may sit on an edge, so keep half of it inside the view.
        svRect.set(left + markerRadius, top + markerRadius, right - hueWidth - gap, bottom - markerRadius);
        hueRect.set(right - hueWidth, top + markerRadius, right, bottom - markerRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a given size the picker takes 200dp height and the width it is offered.
        int width = getDefaultSize((int) dp(260), widthMeasureSpec);
        int height = resolveSize((int) dp(200), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }

        // Square: the pure hue, whitened towards the left and darkened towards the bottom.
        fillPaint.setShader(null);
        fillPaint.setColor(Color.HSVToColor(new float[]{hsv[0], 1f, 1f}));
        canvas.drawRect(svRect, fillPaint);
        fillPaint.setShader(new LinearGradient(svRect.left, 0, svRect.right, 0,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, fillPaint);
        fillPaint.setShader(new LinearGradient(0, svRect.top, 0, svRect.bottom,
                0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, fillPaint);

        // Hue strip.
        fillPaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom,
                HUE_COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, fillPaint);
        fillPaint.setShader(null);

        // Markers: a ring on the square, a bar across the strip.
        float sx = svRect.left + hsv[1] * svRect.width();
        float sy = svRect.top + (1f - hsv[2]) * svRect.height();
        canvas.drawCircle(sx, sy, markerRadius, markerShadowPaint);
        canvas.drawCircle(sx, sy, markerRadius - dp(1), markerPaint);

        float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
        RectF bar = new RectF(hueRect.left - dp(2), hy - dp(3), hueRect.right + dp(2), hy + dp(3));
        canvas.drawRect(bar, markerShadowPaint);
        canvas.drawRect(bar, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (x >= hueRect.left - gap / 2) {
                    touchArea = 2;
                } else {
                    touchArea = 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pick(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                pick(x, y);
                touchArea = 0;
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchArea = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void pick(float x, float y) {
        if (touchArea == 1) {
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (touchArea == 2) {
            hsv[0] = clamp((y - hueRect.top) / hueRect.height()) * 360f;
            // Hue 360 is red again; keep it in 0..360 exclusive.
            if (hsv[0] >= 360f) {
                hsv[0] = 0f;
            }
        } else {
            return;
        }
        invalidate();
        notifyColor();
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private void notifyColor() {
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(getColor());
        }
    }

    @ColorInt
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * Moves the markers to color without telling the listener.
     */
    public void setColor(@ColorInt int color) {
        setColor(color, false);
    }

    /**
     * Moves the markers to color; with notify the listener hears the new colour.
     */
    public void setColor(@ColorInt int color, boolean notify) {
        float hue = hsv[0];
        Color.colorToHSV(color, hsv);
        // Greys have no hue of their own: keep the strip where it was.
        if (hsv[1] == 0f) {
            hsv[0] = hue;
        }
        invalidate();
        if (notify) {
            notifyColor();
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    public interface OnColorChangedListener {
        void onColorChanged(@ColorInt int color);
    }
}
