package com.albedor.volume.booster.loud.music.volumeBooster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round knob with a 270 degree dial that opens at the bottom. It holds a level from 0 to 19, set by
 * setProgress or by turning the knob. Turning reports it as (level + 1) * 10, so 2 reports 30, 11
 * reports 120 and 19 reports 200; setProgress (the presets) reports nothing, as the presets set the
 * volume and the highlight themselves.
 */
public class AnalogController extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private static final int MAX_LEVEL = 19;
    /** The dial starts at the lower left (135 degrees, clockwise from 3 o'clock). */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /** Paints the arc up to the current level; its colour is the caller's to set. */
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int level;
    private OnProgressChangedListener listener;

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.DKGRAY);
        circlePaint.setColor(Color.parseColor("#303030"));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - progressPaint.getStrokeWidth();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius * 0.8f, circlePaint);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * level / MAX_LEVEL, false, progressPaint);
    }

    /** Turns the touch point's angle around the centre into a level; the gap at the bottom snaps to the nearer end. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        double offset = (angle - START_ANGLE + 720) % 360;
        if (offset > SWEEP_ANGLE) {
            offset = offset > (SWEEP_ANGLE + 360) / 2 ? 0 : SWEEP_ANGLE;
        }
        int touched = (int) Math.round(offset / SWEEP_ANGLE * MAX_LEVEL);
        if (touched != level) {
            setProgress(touched);
            if (listener != null) {
                listener.onProgressChanged((level + 1) * 10);
            }
        }
        return true;
    }
}
