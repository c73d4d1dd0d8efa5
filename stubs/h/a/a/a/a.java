// Stand-in for the circular seek bar library (obfuscated h.a.a.a.a) the booster screen uses as its
// booster dial (layout theme_2, id booster_seekbar). Own code written from the callers.
package h.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: a 270 degree arc open at the bottom whose progress, 0 to 200, follows the
 * user's finger (reported with fromUser true); setProgress reports with fromUser false.
 */
public class a extends View {

    /** The progress listener: a(seekArc, progress, fromUser). */
    public interface a_2 {
        void a(a seekArc, float progress, boolean fromUser);
    }

    private static final float MAX = 200f;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;
    private a_2 listener;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.DKGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#ff9800"));
    }

    public void setOnSeekBarChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    private void update(float progress, boolean fromUser) {
        this.progress = progress;
        if (listener != null) {
            listener.a(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - arcPaint.getStrokeWidth();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, arcPaint);
    }

    /** The touch point's angle around the centre gives the progress; the gap at the bottom snaps to the nearer end. */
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
        update((float) (offset / SWEEP_ANGLE * MAX), true);
        return true;
    }
}
