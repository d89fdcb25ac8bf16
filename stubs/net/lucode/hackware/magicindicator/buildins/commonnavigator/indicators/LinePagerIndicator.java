// Stand-in for MagicIndicator's LinePagerIndicator: a line under the current title that slides to the
// next title as the pager scrolls. MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT spans its
// text, MODE_EXACTLY uses a fixed width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final float lineHeight;
    private final float lineWidth;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList = new ArrayList<>();
    private int position;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positionDataList.isEmpty()) {
            return;
        }
        int index = Math.min(Math.max(position, 0), positionDataList.size() - 1);
        int nextIndex = Math.min(index + 1, positionDataList.size() - 1);
        PositionData current = positionDataList.get(index);
        PositionData next = positionDataList.get(nextIndex);

        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mode == MODE_WRAP_CONTENT) {
            currentLeft = current.mContentLeft;
            currentRight = current.mContentRight;
            nextLeft = next.mContentLeft;
            nextRight = next.mContentRight;
        } else if (mode == MODE_EXACTLY) {
            currentLeft = current.horizontalCenter() - lineWidth / 2;
            currentRight = current.horizontalCenter() + lineWidth / 2;
            nextLeft = next.horizontalCenter() - lineWidth / 2;
            nextRight = next.horizontalCenter() + lineWidth / 2;
        } else {
            currentLeft = current.mLeft;
            currentRight = current.mRight;
            nextLeft = next.mLeft;
            nextRight = next.mRight;
        }
        float offset = index == nextIndex ? 0f : positionOffset;
        lineRect.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(offset);
        lineRect.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(offset);
        lineRect.bottom = getHeight();
        lineRect.top = lineRect.bottom - lineHeight;

        if (!colors.isEmpty()) {
            int from = colors.get(index % colors.size());
            int to = colors.get(nextIndex % colors.size());
            paint.setColor(blend(from, to, offset));
        }
        canvas.drawRect(lineRect, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Moving the line on selection is this stub's own; the library's LinePagerIndicator leaves
     * onPageSelected empty and moves the line only from onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        // While the pager is settling, onPageScrolled moves the line; a jump without scrolling lands here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            this.positionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
        invalidate();
    }

    /**
     * Any value is taken here, and one outside the three modes draws like MODE_MATCH_EDGE; the
     * library's setMode throws IllegalArgumentException for an unsupported mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

}
