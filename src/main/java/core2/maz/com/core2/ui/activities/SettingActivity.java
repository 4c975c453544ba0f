package core2.maz.com.core2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.constants.Coroutine;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.AppUserModal;
import core2.maz.com.core2.data.api.responsemodel.Ccpa;
import core2.maz.com.core2.data.api.responsemodel.DeleteAccountRequestModal;
import core2.maz.com.core2.data.api.responsemodel.MasterResponse;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.databinding.SettingLayoutBinding;
import core2.maz.com.core2.features.gdpr.DataPrivacyActivity;
import core2.maz.com.core2.features.parentallock.ParentalLockActivity;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.themes.recycler.adapters.SelectLanguageAdapter;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.OnApiSuccessListener;
import core2.maz.com.core2.utills.SettingUtils;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.asynctasks.DeletePdf;

import java.util.List;

/**
 * The settings screen (toolbar's settings icon): autoplay, captions, notifications, auto-cache and video download
 * switches kept in the preferences, the app language, clearing the cache and the downloaded issues, log-in and
 * log-out, account deletion (TVOD and user sync), parental lock, privacy consent (GDPR, CCPA), restore purchases and the legal
 * pages. It answers RESULT_OK when something that changes the other screens changed.
 */
public class SettingActivity extends BaseClass {

