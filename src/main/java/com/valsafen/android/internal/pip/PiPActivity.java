package com.valsafen.android.internal.pip;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.internal.pictureinpicture.PiPController;
import com.valsafen.android.internal.pictureinpicture.PiPExitReason;
import com.valsafen.android.internal.pictureinpicture.PiPViewHelper;

/**
 * Shows the player container of a player view (given by the "EXTRA_TPV_ID" extra) in picture-in-picture. When the
 * user expands the window the player goes back to its view (maximized); when the user closes it, it is closed.
 */
public class PiPActivity extends Activity implements PiPView {

    private int id;
    private View playerContainer;
    private PiPViewHelper pipViewHelper;
    private boolean stopped = false;
    private boolean exited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("EXTRA_TPV_ID", -1);
        ValsaFenView valsafenView = PiPController.getInstance().getTpvForId(id);
        playerContainer = PiPController.getInstance().getPlayerContainerForId(id);
        if (valsafenView == null || playerContainer == null) {
            finish();
            return;
        }
        setContentView(playerContainer);
        pipViewHelper = new PiPViewHelper(this, valsafenView);
        enterPiP();
    }

    @Override
    public int getTHEOid() {
        return id;
    }

    @Override
    public void enterPiP() {
        pipViewHelper.enterPictureInPicture();
        PiPController.getInstance().onEnterPiPView(this, id);
    }

    @Override
    public void exitPiP() {
        exit(PiPExitReason.CLOSED);
        finish();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (!isInPictureInPictureMode && !stopped) {
            exit(PiPExitReason.MAXIMIZED);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        exit(PiPExitReason.CLOSED);
        finish();
    }

    @Override
    protected void onDestroy() {
        exit(PiPExitReason.CLOSED);
        super.onDestroy();
    }

    /**
     * Gives the player container back to its view, once.
     */
    public final void exit(PiPExitReason reason) {
        if (exited || playerContainer == null || pipViewHelper == null) {
            return;
        }
        exited = true;
        pipViewHelper.exitPictureInPicture();
        ViewGroup parent = (ViewGroup) playerContainer.getParent();
        if (parent != null) {
            parent.removeView(playerContainer);
        }
        PiPController.getInstance().onExitPiPView(this, id, reason);
    }
}
