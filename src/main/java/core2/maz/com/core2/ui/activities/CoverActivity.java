package core2.maz.com.core2.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.CoverActivityBinding;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ImageCoverHandler;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.asynctasks.DownloadZipCoroutines;

import java.io.File;
import java.util.ArrayList;

/**
 * The cover of an HPub issue ("menu" with an hpubUrl) while its zip downloads; once the book is unpacked it opens
 * the issue in WebViewActivity at its first chapter ("menu1") and hands the result back to the caller.
 */
public class CoverActivity extends AppCompatActivity {

    private CoverActivityBinding binding;
    private Menu menu;
    private Menu firstChapter;
    private boolean isSave;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (menu == null || !menu.getIdentifier().equals(intent.getStringExtra("identifier"))) {
                return;
            }
            Integer progress = AppFeedManager.progressMap.get(menu.getIdentifier());
            if (progress != null) {
                binding.progressBar.setProgress(progress);
            }
            if (isBookAvailable() && !isFinishing()) {
                AppFeedManager.progressMap.remove(menu.getIdentifier());
                openIssue();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoverActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        menu = (Menu) getIntent().getSerializableExtra("menu");
        firstChapter = (Menu) getIntent().getSerializableExtra("menu1");
        isSave = getIntent().getBooleanExtra("isSave", false);
        if (menu == null) {
            finish();
            return;
        }
        ImageCoverHandler.loadImage(menu.getImage(), menu.getImage(), binding.imgCover);
        if (CachingManager.getAppFeed() != null) {
            // a translucent frost of the feed's background over the cover, which shows through it
            binding.imgFrosted.setBackgroundColor(ColorUtils.setAlphaComponent(CachingManager.getColor(CachingManager.getAppFeed().getBgColor()), 0x80));
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter(Utils.PROGRESS_UPDATE_ACTION));
        if (isBookAvailable()) {
            openIssue();
        } else if (!AppUtils.isInternetAvailableOnDevice()) {
            binding.progressBar.setVisibility(View.GONE);
            UiUtil.showAlertDialog(this, getString(R.string.no_internet_msg), false, "");
        } else if (!AppFeedManager.progressMap.containsKey(menu.getIdentifier())) {
            binding.progressBar.setVisibility(View.VISIBLE);
            new DownloadZipCoroutines(menu.getHpubUrl() + AppFeedManager.getSignature(), menu.getIdentifier()).execute();
        }
    }

    private boolean isBookAvailable() {
        File book = new File(FileManager.getFolderOnExternalDirectory("Hpubs/" + menu.getIdentifier()).getAbsolutePath() + "/book.json");
        return book.exists();
    }

    private void openIssue() {
        ArrayList<Menu> menus = AppFeedManager.getMenus(menu.getIdentifier());
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("menu", firstChapter != null ? firstChapter : (AppUtils.isEmpty(menus) ? menu : menus.get(0)));
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        intent.putExtra("menus", menus);
        intent.putExtra("isComingFromDeepLink", getIntent().getBooleanExtra("isComingFromDeepLink", true));
        intent.putExtra("isSave", isSave);
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
