package core2.maz.com.core2.ui.themes.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the mosaic lists, with room at the bottom for the call to action and the player.
 */
public class MoasicViewLayoutManager extends LinearLayoutManager {
    private int padding;

    public MoasicViewLayoutManager(Context context, int pad) {
        super(context);
        this.padding = pad;
    }

    public MoasicViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MoasicViewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getPaddingBottom() {
        return padding;
    }
}
