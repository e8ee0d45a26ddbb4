/*
 * Shows half a day as 12 one-hour slots under hour labels, each slot holding MODE_NONE, MODE_HEAT
 * or MODE_TEMP in the mode array. onDraw paints each run of equal non-empty slots as one gradient
 * rounded bar with an icon at its start. Drawing, touch editing, setData, setMode and getMode all
 * share the mode array. On ACTION_DOWN, getRange picks or creates a run and stores its bounds and
 * edge flags. Those values then steer setSelect on every move and on release, growing, shrinking
 * or flipping the run, and release finally calls tryClick.
 */
package com.telvoria.telvoria.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telvoria.telvoria.R;

public class TimingBar extends View {
    private static final String TAG = "TimingBar";
    private float itemW;
    public static final int MODE_NONE = 0;
    public static final int MODE_HEAT = 1;
    public static final int MODE_TEMP = 2;
    private int startBarColor;
    private int endBarColor;
    private int txColor;
    private float barRadius;
    private Context context;
    /**
     * Holds one entry per hour slot of the half shown by isAm, where 0 means empty. onDraw gives
     * every non-zero value other than MODE_HEAT the constant-mode icon.
     */
    private int[] mode = new int[12];
    /**
     * Gesture state set by getRange and updated by setSelect: rangeStart..rangeEnd is the
     * inclusive run being edited and targetMode is its mode. isStart or isEnd alone says the
     * finger holds that edge. Both false means the touch grabbed the inside of the run, and both
     * true means a one-slot run whose edge is not yet chosen. isStartReduce and isEndReduce record
     * a shrink from that edge during the drag.
     */
    private int rangeStart;
    private int rangeEnd;
    private int targetMode;
    private boolean isStart;
    private boolean isEnd;
    private boolean isStartReduce;
    private boolean isEndReduce;
    private float barPadding;
    private Paint paint;
    private RectF rectMode;
    private Bitmap icSun;
    private Bitmap icThem;
    private Bitmap bgBar;
    private RectF rectBar;
    private RectF rectIcon;
    private boolean isAm;

    public TimingBar(Context context) {
        super(context);
        init(context, null);
    }

