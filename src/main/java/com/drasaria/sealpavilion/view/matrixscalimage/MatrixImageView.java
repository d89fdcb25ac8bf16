/*
 * Lets a user place one image on a shared canvas with a single finger. Each gesture starts by
 * snapshotting the current matrix and the image centre. Every move then rebuilds the matrix from
 * that snapshot plus the translation, scale or rotation measured since the press, so small steps
 * do not compound. The image corners, found by mapping the drawable's intrinsic bounds through the
 * matrix, serve both the frame drawing and the hit tests that choose the mode. Sibling layers in
 * one parent share a single visible frame.
 */
package com.drasaria.sealpavilion.view.matrixscalimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One movable layer over a picture (a seal or a signature). The view itself covers the whole
 * picture; its image is drawn through a matrix that the user changes by touch:
 * drag the image to move it, or use the handles of its control frame — bottom-right scales,
 * top-right rotates, top-left asks the delete listener.
 * Touches outside the image are not taken, so layers underneath still get them.
 */
public class MatrixImageView extends AppCompatImageView {

    /**
     * Touch modes are chosen on ACTION_DOWN; MODE_NONE also marks a gesture this view declined or
     * has finished.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 3;
    private static final int MODE_ROTATE = 4;
    private static final int MODE_DELETE = 5;

    private static final int FRAME_COLOR = Color.parseColor("#3F8CFF");
    private static final int DELETE_COLOR = Color.parseColor("#E53935");

    /**
     * Shared by every instance, so each layer gets its own increasing id starting at 1, which is
     * handed to the delete listener.
     */
    private static int nextImageId = 1;

    private final int imageId;

    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken at ACTION_DOWN; each move starts again from it, so a gesture's change
     * is measured from the press, not from the previous move.
     */
    private final Matrix savedMatrix = new Matrix();

    /**
     * Corners of the image in view coordinates: top-left, top-right, bottom-right, bottom-left,
     * as x,y pairs.
     */
    private final float[] corners = new float[8];

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float dotRadius;
    private final float minSize;

    private boolean showFrame = false;
    private int mode = MODE_NONE;

    /**
     * These hold the press point and the image centre at ACTION_DOWN. midX/midY stay fixed for the
     * whole gesture as the pivot of scale and rotation, and startDistance/startAngle are the
     * finger's distance and bearing from that pivot at the press.
     */
    private float startX;
    private float startY;
    private float startDistance;
    private float startAngle;
    private float midX;
    private float midY;

    private OnImageDeleteListener onImageDeleteListener;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageId = nextImageId++;
        // Without the MATRIX scale type, ImageView lays the drawable out by its own rules and
        // ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);

