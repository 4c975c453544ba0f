/*
 * Offers four ways for an existing subscriber to get access and styles them from cached
 * subscription UI metadata. The first two options open PrintSubActivity with a type and header
 * title. The third opens BBAnywhereSub. All three use request code 811, and an OK result from any
 * of them finishes this activity with OK as well, passing success back up the stack. The fourth
 * option asks PurchaseHelper to fetch all purchases and then closes the screen.
 */
package core2.maz.com.core2.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionUiMetaData;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ColorUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

/**
 * Existing subscriber activity
 */
public class BloombergExistingSubscriberActivity extends AppCompatActivity implements View.OnClickListener {
    TextView type1, type2, type3, type4;
    TextView titleText;
    LinearLayout linearBg;
    /**
     * Read from the cache when the activity object is constructed, before onCreate. Cache changes
     * made later are not seen by this instance.
     */
    private SubscriptionUiMetaData subscriptionUiMetaData = CachingManager.getSubscriptionUiMetaData();
    PurchaseHelper helper;
    View tabBarShadowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloomberg_existing_subscriber);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtils.setToolBarAndStatusBarColor(toolbar, this);
        tabBarShadowView = findViewById(R.id.tabBarShadowView);
        GenericUtilsKt.showToolbarShadow(tabBarShadowView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView toolbarTextView = findViewById(R.id.toolbar_title);
        ImageView back = findViewById(R.id.backBBExisting);
        // Runs before ColorUtils and the analytics call in onResume, both of which depend on views
        // looked up here.
        initializeView();
        ColorUtils.setLightThemeColors(toolbarTextView, back, null, null);
        helper = PurchaseHelper.getInstance();
    }

    @Override
    protected void onResume() {
        GoogleAnalyaticHandler.logScreenView("Authenticated Access | " + titleText.getText().toString().toUpperCase(), "");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    private void initializeView() {
        int borderSize = (int) AppUtils.dipToPixels(this, 1);
        int backGroundColor = Color.parseColor("#F1F1F5");
        int backGroundCardColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#E3E3E4");
        int textColor = Color.parseColor("#000000");
        // These are fallback colors. Each one is replaced only by a matching metadata value.
        int highLightColor = Color.parseColor("#E52875");
        if (subscriptionUiMetaData != null) {
            // The background color is replaced whenever it is non-null. The other four also
            // require a non-empty string before CachingManager.getColor is called.
            if (subscriptionUiMetaData.getBgColor() != null) {
                backGroundColor = CachingManager.getColor(subscriptionUiMetaData.getBgColor());
            }
            if (subscriptionUiMetaData.getHighlightColor() != null && !subscriptionUiMetaData.getHighlightColor().isEmpty()) {
                backGroundCardColor = CachingManager.getColor(subscriptionUiMetaData.getHighlightColor());
            }
            if (subscriptionUiMetaData.getBorderColor() != null && !subscriptionUiMetaData.getBorderColor().isEmpty()) {
                strokeColor = CachingManager.getColor(subscriptionUiMetaData.getBorderColor());
            }
            if (subscriptionUiMetaData.getHeaderTextColor() != null && !subscriptionUiMetaData.getHeaderTextColor().isEmpty()) {
                textColor = CachingManager.getColor(subscriptionUiMetaData.getHeaderTextColor());
            }
            if (subscriptionUiMetaData.getButtonTextColor() != null && !subscriptionUiMetaData.getButtonTextColor().isEmpty()) {
                // The button text color is stored in highLightColor, which nothing below in this
                // activity reads.
                highLightColor = CachingManager.getColor(subscriptionUiMetaData.getButtonTextColor());
            }
        }
        linearBg = findViewById(R.id.linearBg);
        linearBg.setBackgroundColor(backGroundColor);
        titleText = findViewById(R.id.titleText);
        titleText.setTextColor(textColor);
        type1 = findViewById(R.id.type1);
        AppUtils.setColorForBBTap(type1);
        // Each option assumes a GradientDrawable background, so a different drawable in the layout
        // would throw ClassCastException. All four get the same stroke and fill.
        GradientDrawable backGround = (GradientDrawable) type1.getBackground().getCurrent();
        backGround.setStroke(borderSize, strokeColor);
        backGround.setColor(backGroundCardColor);

        type2 = findViewById(R.id.type2);
        AppUtils.setColorForBBTap(type2);
        GradientDrawable backGround1 = (GradientDrawable) type2.getBackground().getCurrent();
        backGround1.setStroke(borderSize, strokeColor);
        backGround1.setColor(backGroundCardColor);

        type3 = findViewById(R.id.type3);
        AppUtils.setColorForBBTap(type3);
        GradientDrawable backGround2 = (GradientDrawable) type3.getBackground().getCurrent();
        backGround2.setStroke(borderSize, strokeColor);
        backGround2.setColor(backGroundCardColor);

        type4 = findViewById(R.id.type4);
        AppUtils.setColorForBBTap(type4);
        GradientDrawable backGround3 = (GradientDrawable) type4.getBackground().getCurrent();
        backGround3.setStroke(borderSize, strokeColor);
        backGround3.setColor(backGroundCardColor);

        // The fourth option keeps its layout label unless the app is built for the Amazon store,
        // which swaps in a restore-Amazon-purchases label.
        if (AppConstants.isAmazon) {
            type4.setText(getString(R.string.text_restore_amazon_purchases));

        }
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
    }

    public void doneCall(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // View ids map to handlers. Clicks from any other view fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.type1:
                handleType1();
                break;
            case R.id.type2:
                handleType2();
                break;
            case R.id.type3:

                handleType3();
                break;
            case R.id.type4:
                handleRestorePurchases();
                break;
            default:
                break;

        }
    }

    private void handleType2() {
        Intent typeIntent = new Intent(this, PrintSubActivity.class);
        typeIntent.putExtra("type", 2);
        // The trimmed option label becomes the next screen's header, so it matches the text the
        // user tapped.
        typeIntent.putExtra("headerTitle", type2.getText().toString().trim());
        startActivityForResult(typeIntent, 811);
    }

    private void handleType1() {
        Intent typeIntent = new Intent(this, PrintSubActivity.class);
        typeIntent.putExtra("type", 1);
        typeIntent.putExtra("headerTitle", type1.getText().toString().trim());
        startActivityForResult(typeIntent, 811);
    }

    private void handleType3() {
        Intent bbAnywhereSubIntent = new Intent(this, BBAnywhereSub.class);
        startActivityForResult(bbAnywhereSubIntent, 811);
    }

    private void handleRestorePurchases() {
        // The confirmation toast and finish run right after this call, without waiting on any
        // callback from the helper.
        helper.fetchAllPurchases("", true);
        Toast.makeText(this, R.string.text_restore_operation_finished, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 811 with RESULT_OK closes this screen. Cancelled or failed child flows
        // return the user to the option list.
        if ((resultCode == RESULT_OK) && (requestCode == 811)) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
