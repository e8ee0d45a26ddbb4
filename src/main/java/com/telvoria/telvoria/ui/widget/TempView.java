/*
 * Draws a round temperature gauge on a fixed background. After setTemp, onDraw paints a gradient
 * arc whose sweep and end colour follow curTemp's position in the 37..70 range, with the value and
 * a caption in the centre. After showMsg it paints only the message text, and the isShowTemp flag
 * chooses between the two. Arc bounds and gradient are built in onSizeChanged from the width
 * alone, and setTemp rebuilds the gradient because getMidColor blends its colours from curTemp.
 */
package com.telvoria.telvoria.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.utils.Tools;

public class TempView extends View {
    private final String TAG = "TempView";
    private Context mContext;
    private Paint mPaint;
    private int mWidth;
    private RectF rectF;
    private SweepGradient sweepGradient;

    private int curTemp = 50;
    private int maxTemp = 70;
    private int minTemp = 37;

    private int textColor;

    /**
     * getMidColor blends each pair according to curTemp: the startColors blend colours the arc's
     * start, and the endColors blend colours its end and the value text.
     */
    private static final int[] startColors = {0xFFFCEE21, 0xFFFF0000};//渐变开始的颜色们
    private static final int[] endColors = {0xFFFBB03B, 0xFFC1272D};//渐变结束的颜色们

    private boolean isShowTemp = false;
    private String msg = "";

    public TempView(Context context) {
        super(context);
        init(context);
    }

    public TempView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectF = new RectF();
        setBackgroundResource(R.mipmap.bg_temp);
        // The value text uses the first end colour until setTemp replaces it with the blend for
        // curTemp.
        textColor = endColors[0];
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        // The arc's square is 750/954 of the width and is centred at (mWidth/2, mWidth/2), so a
        // 954px wide view gives a 750px square inset 102px on each side. Height is not consulted,
        // so the gauge is laid out as if the view were square.
        float size = mWidth * 750f / 954f;
        rectF.left = (mWidth - size) / 2f;
        rectF.top = (mWidth - size) / 2f;
        rectF.right = rectF.left + size;
        rectF.bottom = rectF.top + size;
        sweepGradient = new SweepGradient(mWidth / 2, mWidth / 2,
                getMidColor(startColors[0], startColors[1]),
                getMidColor(endColors[0], endColors[1]));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowTemp) {
            // Rotating the canvas 90 degrees about the centre moves the arc's 0-degree start from
            // three o'clock to the bottom, and the arc sweeps clockwise from there. The
            // rotate(-90) after the arc restores the canvas so the text is drawn upright.
            canvas.rotate(90, mWidth / 2, mWidth / 2);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Tools.dp2px(2, mContext));
            mPaint.setShader(sweepGradient);
            // Integer arithmetic truncates the sweep: curTemp 50 in 37..70 gives 360*13/33 = 141
            // degrees. Values outside the range are clamped to its ends.
            canvas.drawArc(rectF, 0,
                    360 * (Math.max(minTemp, Math.min(maxTemp, curTemp)) - minTemp) / (maxTemp - minTemp),
                    false, mPaint);
            canvas.rotate(-90, mWidth / 2, mWidth / 2);
            // reset drops the shader and stroke style so the text is filled with a solid colour,
            // which is why size and alignment are set again.
            mPaint.reset();
            mPaint.setColor(textColor);
            mPaint.setTextSize(Tools.dp2px(30, mContext));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(curTemp) + "\u2103",
                    mWidth / 2, mWidth / 2, mPaint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPaint.setColor(mContext.getColor(R.color.tx));
            } else {
                mPaint.setColor(mContext.getResources().getColor(R.color.tx));
            }
            mPaint.setTextSize(Tools.dp2px(12, mContext));
            canvas.drawText("工作温度", mWidth / 2, mWidth / 2 + Tools.dp2px(20, mContext), mPaint);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPaint.setColor(mContext.getColor(R.color.tx_temp_pan_off));
            } else {
                mPaint.setColor(mContext.getResources().getColor(R.color.tx_temp_pan_off));
            }
            mPaint.setTextSize(Tools.dp2px(20, mContext));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(msg,
                    mWidth / 2, mWidth / 2 + Tools.dp2px(5, mContext), mPaint);
        }
    }

    /**
     * The value is not checked against the range. The arc clamps its sweep and getMidColor returns
     * an end colour for out-of-range values, while the text still shows the raw number.
     */
    public void setTemp(int temp) {
        isShowTemp = true;
        curTemp = temp;
        textColor = getMidColor(endColors[0], endColors[1]);
        // mWidth is 0 before the first layout. A later onSizeChanged builds it again for the new
        // centre.
        sweepGradient = new SweepGradient(mWidth / 2, mWidth / 2,
                getMidColor(startColors[0], startColors[1]),
                textColor);
        postInvalidate();
    }

    public void showMsg(String str) {
        isShowTemp = false;
        msg = str;
        postInvalidate();
    }

    /**
     * Blends the two colours channel by channel by curTemp's fraction of the range. For curTemp 50
     * the fraction is 13/33 ≈ 0.394, so red going from 0xFB (251) to 0xC1 (193) gives (int)(251 -
     * 58 × 0.394 + 0.5) = 228. Outside the range the arguments are ignored: below minTemp it
     * returns startColors[0], and above maxTemp it returns endColors[1].
     */
    private int getMidColor(int startColor, int endColor) {
        //起始点的r,b,g的值   即前16进制的 FF 00 00, front[0]即R = FF;front[1]即B = 00;front[2]即G = 00
        if (curTemp <= maxTemp && curTemp >= minTemp) {
            int[] front = {Color.red(startColor), Color.blue(startColor), Color.green(startColor)};
            //终点的r,b,g的值  即前16进制的 00 FF 00, after[0]即R = 00;after[1]即B = 00;after[2]即G = FF
            int[] after = {Color.red(endColor), Color.blue(endColor), Color.green(endColor)};
            float fraction = (float) (curTemp - minTemp) / (maxTemp - minTemp);
            int newR = (int) (front[0] + (after[0] - front[0]) * fraction + 0.5);
            int newB = (int) (front[1] + (after[1] - front[1]) * fraction + 0.5);
            int newG = (int) (front[2] + (after[2] - front[2]) * fraction + 0.5);
            // The +0.5 above rounds to nearest since all values are non-negative.
            return Color.argb(0xff, newR, newG, newB);
        } else if (curTemp < minTemp) {
            return startColors[0];

        } else {
            return endColors[1];
        }

    }
}
