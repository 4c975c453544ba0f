package core2.maz.com.core2.utills.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The article pager: paging can be switched off (while a gallery is open), and a swipe past the first or the last
 * page is reported to an OnSwipeOutListener. While the article's web view is zoomed, a drag toward a side the web
 * view can still scroll is left to the web view (the article page sets these three fields).
 */
public class CustomViewPager extends ViewPager {

    public boolean isWebViewZoomed;
    public boolean webViewCanScrollLeft;
    public boolean webViewCanScrollRight;
    private boolean pagingEnabled = true;
    private float startDragX;
    private OnSwipeOutListener onSwipeOutListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        this.onSwipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        checkSwipeOut(ev);
        if (isWebViewZoomed && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (ev.getX() > startDragX ? webViewCanScrollLeft : webViewCanScrollRight)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        checkSwipeOut(ev);
        return super.onTouchEvent(ev);
    }

    private void checkSwipeOut(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDragX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (onSwipeOutListener == null || getAdapter() == null) {
                    break;
                }
                if (startDragX < x && getCurrentItem() == 0) {
                    onSwipeOutListener.onSwipeOutAtStart();
                } else if (startDragX > x && getCurrentItem() == getAdapter().getCount() - 1) {
                    onSwipeOutListener.onSwipeOutAtEnd();
                }
                break;
        }
    }

    public interface OnSwipeOutListener {
        void onSwipeOutAtStart();

        void onSwipeOutAtEnd();
    }
}
