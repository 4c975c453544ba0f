package core2.maz.com.core2.features.parentallock.otpedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;

/**
 * A PIN entry: a row of boxes, one digit each (R.styleable.OtpTextView gives their look), over an invisible field
 * that takes the keyboard input. Each change is reported to the OTPListener, and the code once every box is filled.
 */
public class OtpTextView extends FrameLayout {

    private static final int DEFAULT_LENGTH = 4;
    private static final int DEFAULT_BOX_SIZE_DP = 48;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;
    private static final String HIDDEN_DIGIT = "\u2022";

    private final List<TextView> boxes = new ArrayList<>();
    private final List<View> bars = new ArrayList<>();
    private EditText otpChildEditText;
    private OTPListener otpListener;

    private int length = DEFAULT_LENGTH;
    private boolean hideOtp;
    private Drawable boxBackgroundActive;
    private Drawable boxBackgroundInactive;
    private int barActiveColor;
    private int barInactiveColor;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OtpTextView);
        try {
            length = a.getInt(R.styleable.OtpTextView_length, DEFAULT_LENGTH);
            hideOtp = a.getBoolean(R.styleable.OtpTextView_hide_otp, false);
            int textColor = a.getColor(R.styleable.OtpTextView_android_textColor, Color.BLACK);
            float textSize = a.getDimension(R.styleable.OtpTextView_otp_text_size, sp(DEFAULT_TEXT_SIZE_SP));
            String typefacePath = a.getString(R.styleable.OtpTextView_text_typeface);
            int boxWidth = a.getDimensionPixelSize(R.styleable.OtpTextView_width, (int) dp(DEFAULT_BOX_SIZE_DP));
            int boxHeight = a.getDimensionPixelSize(R.styleable.OtpTextView_height, (int) dp(DEFAULT_BOX_SIZE_DP));
            int boxMargin = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin, -1);
            int boxMarginLeft = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_left, (int) dp(4));
            int boxMarginRight = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_right, (int) dp(4));
            int boxMarginTop = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_top, 0);
            int boxMarginBottom = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin_bottom, 0);
            if (boxMargin >= 0) {
                boxMarginLeft = boxMarginRight = boxMarginTop = boxMarginBottom = boxMargin;
            }
            Drawable boxBackground = a.getDrawable(R.styleable.OtpTextView_otp_box_background);
            boxBackgroundActive = a.getDrawable(R.styleable.OtpTextView_otp_box_background_active);
            boxBackgroundInactive = a.getDrawable(R.styleable.OtpTextView_otp_box_background_inactive);
            if (boxBackgroundActive == null) boxBackgroundActive = boxBackground;
            if (boxBackgroundInactive == null) boxBackgroundInactive = boxBackground;
            boolean barEnabled = a.getBoolean(R.styleable.OtpTextView_bar_enabled, false);
            int barHeight = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_height, (int) dp(2));
            int barMargin = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_margin, -1);
            int barMarginLeft = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_margin_left, 0);
            int barMarginRight = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_margin_right, 0);
            int barMarginTop = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_margin_top, 0);
            int barMarginBottom = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_margin_bottom, 0);
            if (barMargin >= 0) {
                barMarginLeft = barMarginRight = barMarginTop = barMarginBottom = barMargin;
            }
            barActiveColor = a.getColor(R.styleable.OtpTextView_bar_active_color, Color.BLACK);
            barInactiveColor = a.getColor(R.styleable.OtpTextView_bar_inactive_color, Color.GRAY);
            String otp = a.getString(R.styleable.OtpTextView_otp);

            Typeface typeface = null;
            if (!TextUtils.isEmpty(typefacePath)) {
                try {
                    typeface = Typeface.createFromAsset(getContext().getAssets(), typefacePath);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < length; i++) {
                FrameLayout box = new FrameLayout(getContext());
                LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(boxWidth, boxHeight);
                boxParams.setMargins(boxMarginLeft, boxMarginTop, boxMarginRight, boxMarginBottom);
                TextView digit = new TextView(getContext());
                digit.setGravity(Gravity.CENTER);
                digit.setTextColor(textColor);
                digit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (typeface != null) {
                    digit.setTypeface(typeface);
                }
                box.addView(digit, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                boxes.add(digit);
                if (barEnabled) {
                    View bar = new View(getContext());
                    FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM);
                    barParams.setMargins(barMarginLeft, barMarginTop, barMarginRight, barMarginBottom);
                    box.addView(bar, barParams);
                    bars.add(bar);
                }
                row.addView(box, boxParams);
            }
            addView(row, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            otpChildEditText = new EditText(getContext());
            otpChildEditText.setBackgroundColor(Color.TRANSPARENT);
            otpChildEditText.setTextColor(Color.TRANSPARENT);
            otpChildEditText.setCursorVisible(false);
            otpChildEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            otpChildEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            otpChildEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    showOtp(s);
                    if (otpListener != null) {
                        otpListener.onInteractionListener();
                        if (s.length() == length) {
                            otpListener.onOTPComplete(s.toString());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            addView(otpChildEditText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            showOtp("");
            if (otp != null) {
                otpChildEditText.setText(otp);
            }
        } finally {
            a.recycle();
        }
    }

    // each digit in its box; the box that takes the next digit is the active one
    private void showOtp(CharSequence otp) {
        for (int i = 0; i < boxes.size(); i++) {
            TextView digit = boxes.get(i);
            digit.setText(i < otp.length() ? (hideOtp ? HIDDEN_DIGIT : String.valueOf(otp.charAt(i))) : "");
            boolean active = i == Math.min(otp.length(), length - 1);
            Drawable background = active ? boxBackgroundActive : boxBackgroundInactive;
            if (background != null) {
                ((View) digit.getParent()).setBackground(background.getConstantState() != null
                        ? background.getConstantState().newDrawable().mutate() : background);
            }
            if (i < bars.size()) {
                bars.get(i).setBackgroundColor(active ? barActiveColor : barInactiveColor);
            }
        }
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public String getOtp() {
        return otpChildEditText.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        otpChildEditText.setText(otp);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
