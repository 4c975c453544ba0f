package core2.maz.com.core2.features.gdpr;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.responsemodel.GdprData;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.databinding.LayoutDataPrivacyBinding;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;

/**
 * The GDPR consent screen: the MAZ, publisher (partner) and third-party consents the feed's privacy data asks
 * for. "type" 2 asks only the third-party consent (the others were given before). Submit keeps the choices and
 * answers RESULT_OK; skip, after the user confirms it, answers RESULT_CANCELED and keeps nothing.
 */
public class DataPrivacyActivity extends AppCompatActivity {

    private LayoutDataPrivacyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutDataPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int type = getIntent().getIntExtra("type", 0);
        GdprData gdprData = CachingManager.getGdprData();
        boolean hasPrivacy = !AppUtils.isEmpty(gdprData) && !AppUtils.isEmpty(gdprData.getPrivacy());

        binding.headerText.setText(R.string.kGdprConsentText);
        binding.toolbarLayout.tvCancel.setText(R.string.txt_data_privacy);
        if (CachingManager.getAppFeed() != null) {
            binding.toolbarLayout.toolbar.setBackgroundColor(CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor()));
        }
        boolean askMaz = type != 2 && (!hasPrivacy || gdprData.getPrivacy().getMaz() != null);
        boolean askPublisher = type != 2 && (!hasPrivacy || gdprData.getPrivacy().getPartner() != null);
        boolean askThirdParty = !hasPrivacy || gdprData.getPrivacy().getThird_party() != null;
        binding.relMaz.setVisibility(askMaz ? View.VISIBLE : View.GONE);
        binding.relPublisher.setVisibility(askPublisher ? View.VISIBLE : View.GONE);
        binding.relThirdParty.setVisibility(askThirdParty ? View.VISIBLE : View.GONE);
        binding.scPrivacyPublisher.setChecked(PersistentManager.isGdprConsent());
        binding.scPrivacyMaz.setChecked(PersistentManager.isGdprConsent());
        binding.scPrivacyThirdParty.setChecked(PersistentManager.isThirdPartyGdprConsent());

        binding.submitButton.setOnClickListener(v -> {
            if (type != 2 && (askMaz || askPublisher)) {
                PersistentManager.setIsGdprConsent((!askMaz || binding.scPrivacyMaz.isChecked())
                        && (!askPublisher || binding.scPrivacyPublisher.isChecked()));
            }
            PersistentManager.setIsThirdPartyGdprConsent(binding.scPrivacyThirdParty.isChecked());
            PersistentManager.setUserSelectedConsent(true);
            setResult(RESULT_OK);
            finish();
        });
        binding.textSkip.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.txt_privacy_skip_heading)
                .setMessage(R.string.txt_privacy_skip_text)
                .setNegativeButton(R.string.kCancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.kOk, (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                }).show());
    }
}
