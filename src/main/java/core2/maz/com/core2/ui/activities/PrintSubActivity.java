package core2.maz.com.core2.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.LoginPlaceHolder;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.PrintSubDataModel;
import core2.maz.com.core2.data.model.SubscribeDataModel;
import core2.maz.com.core2.data.model.ValidationError;
import core2.maz.com.core2.databinding.HeaderPrintSubBinding;
import core2.maz.com.core2.databinding.PrintSubLoginBBinding;
import core2.maz.com.core2.databinding.PrintsubLogin1Binding;
import core2.maz.com.core2.databinding.PrintsubLogin2Binding;
import core2.maz.com.core2.databinding.PrintsubLogin3Binding;
import core2.maz.com.core2.databinding.PrintsubLogin5Binding;
import core2.maz.com.core2.databinding.PrintsubLogin6Binding;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.managers.ValidationManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.UiUtil;

/**
 * The print subscriber's log-in: the form of the login type ("type" is the index of the configuration's
 * kSubscriberLoginPlaceHolders, whose first value is the login type and the others the fields' hints): 1 account
 * number and zip code, 2 email and zip code, 3 name and address, 4 account number, 5 user and password, 6 email and
 * password. Next sends the credentials to the publisher's subscriber status API (kSubscriberStatusAPIUrl); a print
 * subscription found is kept (PurchaseHelper.insertPrintSubscription) and the screen answers RESULT_OK, with what
 * the subscription screen needs to log the subscriber in next.
 */
public class PrintSubActivity extends AppCompatActivity {

    private List<EditText> fields = new ArrayList<>();
    private int loginType;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_sub);
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppUtils.setToolBarAndStatusBarColor(toolbar, this);
        String title = getIntent().getStringExtra("header");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("headerTitle");
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        findViewById(R.id.printback).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.printSubRightButton).setOnClickListener(v -> submit());

        int type = getIntent().getIntExtra("type", 0);
        ArrayList<LoginPlaceHolder> placeHolders = AppUtils.getLoginType();
        List<String> hints = new ArrayList<>();
        if (placeHolders != null && type >= 0 && type < placeHolders.size()) {
            loginType = placeHolders.get(type).getLoginType();
            List<String> values = placeHolders.get(type).getValues();
            hints = values.subList(1, values.size());
        } else {
            loginType = type;
        }
        showForm(title, hints);
    }

    private void showForm(String title, List<String> hints) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup container = findViewById(R.id.printSubFragmentContainer);
        HeaderPrintSubBinding header;
        switch (loginType) {
            case 1: {
                PrintsubLogin1Binding form = PrintsubLogin1Binding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.accNum);
                fields.add(form.zipCode1);
                break;
            }
            case 2: {
                PrintsubLogin2Binding form = PrintsubLogin2Binding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.email2);
                fields.add(form.zipCode2);
                break;
            }
            case 3: {
                PrintsubLogin3Binding form = PrintsubLogin3Binding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.firstName);
                fields.add(form.lastName);
                fields.add(form.address1);
                fields.add(form.address2);
                fields.add(form.city);
                fields.add(form.state);
                fields.add(form.zipCode);
                fields.add(form.email3);
                fields.add(form.country);
                break;
            }
            case 5: {
                PrintsubLogin5Binding form = PrintsubLogin5Binding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.user);
                fields.add(form.password);
                break;
            }
            case 6: {
                PrintsubLogin6Binding form = PrintsubLogin6Binding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.email);
                fields.add(form.password6);
                break;
            }
            default: {
                PrintSubLoginBBinding form = PrintSubLoginBBinding.inflate(inflater, container, true);
                header = form.relPrintSubHeader;
                fields.add(form.accNum);
                break;
            }
        }
        header.headerText.setText(title);
        for (int i = 0; i < fields.size() && i < hints.size(); i++) {
            fields.get(i).setHint(hints.get(i));
        }
    }

    private String field(int index) {
        return fields.get(index).getText().toString().trim();
    }

    /**
     * The subscriber's details of the form; address2 (type 3) may stay empty.
     */
    SubscribeDataModel getSubscribeData() {
        switch (loginType) {
            case 1:
                return new SubscribeDataModel(loginType, field(0), field(1), null, null, null);
            case 2:
                return new SubscribeDataModel(loginType, null, field(1), field(0), null, null);
            case 3:
                SubscribeDataModel data = new SubscribeDataModel(String.valueOf(loginType), field(0), field(1), field(2), field(3), field(4),
                        field(5), field(6), field(7));
                data.setCountry(field(8));
                return data;
            case 5:
                return new SubscribeDataModel(loginType, null, null, null, field(0), field(1));
            case 6:
                return new SubscribeDataModel(loginType, null, null, field(0), null, field(1));
            default:
                return new SubscribeDataModel(loginType, field(0), null, null, null, null);
        }
    }

    private void submit() {
        for (int i = 0; i < fields.size(); i++) {
            if (loginType == 3 && i == 3) {
                continue;
            }
            ValidationError error = ValidationManager.validatePrintSubFields(field(i));
            if (error != null) {
                UiUtil.showAlertDialog(this, error.getValidationMessage(), false, "");
                return;
            }
        }
        if (!AppUtils.isInternetAvailableOnDevice()) {
            UiUtil.showAlertDialog(this, getString(R.string.no_internet_msg), false, "");
            return;
        }
        String statusUrl = AppConfig.kSubscriberStatusAPIUrl;
        if (TextUtils.isEmpty(statusUrl)) {
            UiUtil.showAlertDialog(this, getString(R.string.text_not_able_link_subscription), false, "");
            return;
        }
        final PrintSubCredentialModel credentialModel = new PrintSubCredentialModel();
        credentialModel.setCombo(true);
        credentialModel.setPublisherid(AppConfig.AppId);
        credentialModel.setSubscriberdata(getSubscribeData());
        progressDialog = UiUtil.showProgressDialog(this);
        MazConnectAPIClient.getRequest().printCredentialsToAppUser(statusUrl, credentialModel)
                .enqueue(new MazConnectAPICallback<PrintSubDataModel>() {
                    @Override
                    public void onSuccess(PrintSubDataModel printSubDataModel) {
                        UiUtil.dismissDialog(progressDialog);
                        if (printSubDataModel == null || TextUtils.isEmpty(printSubDataModel.getStartdate())
                                || TextUtils.isEmpty(printSubDataModel.getEnddate())) {
                            UiUtil.showAlertDialog(PrintSubActivity.this, getString(R.string.text_not_able_link_subscription), false, "");
                            return;
                        }
                        PurchaseHelper.getInstance().insertPrintSubscription(credentialModel, printSubDataModel.getStartdate(),
                                printSubDataModel.getEnddate());
                        onPrintSubscriptionFound();
                    }

                    @Override
                    public void onError(String message) {
                        UiUtil.dismissDialog(progressDialog);
                        UiUtil.showAlertDialog(PrintSubActivity.this, message, false, "");
                    }
                });
    }

    private void onPrintSubscriptionFound() {
        Intent data = new Intent();
        data.putExtra("isFromPrintSub", true);
        data.putExtra("headerTitle", getIntent().getStringExtra("headerTitle"));
        data.putExtra("viewPagerItem", getIntent().getIntExtra("type", 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