        // Handle dots are 12 dp in radius, and the image's shorter side may not shrink below 20
        // dp; both are converted to pixels for this display.
        dotRadius = dp(12);
        minSize = dp(20);

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(1.5f));
        framePaint.setColor(FRAME_COLOR);

        dotPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        textPaint.setFakeBoldText(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The scale type may be reset by a superclass call during construction.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Replaces the image's matrix, e.g. the starting scale of a newly added layer.
     */
    public void scalImage(Matrix m) {
        matrix.set(m);
        // The matrix field stays the one the touch code reads and changes; setImageMatrix gives it
        // to ImageView for drawing.
        setImageMatrix(matrix);
        invalidate();
    }

    public void showControlFrame() {
        showFrame = true;
        invalidate();
    }

    /**
     * Hides the frame and its handles, e.g. before the layer is drawn into a saved picture.
     */
    public void hideControlFrame() {
        showFrame = false;
        invalidate();
    }

    public void setOnImageDeleteListener(OnImageDeleteListener onImageDeleteListener) {
        this.onImageDeleteListener = onImageDeleteListener;
    }

    private void updateCorners() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // The drawable's intrinsic size is the untransformed image: a 100x50 drawable scaled by 2
        // and moved by (10, 10) gets corners (10,10), (210,10), (210,110), (10,110).
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showFrame || getDrawable() == null) {
            return;
        }
        // The matrix may have changed since the last touch, so the corners are refreshed on every
        // draw.
        updateCorners();

        Path path = new Path();
        path.moveTo(corners[0], corners[1]);
        path.lineTo(corners[2], corners[3]);
        path.lineTo(corners[4], corners[5]);
        path.lineTo(corners[6], corners[7]);
        path.close();
        canvas.drawPath(path, framePaint);

        // The delete handle gets its own colour, and the bottom-left corner carries no handle.
        drawHandle(canvas, corners[0], corners[1], DELETE_COLOR, "删");
        drawHandle(canvas, corners[2], corners[3], FRAME_COLOR, "转");
        drawHandle(canvas, corners[4], corners[5], FRAME_COLOR, "缩");
    }

    private void drawHandle(Canvas canvas, float x, float y, int color, String label) {
        dotPaint.setColor(color);
        canvas.drawCircle(x, y, dotRadius, dotPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This baseline shift centres the label on the dot: ascent is negative, so with ascent -10
        // and descent 3 the baseline goes to y + 3.5.
        canvas.drawText(label, x, y - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private boolean nearCorner(float x, float y, int corner) {
        float dx = x - corners[corner * 2];
        float dy = y - corners[corner * 2 + 1];
        // A little more than the drawn dot, for fingers.
        float reach = dotRadius * 1.5f;
        // Comparing squared distances avoids a square root; with a 12 dp dot, the touch reaches 18
        // dp from the corner.
        return dx * dx + dy * dy <= reach * reach;
    }

    /**
     * Hit-tests the actual rotated quadrilateral rather than its bounding box, so a touch in the
     * empty corner of a rotated image's box misses.
     */
    private boolean insideImage(float x, float y) {
        Path path = new Path();
        path.moveTo(corners[0], corners[1]);
        path.lineTo(corners[2], corners[3]);
        path.lineTo(corners[4], corners[5]);
        path.lineTo(corners[6], corners[7]);
        path.close();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        // Region.setPath needs a clip region; the bounds are widened by a pixel because the int
        // casts drop fractions and would otherwise cut edge pixels off.
        region.setPath(path, new Region((int) bounds.left - 1, (int) bounds.top - 1,
                (int) bounds.right + 1, (int) bounds.bottom + 1));
        return region.contains((int) x, (int) y);
    }

    private float imageCenterX() {
        // Midpoint of the top-left to bottom-right diagonal. Under scale, rotation and translation
        // the image stays a parallelogram, so this point is its centre.
        return (corners[0] + corners[4]) / 2f;
    }

    private float imageCenterY() {
        return (corners[1] + corners[5]) / 2f;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Returns degrees from -180 to 180, measured from the positive x axis with y growing
        // downward, so the angle turns the same way as postRotate.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Only one layer of a picture shows its frame: the one touched last.
     */
    private void hideOtherFrames() {
        // Only siblings in the same parent are affected; a detached view skips this step.
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this && child instanceof MatrixImageView) {
                ((MatrixImageView) child).hideControlFrame();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image there is nothing to hit-test, so the whole gesture is left to other views.
        if (getDrawable() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onDraw refreshes the corners only while the frame shows, so they are recomputed
                // here before any hit test.
                updateCorners();
                savedMatrix.set(matrix);
                startX = x;
                startY = y;
                midX = imageCenterX();
                midY = imageCenterY();
                // Handles are tested before the image body, and only while the frame is visible,
                // so a hidden frame's handle area counts as a plain drag or a miss.
                if (showFrame && nearCorner(x, y, 0)) {
                    mode = MODE_DELETE;
                } else if (showFrame && nearCorner(x, y, 1)) {
                    mode = MODE_ROTATE;
                    startAngle = angle(midX, midY, x, y);
                } else if (showFrame && nearCorner(x, y, 2)) {
                    mode = MODE_SCALE;
                    startDistance = distance(midX, midY, x, y);
                } else if (insideImage(x, y)) {
                    mode = MODE_DRAG;
                } else {
                    // Not on this layer: let a layer below (or the page) have the touch.
                    hideControlFrame();
                    mode = MODE_NONE;
                    // Returning false on the down event means no further events of this gesture
                    // arrive at this view.
                    return false;
                }
                hideOtherFrames();
                showControlFrame();
                if (getParent() != null) {
                    // Keeps the parent from intercepting the rest of the gesture, for example to
                    // scroll, once this layer has claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                switch (mode) {
                    case MODE_DRAG:
                        matrix.set(savedMatrix);
                        // The offset is measured from the press point and applied to the snapshot,
                        // so the image follows the finger exactly.
                        matrix.postTranslate(x - startX, y - startY);
                        break;
                    case MODE_SCALE:
                        // A press exactly on the centre gives a zero distance; scaling is then
                        // skipped rather than dividing by it.
                        if (startDistance > 0) {
                            matrix.set(savedMatrix);
                            // Scales by the ratio of the current distance from the centre to the
                            // starting one: pressing 100 px out and dragging to 150 px scales by
                            // 1.5.
                            postScaleLimited(distance(midX, midY, x, y) / startDistance);
                        }
                        break;
                    case MODE_ROTATE:
                        matrix.set(savedMatrix);
                        // Rotates by the change in the finger's bearing around the fixed centre:
                        // moving the bearing from 0 to 90 degrees turns the image a quarter turn
                        // clockwise.
                        matrix.postRotate(angle(midX, midY, x, y) - startAngle, midX, midY);
                        break;
                    default:
                        // Delete mode and declined gestures consume moves without changing the
                        // image.
                        return true;
                }
                setImageMatrix(matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Delete fires only if the finger is still on the delete handle when lifted, so
                // sliding off cancels it.
                if (mode == MODE_DELETE && nearCorner(x, y, 0) && onImageDeleteListener != null) {
                    onImageDeleteListener.onImageDelete(this, imageId);
                }
                mode = MODE_NONE;
                // Click listeners and accessibility hear every completed gesture on this layer,
                // not only taps.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as a second finger going down, fall through to ImageView's handling
        // and are not interpreted here.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Scales about the pivot (midX, midY) but never below minSize on the shorter side.
     */
    private void postScaleLimited(float scale) {
        // The drawable is non-null here, because onTouchEvent returns early without one.
        Drawable d = getDrawable();
        float[] values = new float[9];
        matrix.getValues(values);
        // Current scale factor, whatever the rotation.
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        float shorter = Math.min(d.getIntrinsicWidth(), d.getIntrinsicHeight()) * current;
        // With a 40 px limit, a 100x50 image at scale 0.5 has a 25 px short side, and a requested
        // 0.5 would give 12.5. The scale becomes 40 / 25 = 1.6, bringing the side up to the limit.
        // The shorter > 0 check avoids dividing by zero for an empty drawable.
        if (shorter * scale < minSize && shorter > 0) {
            scale = minSize / shorter;
        }
        // A uniform scale about the press-time centre keeps that point fixed on screen.
        matrix.postScale(scale, scale, midX, midY);
    }

    /**
     * Told when the delete handle is tapped; the layer itself is not removed here. The return
     * value is not used.
     */
    public interface OnImageDeleteListener {
        Void onImageDelete(View view, int imageId);
    }
}
