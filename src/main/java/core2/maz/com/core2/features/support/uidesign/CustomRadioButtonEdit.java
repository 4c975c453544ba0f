package core2.maz.com.core2.features.support.uidesign;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "Other" choice of the support forms, the one the user describes in the message field.
 */
public class CustomRadioButtonEdit extends CustomRadioButton {

    public CustomRadioButtonEdit(Context context) {
        super(context);
    }

    public CustomRadioButtonEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButtonEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
