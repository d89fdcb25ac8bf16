// Stand-in for the signature pad library's drawing view: a finger draws black strokes; with a column
// count set it also shows a grid of square cells that is not part of the drawing.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {

    private final List<Path> paths = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path currentPath;
    private int gridColumns;

    public PaintView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4 * density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setColor(0xFFE0B0B0);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
    }

    /** Shows a grid of square cells, columns to a row; 0 shows none. */
    public void setGridColumns(int columns) {
        gridColumns = columns;
        invalidate();
    }

    /** The side of one grid cell in pixels, or 0 without a grid. */
    public float getCellSize() {
        return gridColumns > 0 ? (float) getWidth() / gridColumns : 0f;
    }

    public boolean isEmpty() {
        return paths.isEmpty();
    }

    public void clear() {
        paths.clear();
        currentPath = null;
        invalidate();
    }

    /** The strokes on the given background colour, the size of the view, without the grid. */
    public Bitmap getBitmap(int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        for (Path path : paths) {
            canvas.drawPath(path, strokePaint);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getCellSize();
        if (cell > 0) {
            for (float x = 0; x <= getWidth(); x += cell) {
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            for (float y = 0; y <= getHeight(); y += cell) {
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        for (Path path : paths) {
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap alone leaves a dot.
                currentPath.lineTo(x + 0.1f, y + 0.1f);
                paths.add(currentPath);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        currentPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    currentPath.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
