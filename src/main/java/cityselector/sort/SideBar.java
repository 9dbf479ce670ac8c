/*
 * Draws 27 index labels in equal vertical slices and maps the y coordinate of a touch to one of
 * them. Touches update the shared choose index, and onDraw uses it to draw the chosen label bold
 * and black. The listener and the TextView hear only of changes. Release or cancel resets choose
 * to -1 and hides the TextView.
 */
package cityselector.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selnolin.view.PixValue;

/**
 * 地区列表右侧的 A-Z 索引条：手指按住或滑过某个字母时回调 onTouchingLetterChanged，
 * 并在 setTextView 给的 TextView 上显示这个字母，松手后隐藏。
 */
public class SideBar extends View {
    /**
     * The order of these labels sets both where each is drawn and which touch maps to it.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no label is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 540 px tall bar gives 20 px per label.
        float singleHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(PixValue.sp.valueOf(12));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2f;
            // ascent is negative, so subtracting half the sum of ascent and descent centres the
            // glyphs in the slice rather than placing the baseline there.
            canvas.drawText(LETTERS[i], x, singleHeight * i + singleHeight / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // 按 y 坐标算出是第几个字母
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The cast truncates toward zero, so a y less than one slice above the top still gives 0.
        // Anything further out is negative or past 26 and is ignored.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Returning true for the down event keeps move events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
