package core2.maz.com.core2.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.ui.fragments.MembershipFragment;

/**
 * The subscription screen of the walls, the CTA and the onboarding: the MembershipFragment (the subscriptions on
 * sale, restore, print subscriber log-in) under a toolbar. When a purchase went through ("purchase-success"), the
 * fragment shows it and the screen answers RESULT_OK with the item and event it was opened for, so that the caller
 * goes on to the item. Opened from the onboarding, the fragment goes on to the home screen itself.
 */
public class SubscriptionActivity extends BaseActivity {

    private MembershipFragment membershipFragment;

    private final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (membershipFragment != null && membershipFragment.isAdded()) {
                membershipFragment.purchaseUpdate();
            }
            if (mPurchaseHelper.checkSubscriber()) {
                Intent data = new Intent();
                if (getIntent().getExtras() != null) {
                    data.putExtras(getIntent().getExtras());
                }
                SubscriptionActivity.this.setResult(RESULT_OK, data);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_layout);
        mPurchaseHelper = PurchaseHelper.getInstance();
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (CachingManager.getAppFeed() != null) {
            findViewById(R.id.toolbar).setBackgroundColor(CachingManager.getPrimaryColor(CachingManager.getAppFeed(), this));
        }
        TextView title = findViewById(R.id.tvToolbarTitle);
        LoginUiMetaData metaData = CachingManager.getLoginUiMetaData();
        String header = metaData != null && metaData.getNewSub() != null && metaData.getNewSub().getStrings() != null
                ? metaData.getNewSub().getStrings().getSubscriberHeader() : null;
        title.setText(TextUtils.isEmpty(header) ? getString(R.string.kSubscriberMembershipTitle) : header);
        findViewById(R.id.backArrow).setOnClickListener(v -> onBackPressed());

        if (savedInstanceState == null) {
            membershipFragment = new MembershipFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("show_digital_sub", getIntent().getBooleanExtra("show_digital_sub", false));
            membershipFragment.setArguments(arguments);
            membershipFragment.setOnBoardingProperties(getIntent().getBooleanExtra("from_react", false),
                    getIntent().getBooleanExtra("deeplinkAction", false), getIntent().getStringExtra("actionUrl"));
            getSupportFragmentManager().beginTransaction().replace(R.id.container, membershipFragment).commit();
        } else {
            membershipFragment = (MembershipFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(purchaseReceiver, new IntentFilter("purchase-success"));
    }

    @Override
    public void onBackPressed() {
        // from the onboarding the screen is left for the home screen, when the feed lets the user skip it
        if (getIntent().getBooleanExtra("from_react", false)) {
            if (getIntent().getBooleanExtra("allow_skip", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from_react", true);
                intent.putExtra("actionUrl", getIntent().getStringExtra("actionUrl"));
                intent.putExtra("deeplinkAction", getIntent().getBooleanExtra("deeplinkAction", false));
                startActivity(intent);
                finish();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(purchaseReceiver);
        super.onDestroy();
    }
}
