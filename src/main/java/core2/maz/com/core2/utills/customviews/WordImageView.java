package core2.maz.com.core2.utills.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import core2.maz.com.core2.ui.adapter.BannerViewPagerAdapter;

/**
 * An image button of the layouts whose image is a stand-in shape: it also shows its word, its content description,
 * in white on a dark pill under the image, in room added to its bottom padding, so that it shows and hides with it.
 */
public class WordImageView extends AppCompatImageView {

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeRoom(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas);
    }

    private static float dp(View view, float value) {
        return BannerViewPagerAdapter.convertDpToPixel(value, view.getContext());
    }

    private static Paint paint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                view.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Adds the word's line under the image. */
    static void makeRoom(View view) {
        Paint.FontMetrics metrics = paint(view).getFontMetrics();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + (int) Math.ceil(metrics.descent - metrics.ascent + dp(view, 2)));
    }

    /**
     * Draws the content description at the bottom centre, on a dark pill that keeps it readable on any background,
     * smaller where it would not fit the view's width.
     */
    static void drawWord(View view, Canvas canvas) {
        CharSequence word = view.getContentDescription();
        if (word == null || word.length() == 0) return;
        Paint paint = paint(view);
        float room = view.getWidth() - dp(view, 6);
        if (paint.measureText(word.toString()) > room) {
            paint.setTextSize(paint.getTextSize() * room / paint.measureText(word.toString()));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float half = paint.measureText(word.toString()) / 2 + dp(view, 3);
        float centre = view.getWidth() / 2f;
        float bottom = view.getHeight();
        float top = bottom - (metrics.descent - metrics.ascent + dp(view, 2));
        paint.setColor(0xCC000000);
        canvas.drawRoundRect(centre - half, top, centre + half, bottom, dp(view, 4), dp(view, 4), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), centre, bottom - dp(view, 1) - metrics.descent, paint);
    }
}
