/*
 * A View that draws a pie-style progress circle: a full background disc, a wedge covering the
 * stored fraction clockwise from twelve o'clock, and a thin outline ring. The paints and
 * rectangles are created once in the constructor and reused on every draw. setPercentage converts
 * a 0 to 100 value into that fraction and requests a redraw.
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

public final class PercentView extends View {
    public Paint paint;
    public Paint bgpaint;
    public Paint strokePaint;
    /**
     * Fraction of a full turn, where 1.0 is the whole circle; setPercentage stores its value
     * divided by 100.
     */
    private float percent;
    public RectF rect;
    public RectF strokeRect;

    public final Paint getPaint() {
        Paint value = this.paint;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
        }

        return value;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paint = paint;
    }

    public final Paint getBgpaint() {
        Paint value = this.bgpaint;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bgpaint");
        }

        return value;
    }

    public final void setBgpaint(Paint bgpaint) {
        Intrinsics.checkNotNullParameter(bgpaint, "<set-?>");
        this.bgpaint = bgpaint;
    }

    public final Paint getStrokePaint() {
        Paint value = this.strokePaint;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokePaint");
        }

        return value;
    }

    public final void setStrokePaint(Paint strokePaint) {
        Intrinsics.checkNotNullParameter(strokePaint, "<set-?>");
        this.strokePaint = strokePaint;
    }

    public final float getPercent() {
        return this.percent;
    }

    /**
     * Stores a fraction directly and, unlike setPercentage, does not call invalidate, so the new
     * value appears only at the next redraw.
     */
    public final void setPercent(float percent) {
        this.percent = percent;
    }

    public final RectF getRect() {
        RectF value = this.rect;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rect");
        }

        return value;
    }

    public final void setRect(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "<set-?>");
        this.rect = rect;
    }

    public final RectF getStrokeRect() {
        RectF value = this.strokeRect;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strokeRect");
        }

        return value;
    }

    public final void setStrokeRect(RectF strokeRect) {
        Intrinsics.checkNotNullParameter(strokeRect, "<set-?>");
        this.strokeRect = strokeRect;
    }

    /**
     * Called once from the constructor, so onDraw only reconfigures existing objects. All three
     * paints are anti-aliased; the two fills use FILL and the outline uses STROKE at width 2.
     */
    private final void initPaints() {
        Paint mPaint = new Paint();
        mPaint.setColor(this.getContext().getResources().getColor(R.color.menuOrange));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        this.setPaint(mPaint);

        Paint bgPaint = new Paint();
        bgPaint.setColor(this.getContext().getResources().getColor(R.color.menuOrangeLight));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        this.setBgpaint(bgPaint);

        Paint strokePaint = new Paint();
        strokePaint.setColor(this.getContext().getResources().getColor(R.color.black));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0F);
        this.setStrokePaint(strokePaint);
        this.setRect(new RectF());
        this.setStrokeRect(new RectF());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int w = this.getWidth();
        // The circle is sized by the width on both axes.
        this.getRect().set(0, 0, w, w);
        // Start angle -90 is twelve o'clock; useCenter true draws a closed pie, which here is the
        // whole background disc.
        canvas.drawArc(this.getRect(), -90.0F, 360.0F, true, this.getBgpaint());
        // A fraction of exactly zero skips the wedge; any other value, negative included, is
        // drawn.
        if (!(this.percent == 0.0F)) {
            // The sweep is 360 times the fraction, so 0.25 sweeps 90 degrees and fills the quarter
            // from twelve to three o'clock.
            canvas.drawArc(this.getRect(), -90.0F, (float)360 * this.percent, true, this.getPaint());
        }

        // Inset by one pixel so the 2-pixel stroke, centred on its path, stays inside the width;
        // with w of 100 the oval runs from 1 to 99 and the stroke covers 0 to 2 and 98 to 100.
        this.getStrokeRect().set(1, 1, w - 1, w - 1);
        // useCenter false draws only the outline, with no lines to the centre.
        canvas.drawArc(this.getStrokeRect(), -90.0F, 360.0F, false, this.getStrokePaint());
    }

    /**
     * Example: 40 becomes 0.4 and sweeps 144 degrees; invalidate schedules onDraw so the change
     * shows on the next frame.
     */
    public final void setPercentage(float percentage) {
        this.percent = percentage / (float)100;
        this.invalidate();
    }

    /**
     * attrs must be non-null, so the view has to be built from a layout or given an explicit
     * AttributeSet.
     */
    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.initPaints();
    }
}