    public TimingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimingBar, -1, 0);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = ta.getIndex(i);
            // The loop only sees attributes the layout sets, so without this attribute isAm stays
            // false and the labels read 12 to 24.
            if (attr == R.styleable.TimingBar_isAm) {
                isAm = ta.getBoolean(attr, true);
            }
        }
        ta.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startBarColor = context.getColor(R.color.gradient_start);
            endBarColor = context.getColor(R.color.gradient_end);
            txColor = context.getColor(R.color.tx);
        } else {
            startBarColor = context.getResources().getColor(R.color.gradient_start);
            endBarColor = context.getResources().getColor(R.color.gradient_end);
            txColor = context.getResources().getColor(R.color.tx);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp2px(11));
        rectBar = new RectF();
        bgBar = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_timing_bar);
        icSun = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_heat_sel);
        icThem = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_constant_sel);
        rectIcon = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) dp2px(300);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // The bar starts halfway down and the labels sit 40px below it, so the height is twice
            // the bar's 23dp and those 40px.
            result = (int) (2 * (dp2px(23) + 40));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // When the view is wider than the background bitmap plus 4dp, the bar is centred and
        // exactly that wide. Otherwise it spans the view less 2dp on each side. It starts at half
        // the height and is 23dp tall.
        rectBar.left = (w > bgBar.getWidth() + dp2px(4)) ? (w - bgBar.getWidth() - dp2px(4)) / 2f : dp2px(2);
        rectBar.top = h / 2;
        rectBar.right = w - rectBar.left;
        rectBar.bottom = rectBar.top + dp2px(23);

        // Slots share the bar width less a padding of 6/670 of the view width on each side. For
        // example, a 670px view with a 600px bar gives padding 6 and itemW (600 - 12) / 12 = 49.
        barPadding = w * 6f / 670f;
        itemW = (rectBar.right - rectBar.left - barPadding * 2) / mode.length;

        rectMode = new RectF();
        rectMode.top = rectBar.top + barPadding;
        rectMode.bottom = rectBar.bottom - barPadding;
        barRadius = (rectMode.bottom - rectMode.top) / 2f;

        rectIcon.top = h / 4;
        rectIcon.bottom = rectIcon.top + dp2px(20);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        canvas.drawBitmap(bgBar, null, rectBar, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp2px(11));
        paint.setColor(txColor);
        int amOffset = 0;
        if (!isAm) {
            amOffset = 12;
        }
        // Thirteen labels mark the slot boundaries: label i is centred on the left edge of slot i,
        // with its baseline 40px below the bar.
        for (int i = 0; i <= 12; i++) {
            canvas.drawText(String.valueOf(amOffset + i), rectBar.left + barPadding + itemW * i, rectBar.bottom + 40, paint);
        }
        // Each pass finds the run i..j-1 of slots equal to mode[i] and draws it as one rounded
        // bar. For {0, 1, 1, 2, ...}, i = 1 stops at j = 3, so slots 1 and 2 are drawn as heat and
        // the next pass starts at slot 3.
        for (int i = 0; i < mode.length; i++) {
            if (mode[i] == MODE_NONE) {
                continue;
            }
            int j = i + 1;
            for (; j < mode.length; j++) {
                if (mode[j] != mode[i]) {
                    break;
                }
            }
            // Both gradient points share one y, so the gradient runs horizontally across exactly
            // the run's width.
            paint.setShader(new LinearGradient(rectBar.left + barPadding + itemW * i, (rectBar.bottom - rectBar.top) / 2f,
                    rectBar.left + barPadding + itemW * j, (rectBar.bottom - rectBar.top) / 2f,
                    startBarColor, endBarColor, Shader.TileMode.CLAMP));
            rectMode.left = rectBar.left + barPadding + itemW * i;
            rectMode.right = rectBar.left + barPadding + itemW * j;
            canvas.drawRoundRect(rectMode, barRadius, barRadius, paint);

            rectIcon.left = rectMode.left - dp2px(5);
            rectIcon.right = rectIcon.left + dp2px(20);

            if (mode[i] == MODE_HEAT) {
                canvas.drawBitmap(icSun, null, rectIcon, paint);
            } else {
                canvas.drawBitmap(icThem, null, rectIcon, paint);
            }
            // continue with the segment starting at j
            i = j - 1;
        }
    }

    private float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting moves while a run is dragged, and allows
                // interception again on release or cancel. Positions are measured from the bar's
                // left edge.
                getParent().requestDisallowInterceptTouchEvent(true);
                getRange((int) (event.getX() - rectBar.left));
                return true;
            case MotionEvent.ACTION_MOVE:
                setSelect((int) (event.getX() - rectBar.left));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelect((int) (event.getX() - rectBar.left));
                tryClick();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Maps the x position to a slot clamped to 0..11. An empty slot becomes a new one-slot heat
     * run with both edge flags set. Otherwise the run of equal slots around it is found, and
     * isStart or isEnd is set only when the touch lands on that run's first or last slot. For
     * example, with slots 3..6 heat, touching slot 3 gives rangeStart 3, rangeEnd 6 and isStart
     * true.
     */
    private void getRange(int position) {
        int res = (int) (position / itemW);
        if (res < 0) {
            res = 0;
        }
        if (res > mode.length - 1) {
            res = mode.length - 1;
        }
        if (mode[res] == MODE_NONE) {
            rangeStart = res;
            rangeEnd = res;
            isStart = true;
            isEnd = true;
            mode[res] = MODE_HEAT;
            targetMode = MODE_HEAT;
            postInvalidate();
            return;
        }
        targetMode = mode[res];
        rangeStart = res;
        rangeEnd = res;
        for (int i = res + 1; i < mode.length && mode[i] == targetMode; i++) {
            rangeEnd = i;
        }
        for (int i = res - 1; i >= 0 && mode[i] == targetMode; i--) {
            rangeStart = i;
        }
        isStart = res == rangeStart;
        isEnd = res == rangeEnd;
    }

    private void setSelect(int position) {
        float pos = position;
        int res = (int) (position / itemW);
        if (res < 0) {
            res = 0;
        }
        if (res > mode.length - 1) {
            res = mode.length - 1;
        }
        // When the touch grabbed the inside of the run, nothing changes until the finger leaves
        // the run. Leaving extends the run to that slot and makes the crossed edge the one held.
        if (!isStart && !isEnd) {
            if (res > rangeEnd) {
                rangeEnd = res;
                isEnd = true;
                isStart = false;
            }
            if (res < rangeStart) {
                rangeStart = res;
                isStart = true;
                isEnd = false;
            }
            for (int i = rangeStart; i <= rangeEnd; i++) {
                mode[i] = targetMode;
            }
        } else if (isStart && !isEnd) {
            if (res > rangeEnd) {
                for (int i = rangeStart; i <= rangeEnd; i++) {
                    mode[i] = MODE_NONE;
                }
                for (int i = rangeEnd + 1; i <= res; i++) {
                    mode[i] = targetMode;
                }
                rangeStart = rangeEnd + 1;
                rangeEnd = res;
                isStart = false;
                isEnd = true;
                isStartReduce = false;
                isEndReduce = false;
            } else {
                if (res < rangeStart) {
                    for (int i = res; i <= rangeStart; i++) {
                        mode[i] = targetMode;
                    }
                    isStartReduce = false;
                    isEndReduce = false;
                } else if (res > rangeStart) {
                    for (int i = rangeStart; i < res; i++) {
                        mode[i] = MODE_NONE;
                    }
                    isStartReduce = true;
                    isEndReduce = false;
                    // Once the start reaches the last slot, the run empties completely when the
                    // finger is less than half a slot from that slot's right edge. For example,
                    // with itemW 50, res 5 and pos 280, 300 - 280 = 20 < 25, so slot 5 is cleared.
                    if (res == rangeEnd && (res + 1) * itemW - pos < itemW / 2f) {
                        mode[res] = MODE_NONE;
                    }
                } else {
                    if (isStartReduce && res == rangeEnd) {
                        if ((res + 1) * itemW - pos < itemW / 2f) {
                            mode[res] = MODE_NONE;
                        }
                    }
                }
                rangeStart = res;
            }
        } else if (!isStart && isEnd) {
            if (res < rangeStart) {
                for (int i = rangeStart; i <= rangeEnd; i++) {
                    mode[i] = MODE_NONE;
                }
                for (int i = res; i < rangeStart; i++) {
                    mode[i] = targetMode;
                }
                rangeEnd = rangeStart - 1;
                rangeStart = res;
                isStart = true;
                isEnd = false;
                isStartReduce = false;
                isEndReduce = false;
            } else {
                if (res > rangeEnd) {
                    for (int i = rangeEnd; i <= res; i++) {
                        mode[i] = targetMode;
                    }
                    isStartReduce = false;
                    isEndReduce = false;
                } else if (res < rangeEnd) {
                    for (int i = res + 1; i <= rangeEnd; i++) {
                        mode[i] = MODE_NONE;
                    }
                    isStartReduce = false;
                    isEndReduce = true;
                    if (rangeStart == res && (res + 1) * itemW - pos > itemW / 2f) {
                        mode[res] = MODE_NONE;
                    }
                } else {
                    if (isEndReduce && rangeStart == res) {
                        if ((res + 1) * itemW - pos > itemW / 2f) {
                            mode[res] = MODE_NONE;
                        }
                    }
                }
                rangeEnd = res;
            }
        } else if (res < rangeStart) {
            for (int i = res; i < rangeStart; i++) {
                mode[i] = targetMode;
            }
            rangeStart = res;
            isStart = true;
            isEnd = false;
        } else if (res > rangeEnd) {
            for (int i = rangeEnd + 1; i <= res; i++) {
                mode[i] = targetMode;
            }
            rangeEnd = res;
            isStart = false;
            isEnd = true;
        }

        postInvalidate();

    }

    /**
     * doClick runs only when both recorded ends of the run still hold a mode, so a run dragged
     * down to nothing is skipped.
     */
    private boolean tryClick() {
        if (rangeStart == -1 || rangeEnd == -1 || mode[rangeStart] == MODE_NONE || mode[rangeEnd] == MODE_NONE) {
            return false;
        }
        doClick();
        return true;
    }

    /**
     * Ignores indices outside 0..11 or given in reverse order. The mode value itself is stored
     * unchecked.
     */
    public void setMode(int start, int end, int mode) {
        if (start < 0 || start >= this.mode.length || end < 0 || end >= this.mode.length || start > end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            this.mode[i] = mode;
        }
        postInvalidate();
    }

    /**
     * Unpacks three bytes holding one bit per hour of the day, and each set bit becomes 1
     * (MODE_HEAT). AM reads bits 0..7 of data[0] into slots 0..7 and bits 0..3 of data[1] into
     * slots 8..11. PM reads bits 4..7 of data[1] into slots 0..3 and bits 0..7 of data[2] into
     * slots 4..11. For example, AM with data[0] = 0x05 marks slots 0 and 2. Input of any other
     * length is ignored.
     */
    public void setData(int data[]) {
        if (data.length != 3) {
            return;
        }
        if (isAm) {
            for (int i = 0; i < 8; i++) {
                mode[i] = data[0] >>> i & 0x01;
            }
            for (int i = 0; i < 4; i++) {
                mode[8 + i] = data[1] >>> i & 0x01;
            }
        } else {
            for (int i = 4; i < 8; i++) {
                mode[i - 4] = data[1] >>> i & 0x01;
            }
            for (int i = 0; i < 8; i++) {
                mode[4 + i] = data[2] >>> i & 0x01;
            }
        }
        postInvalidate();
    }

    /**
     * Returns the live array, so a caller's changes show on the next redraw but do not request
     * one.
     */
    public int[] getMode() {
        return mode;
    }

    private void doClick() {

    }
}
