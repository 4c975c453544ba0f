/*
 * Shows a login message with a single OK button and calls the host activity back when the dialog
 * closes. onAttach picks up the listener, onCreateDialog builds the alert, and onDismiss fires the
 * callback on every dismissal, whether it comes from OK or from any other way of closing.
 */
package core2.maz.com.core2.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.GenericUtilsKt;

public class LoginSuccessDialog extends DialogFragment {

    /**
     * Stays null when the host activity does not implement LoginSuccessListener.
     */
    public LoginSuccessListener loginSuccessListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog start = GenericUtilsKt.getAlertDialogBuilder(getActivity())
                .setMessage(getString(R.string.kLoginMessage))
                .setPositiveButton(getString(R.string.kOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) dialog.dismiss();
                    }
                })
                .create();
        // The window type is set only when the dialog has a window.
        if (start.getWindow() != null) start.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        return start;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (loginSuccessListener != null) {
            loginSuccessListener.handleLoginSuccess();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is swallowed, so the dialog still works and simply sends no callback.
        try {
            loginSuccessListener = (LoginSuccessListener) getActivity();
        } catch (Exception ignored) {
        }
    }

    public interface LoginSuccessListener {
        void handleLoginSuccess();
    }
}
