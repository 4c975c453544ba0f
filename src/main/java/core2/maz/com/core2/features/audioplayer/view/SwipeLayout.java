package core2.maz.com.core2.features.audioplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import core2.maz.com.core2.R;

/**
 * A row whose middle view (the mini player) can be dragged sideways to show the view placed on its left or its
 * right (the close button). Each child says where it sits with app:gravity; a side view can also say how far the
 * middle view may go (app:clamp: its own width, the whole width or a dimension), from how far a release leaves it
 * open (app:sticky, app:sticky_sensitivity) and from how far a release takes it on to the clamp (app:bring_to_clamp). Reaching the clamp is reported to the OnSwipeListener, a second time
 * too when the listener moved the clamp further and the drag reaches it again.
 */
public class SwipeLayout extends ViewGroup {

    // a release faster than this (dp a second) opens or closes whatever the distance
    private static final float VELOCITY_THRESHOLD_DP = 1500f;

    private final ViewDragHelper dragHelper;
    private final float velocityThreshold;
    private View leftView;
    private View rightView;
    private View centerView;
    private OnSwipeListener swipeListener;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    // how far the middle view is from its place; negative when it moved to the left
    private int offset;
    private boolean atClamp;
    private int clampsReached;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        velocityThreshold = VELOCITY_THRESHOLD_DP * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
            swipeEnabled = a.getBoolean(R.styleable.SwipeLayout_swipe_enabled, true);
            leftSwipeEnabled = a.getBoolean(R.styleable.SwipeLayout_left_swipe_enabled, true);
            rightSwipeEnabled = a.getBoolean(R.styleable.SwipeLayout_right_swipe_enabled, true);
            a.recycle();
        }
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    /** Slides the middle view back to its place. */
    public void animateReset() {
        if (centerView != null && dragHelper.smoothSlideViewTo(centerView, getPaddingLeft(), centerView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    private void findChildren() {
        leftView = rightView = centerView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity == LayoutParams.LEFT) {
                leftView = child;
            } else if (gravity == LayoutParams.RIGHT) {
                rightView = child;
            } else {
                centerView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == centerView) {
                width = child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int centerLeft = getPaddingLeft() + offset;
        int centerRight = centerLeft + (r - l - getPaddingLeft() - getPaddingRight());
        if (centerView != null) {
            centerView.layout(centerLeft, top, centerRight, top + centerView.getMeasuredHeight());
        }
        if (leftView != null) {
            leftView.layout(centerLeft - leftView.getMeasuredWidth(), top, centerLeft, top + leftView.getMeasuredHeight());
        }
        if (rightView != null) {
            rightView.layout(centerRight, top, centerRight + rightView.getMeasuredWidth(), top + rightView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            clampsReached = 0;
        }
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // how far the middle view may go to show a side view
    private int clampOf(View side) {
        if (side == null) {
            return 0;
        }
        int clamp = ((LayoutParams) side.getLayoutParams()).clamp;
        if (clamp == LayoutParams.CLAMP_PARENT) {
            return getWidth();
        }
        if (clamp == LayoutParams.CLAMP_SELF) {
            return side.getWidth();
        }
        return clamp;
    }

    // from how far a release leaves the side view open, or -1 when it never stays open
    private int stickyOf(View side) {
        LayoutParams params = (LayoutParams) side.getLayoutParams();
        if (params.sticky == LayoutParams.STICKY_NONE) {
            return -1;
        }
        int sticky = params.sticky == LayoutParams.STICKY_SELF ? side.getWidth() : params.sticky;
        return (int) (sticky * params.stickySensitivity);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == centerView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() - (leftSwipeEnabled ? clampOf(rightView) : 0);
            int max = getPaddingLeft() + (rightSwipeEnabled ? clampOf(leftView) : 0);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            int previous = offset;
            offset = left - getPaddingLeft();
            if (leftView != null) {
                leftView.offsetLeftAndRight(dx);
            }
            if (rightView != null) {
                rightView.offsetLeftAndRight(dx);
            }
            if (dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
                return;
            }
            boolean moveToRight = dx > 0;
            if (previous == 0 && offset != 0 && swipeListener != null) {
                swipeListener.onBeginSwipe(SwipeLayout.this, moveToRight);
            }
            View side = offset < 0 ? rightView : leftView;
            int clamp = clampOf(side);
            if (side != null && clamp > 0 && Math.abs(offset) >= clamp) {
                if (!atClamp) {
                    atClamp = true;
                    clampsReached++;
                    if (swipeListener != null) {
                        if (clampsReached == 1) {
                            swipeListener.onFirstSwipeClampReached(SwipeLayout.this, moveToRight);
                        } else if (clampsReached == 2) {
                            swipeListener.onSecondSwipeClampReached(SwipeLayout.this, moveToRight);
                        }
                    }
                }
            } else {
                atClamp = false;
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            View side = offset < 0 ? rightView : leftView;
            int target = 0;
            if (side != null && offset != 0) {
                int sign = offset < 0 ? -1 : 1;
                int clamp = clampOf(side);
                int sticky = stickyOf(side);
                boolean flungOpen = Math.abs(xvel) > velocityThreshold && Math.signum(xvel) == sign;
                boolean flungShut = Math.abs(xvel) > velocityThreshold && Math.signum(xvel) == -sign;
                int bringToClamp = ((LayoutParams) side.getLayoutParams()).bringToClamp;
                if (Math.abs(offset) >= clamp
                        || (bringToClamp != LayoutParams.BRING_TO_CLAMP_NO && !flungShut && Math.abs(offset) >= bringToClamp)) {
                    target = sign * clamp;
                } else if (!flungShut && sticky >= 0 && (flungOpen || Math.abs(offset) >= sticky)) {
                    target = sign * Math.min(side.getWidth(), clamp);
                    if (swipeListener != null) {
                        if (side == leftView) {
                            swipeListener.onLeftStickyEdge(SwipeLayout.this, sign > 0);
                        } else {
                            swipeListener.onRightStickyEdge(SwipeLayout.this, sign > 0);
                        }
                    }
                }
            }
            atClamp = false;
            if (dragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? new LayoutParams((LayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int LEFT = -1;
        public static final int RIGHT = 1;
        public static final int CENTER = 0;
        public static final int CLAMP_PARENT = -1;
        public static final int CLAMP_SELF = -2;
        public static final int STICKY_SELF = -1;
        public static final int STICKY_NONE = -2;
        public static final int BRING_TO_CLAMP_NO = -1;
        private static final float DEFAULT_STICKY_SENSITIVITY = 0.9f;

        public int gravity = CENTER;
        public int sticky = STICKY_SELF;
        public float stickySensitivity = DEFAULT_STICKY_SENSITIVITY;
        public int clamp = CLAMP_SELF;
        public int bringToClamp = BRING_TO_CLAMP_NO;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
            gravity = a.getInt(R.styleable.SwipeLayout_gravity, CENTER);
            sticky = a.getLayoutDimension(R.styleable.SwipeLayout_sticky, STICKY_SELF);
            stickySensitivity = a.getFloat(R.styleable.SwipeLayout_sticky_sensitivity, DEFAULT_STICKY_SENSITIVITY);
            clamp = a.getLayoutDimension(R.styleable.SwipeLayout_clamp, CLAMP_SELF);
            bringToClamp = a.getLayoutDimension(R.styleable.SwipeLayout_bring_to_clamp, BRING_TO_CLAMP_NO);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
            sticky = source.sticky;
            stickySensitivity = source.stickySensitivity;
            clamp = source.clamp;
            bringToClamp = source.bringToClamp;
        }
    }

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout layout, boolean moveToRight);

        void onFirstSwipeClampReached(SwipeLayout layout, boolean moveToRight);

        void onSecondSwipeClampReached(SwipeLayout layout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout layout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout layout, boolean moveToRight);
    }
}
