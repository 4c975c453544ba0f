/*
 * Puts the host activity into system picture-in-picture without moving the player container, and
 * reports entry and exit, always as CLOSED, to the shared PiPController under its id.
 */
package com.valsafen.android.internal.pictureinpicture;

import android.app.Activity;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.internal.pip.PiPView;

public class CustomPiPView implements PiPView {

    private final int id;
    private final PiPViewHelper pipViewHelper;

    public CustomPiPView(Activity activity, int id, ValsaFenView ValsaFenView) {
        this.id = id;
        pipViewHelper = new PiPViewHelper(activity, ValsaFenView);
    }

    @Override
    public int getTHEOid() {
        return id;
    }

    @Override
    public void enterPiP() {
        pipViewHelper.enterPictureInPicture();
        // Makes the controller record this as its current view, so a later PiPController.exitPiP
        // call reaches this object.
        PiPController.getInstance().onEnterPiPView(this, id);
    }

    @Override
    public void exitPiP() {
        pipViewHelper.exitPictureInPicture();
        PiPController.getInstance().onExitPiPView(this, id, PiPExitReason.CLOSED);
    }
}
