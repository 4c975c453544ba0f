/*
 * Shows the player container in a full-screen, untitled dialog and switches the activity to
 * picture-in-picture. PiPController detaches the container from its view before building the
 * dialog, and puts it back after exitPiP reports CLOSED.
 */
package com.valsafen.android.internal.pictureinpicture;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.pip.PiPView;

public class PiPDialog extends Dialog implements PiPView {

    private final Activity activity;
    private final int id;
    private final PiPViewHelper pipViewHelper;
    private final View playerContainer;

    public PiPDialog(Activity activity, int id, ValsaFenView ValsaFenView, View playerContainer) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.id = id;
        this.playerContainer = playerContainer;
        this.pipViewHelper = new PiPViewHelper(activity, ValsaFenView);

        TheoLog.logVerbose("THEO_PictureInPicture", "PiPDialog created");
        // Requires the container to have no parent, which holds because PiPController removes it
        // from the view before it constructs the dialog.
        setContentView(playerContainer);
    }

    @Override
    public int getTHEOid() {
        return id;
    }

    @Override
    public void enterPiP() {
        TheoLog.logVerbose("THEO_PictureInPicture", "PiPDialog show()");
        super.show();
        pipViewHelper.enterPictureInPicture();
        PiPController.getInstance().onEnterPiPView(this, id);
    }

    @Override
    public void exitPiP() {
        TheoLog.logVerbose("THEO_PictureInPicture", "PiPDialog cancel()");
        super.cancel();

        pipViewHelper.exitPictureInPicture();

        // The container is detached from the dialog's content frame so that onExitPiPView can add
        // it back to the original view, which fails while it still has a parent.
        ViewGroup parent = (ViewGroup) playerContainer.getParent();
        parent.removeView(playerContainer);

        PiPController.getInstance().onExitPiPView(this, id, PiPExitReason.CLOSED);
    }
}
