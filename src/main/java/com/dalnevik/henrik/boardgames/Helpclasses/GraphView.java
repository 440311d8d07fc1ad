/*
 * Draws a line chart of a list of integers in a custom View. setList stores the list and calls
 * invalidate, which leads to onDraw. onDraw always draws three axis lines, and when the list has
 * entries it labels the maximum, minimum and truncated average, then plots one circle per value,
 * each joined by a line to the next value. The paints and rectangles are built once by initPaints
 * from the constructor, and their getters throw if a field is still null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.chess.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GraphView extends View {
    public Paint bgpaint;
    public Paint circlePaint;
    public Paint paint;
    public RectF rect;
    public RectF strokeRect;
    /**
     * May be null or empty, and then onDraw draws only the axes. Unlike setList, setPointList
     * assigns the list without asking for a redraw.
     */
    private List<Integer> pointList;

    public final Paint getBgpaint() {
        Paint bgpaint = this.bgpaint;
        if (this.bgpaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bgpaint");
            bgpaint = null;
        }

        return bgpaint;
    }

    public final void setBgpaint(Paint bgpaint) {
        Intrinsics.checkNotNullParameter(bgpaint, "<set-?>");
        this.bgpaint = bgpaint;
    }

    public final Paint getCirclePaint() {
        Paint circlePaint = this.circlePaint;
        if (this.circlePaint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("circlePaint");
            circlePaint = null;
        }

        return circlePaint;
    }

    public final void setCirclePaint(Paint circlePaint) {
        Intrinsics.checkNotNullParameter(circlePaint, "<set-?>");
        this.circlePaint = circlePaint;
    }

    public final Paint getPaint() {
        Paint paint = this.paint;
        if (this.paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            paint = null;
        }

        return paint;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paint = paint;
    }

    public final List<Integer> getPointList() {
        return this.pointList;
    }

    public final void setPointList(List<Integer> pointList) {
        this.pointList = pointList;
    }

    public final RectF getRect() {
        RectF rect = this.rect;
        if (this.rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rect");
            rect = null;
        }

        return rect;
    }

    public final void setRect(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<set-?>");
        this.rect = rect;
    }

    public final RectF getStrokeRect() {
        RectF strokeRect = this.strokeRect;
        if (this.strokeRect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeRect");
            strokeRect = null;
        }

        return strokeRect;
    }

    public final void setStrokeRect(RectF strokeRect) {
        Intrinsics.checkNotNullParameter(strokeRect, "<set-?>");
        this.strokeRect = strokeRect;
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.initPaints();
    }

    /**
     * paint, in the darker menu colour with text size 30, draws the axes and the three labels.
     * bgpaint's stroke width of 5 sets the thickness of the lines between points. circlePaint
     * fills the point circles.
     */
    private final void initPaints() {
        Paint paint = new Paint();
        paint.setColor(this.getContext().getResources().getColor(R.color.menuBlueDark));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(30.0F);
        this.setPaint(paint);
        paint = new Paint();
        paint.setColor(this.getContext().getResources().getColor(R.color.menuBlue));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5.0F);
        this.setBgpaint(paint);
        paint = new Paint();
        paint.setColor(this.getContext().getResources().getColor(R.color.menuBlue));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10.0F);
        this.setCirclePaint(paint);
        this.setRect(new RectF());
        this.setStrokeRect(new RectF());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Draws the bottom edge, the left edge and a horizontal line at half the height, in that
        // order.
        canvas.drawLine(0.0F, (float)this.getHeight(), (float)this.getWidth(), (float)this.getHeight(), this.getPaint());
        canvas.drawLine(0.0F, 0.0F, 0.0F, (float)this.getHeight(), this.getPaint());
        canvas.drawLine(0.0F, (float)this.getHeight() / 2.0F, (float)this.getWidth(), (float)this.getHeight() / 2.0F, this.getPaint());
        final List<Integer> list = this.pointList;
        // An empty list (no games yet) leaves just the axes.
        if (list != null && !list.isEmpty()) {
            Integer max;
            if (list != null) {
                max = CollectionsKt.maxOrNull(list);
            } else {
                max = null;
            }

            Integer min;
            if (list != null) {
                min = CollectionsKt.minOrNull(list);
            } else {
                min = null;
            }

            Double average = list != null ? CollectionsKt.averageOfInt(list) : null;
            Intrinsics.checkNotNull(max);
            int maxValue = max;
            Intrinsics.checkNotNull(min);
            // At least 1, so equal points (one game) are drawn at the top rather than at NaN.
            int range = Math.max(maxValue - min.intValue(), 1);
            int numberOfPoints = list.size();
            int width = this.getWidth();
            int height = this.getHeight();
            this.getRect().set(0, 0, width, width);
            // The maximum label sits near the top at baseline 35, the minimum label at height
            // minus 15, and the average label 15 pixels above the midline.
            canvas.drawText(max.toString(), 10.0F, 35.0F, this.getPaint());
            canvas.drawText(min.toString(), 10.0F, (float)height - 15.0F, this.getPaint());
            Intrinsics.checkNotNull(average);
            canvas.drawText(String.valueOf((int)average.doubleValue()), 10.0F, (float) (height / 2 - 15), this.getPaint());
            float xPoint = 10.0F;

            // The maximum is drawn at the top and the minimum at the bottom; points on an edge are moved inside by the circle radius.
            for(int i = 0; i < numberOfPoints; ++i) {
                float maxFloat = (float)max.intValue();
                float value = (float)list.get(i).intValue();
                float rangeFloat = (float)range;
                float heightFloat = (float)height;
                // Since range equals max minus min, this equals height minus (value minus min) /
                // range times height. For example, with max 1200, min 1000 and height 400, the
                // value 1100 maps to y 200. The value 1000 maps to 400 and is moved to 390, and
                // 1200 maps to 0 and is moved to 10. When all values are equal, range is 1 and
                // every point maps to 0.
                float yPoint = heightFloat - (rangeFloat - (maxFloat - value)) / rangeFloat * heightFloat;
                // The cast truncates y, so only values at or very near the minimum match height;
                // the top check needs an exact 0.
                if ((int)yPoint == height) {
                    yPoint = heightFloat - 10.0F;
                } else if (yPoint == 0.0F) {
                    yPoint = 10.0F;
                }

                canvas.drawCircle(xPoint, yPoint, 10.0F, this.getCirclePaint());
                if (i != numberOfPoints - 1) {
                    float nextValue = (float)list.get(i + 1).intValue();
                    float nextY = heightFloat - (rangeFloat - (maxFloat - nextValue)) / rangeFloat * heightFloat;
                    if ((int)nextY == height) {
                        nextY = heightFloat - 10.0F;
                    } else if (nextY == 0.0F) {
                        nextY = 10.0F;
                    }

                    // The horizontal step is width / numberOfPoints in integer division. For
                    // example, a width of 1000 with 3 points gives a step of 333, so x runs 10,
                    // 343, 676, and the remainder stays empty on the right.
                    canvas.drawLine(xPoint, yPoint, xPoint + (float)(width / numberOfPoints), nextY, this.getBgpaint());
                }

                // Advances by the same integer step used for the connecting line, so each line
                // ends exactly at the next circle's x.
                xPoint = xPoint + (float)(width / numberOfPoints);
            }
        }

    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next draw.
     * invalidate requests that redraw.
     */
    public final void setList(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.pointList = list;
        this.invalidate();
    }

}
