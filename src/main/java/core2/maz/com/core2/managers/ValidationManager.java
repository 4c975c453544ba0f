package core2.maz.com.core2.managers;

import android.text.TextUtils;
import android.util.Patterns;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.model.ValidationError;

/**
 * Checks of the fields the user types in the log-in and print subscriber forms.
 */
public class ValidationManager {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A field of the print subscriber form must be filled.
     */
    public static ValidationError validatePrintSubFields(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return new ValidationError(MyApplication.getAppContext().getString(R.string.kInvalidDetails));
        }
        return null;
    }

    public static ValidationError validateEmailId(String email) {
        if (TextUtils.isEmpty(email)) {
            return new ValidationError(MyApplication.getAppContext().getString(R.string.kBlankEmailIdMessage));
        }
        if (!isValidEmail(email)) {
            return new ValidationError(MyApplication.getAppContext().getString(R.string.kEnterValidEmail));
        }
        return null;
    }
}
