package core2.maz.com.core2.features.parentallock.otpedittext;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;

/**
 * The parental lock PIN: typing reports each change, and the code once its four digits are in; clearing empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpTextViewTest {

    @Test
    public void fourDigitsCompleteThePinAndClearingEmptiesIt() {
        OtpTextView otpView = new OtpTextView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> completed = new ArrayList<>();
        int[] interactions = {0};
        otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                interactions[0]++;
            }

            @Override
            public void onOTPComplete(String otp) {
                completed.add(otp);
            }
        });
        EditText input = findInput(otpView);

        input.append("12");
        assertEquals("12", otpView.getOtp());
        assertEquals(0, completed.size());
        input.append("345");

        assertEquals("1234", otpView.getOtp());
        assertEquals(List.of("1234"), completed);
        otpView.setOTP("");
        assertEquals("", otpView.getOtp());
        assertEquals(List.of("1234"), completed);
        assertEquals(3, interactions[0]); // one report a change: "12", "34" (the fifth digit is dropped), ""
    }

    private static EditText findInput(OtpTextView otpView) {
        for (int i = 0; i < otpView.getChildCount(); i++) {
            if (otpView.getChildAt(i) instanceof EditText) {
                return (EditText) otpView.getChildAt(i);
            }
        }
        throw new AssertionError("no input field");
    }
}