    private SettingLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFeed = CachingManager.getAppFeed();
        mPurchaseHelper = PurchaseHelper.getInstance();
        binding.toolbarTitle.setText(R.string.kSettingsText);
        setSupportActionBar(binding.toolbarContainer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (mFeed != null) {
            binding.toolbarContainer.setBackgroundColor(CachingManager.getColor(mFeed.getPrimaryColor()));
        }
        setSwitches();
        setActions();
        updateLoginViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setSwitches() {
        binding.scAutoplay.setChecked(PersistentManager.getIsAutoPlayEnabledForDevice());
        binding.scAutoplay.setOnCheckedChangeListener((button, checked) -> PersistentManager.setIsAutoPlayEnabledForDevice(checked));

        binding.linLayCations.setVisibility(PersistentManager.isCaptionsEnabled() ? View.VISIBLE : View.GONE);
        binding.scCaptions.setChecked(PersistentManager.isCaptionUserEnabled());
        binding.scCaptions.setOnCheckedChangeListener((button, checked) -> PersistentManager.setIsCaptionUserEnabled(checked));

        binding.scNotifications.setChecked(PersistentManager.getIsUserNotificationEnabledForDevice());
        binding.scNotifications.setOnCheckedChangeListener((button, checked) -> PersistentManager.setIsUserNotificationEnabledForDevice(checked));

        binding.linLayAutoCache.setVisibility(PersistentManager.isAutoCacheEnabled() ? View.VISIBLE : View.GONE);
        binding.scAutoCache.setChecked(PersistentManager.isAutoCacheUserEnabled());
        binding.scAutoCache.setOnCheckedChangeListener((button, checked) -> PersistentManager.setIsAutoCacheUserEnabled(checked));

        binding.linLayDownloadVideoOption.setVisibility(PersistentManager.isDownloadVideoEnabled() ? View.VISIBLE : View.GONE);
        binding.scDownloadVideo.setChecked(PersistentManager.isDownloadVideoUserEnabled());
        binding.scDownloadVideo.setOnCheckedChangeListener((button, checked) -> PersistentManager.setIsDownloadVideoUserEnabled(checked));

        Ccpa ccpa = CachingManager.getCcpa();
        binding.linLayCcpa.setVisibility(ccpa == null ? View.GONE : View.VISIBLE);
        binding.scCcpa.setChecked(PersistentManager.isCcpaEnabled());
        binding.scCcpa.setOnCheckedChangeListener((button, checked) -> {
            PersistentManager.setIsCcpaEnabled(checked);
            if (checked && ccpa != null && !TextUtils.isEmpty(ccpa.getCcpaMailId())) {
                SettingUtils.sendEmail(this, ccpa.getCcpaMailId());
            }
        });
    }

    private void setActions() {
        binding.tvClearCache.setOnClickListener(v -> AppUtils.handleClearCache(this));
        binding.deletePdf.setOnClickListener(v -> new DeletePdf(new Coroutine() {
            @Override
            public void preExecute() {
                binding.progressBarDialog.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public String run(String... params) {
                return null;
            }

            @Override
            public void postExecute(String result) {
                binding.progressBarDialog.getRoot().setVisibility(View.GONE);
                Toast.makeText(SettingActivity.this, R.string.text_cached_issues_deleted, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void progressUpdate(int values) {
            }

            @Override
            public void cancleExecute() {
            }
        }).execute());

        SignatureResponseModel signature = PersistentManager.getSignatureInfo();
        boolean hasLanguages = signature != null && signature.getLanguages() != null && signature.getLanguages().size() > 1;
        binding.linLayLanguageParent.setVisibility(hasLanguages ? View.VISIBLE : View.GONE);
        binding.tvChangeLanguage.setOnClickListener(v -> showLanguages(signature));

        binding.tvSettingGdprConsent.setOnClickListener(v -> startActivity(new Intent(this, DataPrivacyActivity.class)));
        binding.linLayParentalControl.setVisibility(mFeed != null && mFeed.getParentalControlModel() != null ? View.VISIBLE : View.GONE);
        binding.tvParentalLock.setOnClickListener(v -> {
            Intent intent = new Intent(this, ParentalLockActivity.class);
            intent.putExtra("ACTIVITY_RESULT_ACTION", "ACTION_GO_BACK");
            startActivity(intent);
        });
        binding.restore.setOnClickListener(v -> mPurchaseHelper.fetchAllPurchases("Settings", false));
        binding.textViewSettingPrivacyPolicy.setOnClickListener(v -> openPage(getString(R.string.kPrivacyUrl)));
        binding.textViewSettingTermsAndCondition.setOnClickListener(v -> openPage(getString(R.string.kTOSUrl)));
        binding.tvFAQ.setOnClickListener(v -> openPage(getString(R.string.kFAQUrl)));
        binding.textViewSettingLogIn.setOnClickListener(v -> AppUtils.launchLoginActivity(this, false, AppConstants.isBloomberg()));
        binding.textViewSettingLogout.setOnClickListener(v -> confirmLogout());
        binding.tvDeleteAccount.setVisibility(AppConstants.isTvodApp() ? View.VISIBLE : View.GONE);
        binding.tvDeleteAccount.setOnClickListener(v -> confirmDeleteAccount());
    }

    private void openPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, DefaultBrowserActivity.class);
        intent.putExtra("web_url_key", url);
        startActivity(intent);
    }

    private void showLanguages(SignatureResponseModel signature) {
        List<String> codes = signature.getLanguages();
        List<String> names = signature.getLanguage_names() != null && signature.getLanguage_names().size() == codes.size()
                ? signature.getLanguage_names() : codes;
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectLanguageAdapter(this, names, codes));
        new AlertDialog.Builder(this).setTitle(R.string.kSelectLanguage).setView(recyclerView)
                .setNegativeButton(R.string.kCancel, (dialog, which) -> dialog.dismiss()).show();
    }

    private void updateLoginViews() {
        boolean loggedIn = PersistentManager.isUserAuthenticationDone() || AppUtils.isTvodUserLoggedIn();
        binding.linLayLogin.setVisibility(AppUtils.isUserSyncOn() || AppConstants.isTvodApp() ? View.VISIBLE : View.GONE);
        binding.textViewSettingLogIn.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.textViewSettingLogout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.tvDeleteAccount.setVisibility(loggedIn && (AppConstants.isTvodApp() || AppUtils.isUserSyncOn()) ? View.VISIBLE : View.GONE);
    }

    private void confirmLogout() {
        new AlertDialog.Builder(this).setMessage(R.string.kLogoutConfirmation)
                .setNegativeButton(R.string.kCancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.kOk, (dialog, which) -> {
                    binding.progressBarDialog.getRoot().setVisibility(View.VISIBLE);
                    OnApiSuccessListener listener = new OnApiSuccessListener() {
                        @Override
                        public void onSuccess() {
                            binding.progressBarDialog.getRoot().setVisibility(View.GONE);
                            Toast.makeText(SettingActivity.this, R.string.txt_logout_success, Toast.LENGTH_SHORT).show();
                            updateLoginViews();
                            setResult(RESULT_OK);
                        }

                        @Override
                        public void onError() {
                            binding.progressBarDialog.getRoot().setVisibility(View.GONE);
                            Toast.makeText(SettingActivity.this, R.string.text_no_data_from_server, Toast.LENGTH_SHORT).show();
                        }
                    };
                    if (AppConstants.isTvodApp()) {
                        TvodApiManager.INSTANCE.logout(listener);
                    } else {
                        ApiManager.logoutFromApp(this, listener);
                    }
                }).show();
    }

    private void confirmDeleteAccount() {
        new AlertDialog.Builder(this).setTitle(R.string.kDeleteAccount).setMessage(R.string.kConfirm)
                .setNegativeButton(R.string.kCancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.kOk, (dialog, which) -> {
                    binding.progressBarDialog.getRoot().setVisibility(View.VISIBLE);
                    kotlin.jvm.functions.Function2<Boolean, String, kotlin.Unit> onDeleted = (success, message) -> {
                        binding.progressBarDialog.getRoot().setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        }
                        if (success) {
                            // the deleted user's session ends on the device too
                            ApiManager.logoutFromApp(this, new OnApiSuccessListener() {
                                @Override
                                public void onSuccess() {
                                    updateLoginViews();
                                }

                                @Override
                                public void onError() {
                                    updateLoginViews();
                                }
                            });
                            setResult(RESULT_OK);
                        }
                        return kotlin.Unit.INSTANCE;
                    };
                    if (AppConstants.isTvodApp()) {
                        TvodApiManager.INSTANCE.callDeleteAccount(onDeleted);
                        return;
                    }
                    // a user_sync app's account is deleted on the MAZ server
                    MazConnectAPIClient.getRequest().deleteAccountCall(new DeleteAccountRequestModal(new AppUserModal(AppConstants.APP_ID, Utils.getUserId())))
                            .enqueue(new MazConnectAPICallback<MasterResponse>() {
                                @Override
                                public void onSuccess(MasterResponse response) {
                                    onDeleted.invoke(true, response != null ? response.getMessage() : null);
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    onDeleted.invoke(false, errorMessage);
                                }
                            });
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginViews();
    }
}
