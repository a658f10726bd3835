package wwc.jp.token.wallet.Utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The countdown ring: its arc shows progress out of MAX, starting at the top and running clockwise.
 */
public class CircleProgressBar extends View {

    private static final float MAX = 1000;
    private static final float STROKE_WIDTH = 16;

    private float progress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(STROKE_WIDTH);
        mPaint.setColor(Color.rgb(0x1A, 0x3D, 0x8F));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Moves the arc from its current progress to the given one over a short animation.
     */
    public void setProgressWithAnimation(float progress) {
        ObjectAnimator.ofFloat(this, "progress", progress).setDuration(100).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = STROKE_WIDTH / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, -90, 360 * progress / MAX, false, mPaint);
    }
}
