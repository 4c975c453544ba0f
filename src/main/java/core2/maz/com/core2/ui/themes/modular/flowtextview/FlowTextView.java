package core2.maz.com.core2.ui.themes.modular.flowtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import core2.maz.com.core2.ui.themes.modular.flowtextview.helpers.CollisionHelper;
import core2.maz.com.core2.ui.themes.modular.flowtextview.models.Line;
import core2.maz.com.core2.ui.themes.modular.flowtextview.models.Obstacle;

/**
 * Text that flows around the views inside it (an image in a news module): each line takes the widest free stretch
 * that CollisionHelper finds beside the child views at its height, and the view is as tall as its text.
 */
public class FlowTextView extends RelativeLayout {

    private static final int DEFAULT_TEXT_SIZE_SP = 16;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final ArrayList<Obstacle> obstacles = new ArrayList<>();
    private CharSequence text = "";
    private int measuredTextHeight;

    public FlowTextView(Context context) {
        super(context);
        init();
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    /** The size in pixels. */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the text takes all the width it is allowed
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.getSize(widthMeasureSpec) : getMeasuredWidth();
        setMeasuredDimension(width, getMeasuredHeight());
        // the children's places are those of the last layout; onLayout asks for a new measure if they moved
        collectObstacles();
        int textHeight = flow(null);
        measuredTextHeight = textHeight;
        int height = Math.max(getMeasuredHeight(), textHeight + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        collectObstacles();
        if (flow(null) != measuredTextHeight) {
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        flow(canvas);
    }

    private void collectObstacles() {
        obstacles.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            Obstacle obstacle = new Obstacle();
            obstacle.topLeftx = child.getLeft() - params.leftMargin - getPaddingLeft();
            obstacle.topLefty = child.getTop() - params.topMargin;
            obstacle.bottomRightx = child.getRight() + params.rightMargin - getPaddingLeft();
            obstacle.bottomRighty = child.getBottom() + params.bottomMargin;
            obstacles.add(obstacle);
        }
    }

    /**
     * Lays the text out line by line, word by word, drawing it when a canvas is given.
     *
     * @return the bottom of the last line
     */
    private int flow(Canvas canvas) {
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String content = text.toString();
        if (width <= 0 || content.isEmpty()) {
            return getPaddingTop();
        }
        TextPaint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int lineHeight = metrics.descent - metrics.ascent;
        if (lineHeight <= 0) {
            return getPaddingTop();
        }
        float y = getPaddingTop();
        String[] paragraphs = content.split("\n", -1);
        for (String paragraph : paragraphs) {
            String[] words = paragraph.split(" ", -1);
            int next = 0;
            do {
                y += lineHeight;
                Line line = CollisionHelper.calculateLineSpaceForGivenYOffset(y, lineHeight, width, obstacles);
                float room = line.rightBound - line.leftBound;
                if (room < textPaint.measureText(words[next]) && y - lineHeight < lowestObstacle()) {
                    continue; // the next word does not fit beside the views here: go below
                }
                StringBuilder lineText = new StringBuilder(words[next++]);
                while (next < words.length && textPaint.measureText(lineText + " " + words[next]) <= room) {
                    lineText.append(' ').append(words[next++]);
                }
                if (canvas != null) {
                    canvas.drawText(lineText.toString(), getPaddingLeft() + line.leftBound, y - metrics.descent, textPaint);
                }
            } while (next < words.length);
        }
        return (int) Math.ceil(y);
    }

    private int lowestObstacle() {
        int bottom = 0;
        for (Obstacle obstacle : obstacles) {
            bottom = Math.max(bottom, obstacle.bottomRighty);
        }
        return bottom;
    }
}
