package core2.maz.com.core2.ui.themes.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The "mosaic" section layout's list (as RecyclerFragment's own inner one): a vertical list that keeps the mosaic
 * margin below its last row.
 */
public class MoasicViewLayoutManager extends LinearLayoutManager {
    private final int padding;

    public MoasicViewLayoutManager(Context context, int pad) {
        super(context);
        this.padding = pad;
    }

    @Override
    public int getPaddingBottom() {
        return padding;
    }
}
