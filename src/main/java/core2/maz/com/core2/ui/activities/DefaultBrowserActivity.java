package core2.maz.com.core2.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.databinding.ActivityWebviewBinding;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.UiUtil;

/**
 * A plain in-app browser for a page outside the feed: a link inside an article, or the parental lock reset page.
 * Opens the url of "web_url_key"; the toolbar's cancel closes it.
 */
public class DefaultBrowserActivity extends AppCompatActivity {

    private ActivityWebviewBinding binding;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("web_url_key");
        }
        if (CachingManager.getAppFeed() != null) {
            binding.layoutToobar.toolbar.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        }
        binding.layoutToobar.tvCancel.setText(R.string.kCancel);
        binding.layoutToobar.tvCancel.setOnClickListener(v -> finish());

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.tabBarShadowView.setVisibility(View.VISIBLE);
            }
        });
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (!AppUtils.isInternetAvailableOnDevice()) {
            UiUtil.showAlertDialog(this, getString(R.string.no_internet_msg), true, "");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
