package core2.maz.com.core2.utills.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letters are spread apart: setSpacing(s) widens the gap between letters as a non-breaking space
 * scaled by (s + 1) / 10 would, a quarter em at full width.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    private float spacing = 0;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        setLetterSpacing(0.25f * (spacing + 1) / 10);
    }
}
