package core2.maz.com.core2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.AppUtils;

/**
 * Shown when the app feed could not be loaded and none is stored: says so, and the retry button starts the app
 * again from the splash screen once the device is online.
 */
public class RetryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retry);
        TextView errorMessage = findViewById(R.id.errorMessageTV);
        Button retryButton = findViewById(R.id.retryButton);
        errorMessage.setText(AppUtils.isInternetAvailableOnDevice() ? R.string.text_no_data_from_server : R.string.no_internet_msg);
        retryButton.setOnClickListener(v -> {
            if (!AppUtils.isInternetAvailableOnDevice()) {
                errorMessage.setText(R.string.no_internet_msg);
                return;
            }
            Intent intent = new Intent(RetryActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }
}
