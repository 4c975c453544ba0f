/*
 * Implements the player's PiPManager on top of the shared PiPController and turns its enter and
 * exit callbacks into presentation-mode events. enterPiP records whether the view was full screen.
 * If it was, it waits for the full-screen activity to be destroyed before starting; otherwise it
 * starts at once. startPiPPlayback hides the UI and hands the view to PiPController, whose onEnter
 * and onExit callbacks reach back here. On exit the recorded mode is dispatched, and full screen
 * is re-entered if that was the starting mode.
 */
package com.valsafen.android.internal.pictureinpicture;

import android.content.Intent;
import android.view.View;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.pip.PiPType;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.player.PresentationMode;
import com.valsafen.android.internal.ValsaFenViewInternal;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.event3.PresentationModeChangeImpl;
import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.pip.PiPEventListener;
import com.valsafen.android.internal.player2.PlayerImpl;

import java.util.Date;

public class PlayerPiPController implements PiPManager, PiPEventListener, FullScreenSharedContext.FullScreenListener {

    private final PlayerImpl player;
    private final ValsaFenViewInternal valsafenViewInternal;
    private final View uiContainer;

    private final PipConfiguration pipConfiguration;
    /**
     * Set as soon as enterPiP accepts a request, not when PiP is reached, and cleared only in
     * onExit.
     */
    private boolean isInPiP;
    private PresentationMode previousMode;
    private PiPType pipType;


    public PlayerPiPController(PlayerImpl player, ValsaFenViewInternal valsafenViewInternal, PipConfiguration pipConfiguration){
        this.player = player;
        this.valsafenViewInternal = valsafenViewInternal;
        this.pipConfiguration = pipConfiguration;
        this.uiContainer = valsafenViewInternal.getView().findViewById(R.id.theo_ui_container);
        this.isInPiP = false;
    }

    @Override
    public void enterPiP(PiPType pipType) {
        if (valsafenViewInternal.isDestroyed()){
            return;
        }
        // Also rejects calls made while still waiting for full screen to close, because the flag
        // is already set by then.
        if (isInPiP){
            return;
        }

        this.isInPiP = true;
        this.pipType = pipType;
        FullScreenManager fullscreenManager = valsafenViewInternal.getFullscreenManager();
        if (fullscreenManager.isFullScreen()){
            TheoLog.logVerbose("THEO_PictureInPicture", "Exiting fullscreen before going into PiP");
            this.previousMode = PresentationMode.FULLSCREEN;

            // we need to wait until fullscreen is exited
            FullScreenSharedContext.fullScreenSharedContext().addFullScreenListener(valsafenViewInternal.getTHEOid(), this);
            // The full-screen listener is added before this call, so the destroy callback that
            // starts PiP cannot be missed.
            fullscreenManager.exitFullScreenView();
        } else {
            this.previousMode = PresentationMode.INLINE;
            startPiPPlayback();
        }
    }

    public final void startPiPPlayback(){
        ValsaFenView ValsaFenView = valsafenViewInternal.getView();
        // The UI overlay is hidden for the PiP window and shown again in onExit.
        uiContainer.setVisibility(View.GONE);
        // Registered before enterPiP, since the dialog and custom views report entry during that
        // call and onEnter would otherwise be missed.
        PiPController.getInstance().addEventListener(valsafenViewInternal.getTHEOid(), this);
        PiPController.getInstance().enterPiP(valsafenViewInternal.getTHEOid(), ValsaFenView, pipType);
    }

    @Override
    public void onEnter() {
        PresentationModeChangeImpl presentationMode = new PresentationModeChangeImpl(PlayerEventTypes.PRESENTATIONMODECHANGE, new Date(),
                PresentationMode.PICTURE_IN_PICTURE);
        this.player.dispatchEvent(presentationMode);
    }

    @Override
    public boolean isInPiP() {
        return this.isInPiP;
    }

    @Override
    public void exitPiP() {
        if (valsafenViewInternal.isDestroyed()){
            return;
        }
        // isInPiP is not cleared here; that happens in onExit once the PiP view reports its exit.
        if (isInPiP){
            PiPController.getInstance().exitPiP();
        }
    }

    @Override
    public void onExit() {
        this.isInPiP = false;
        PiPController.getInstance().removeEventListener(valsafenViewInternal.getTHEOid(), this);
        uiContainer.setVisibility(View.VISIBLE);
        // Dispatches the recorded mode, for example INLINE when PiP started from the embedded
        // view, then re-enters full screen when it was FULLSCREEN.
        PresentationModeChangeImpl presentationMode = new PresentationModeChangeImpl(PlayerEventTypes.PRESENTATIONMODECHANGE, new Date(),
                previousMode);
        this.player.dispatchEvent(presentationMode);
        if (previousMode == PresentationMode.FULLSCREEN){
            valsafenViewInternal.getFullscreenManager().enterFullScreenView();
        }
        // Cleared so that a later enterPiP records the mode afresh.
        this.previousMode = null;
    }

    @Override
    public void onCreateFullScreenActivity() {
        // not relevant
    }

    @Override
    public void onResumeFullScreenActivity() {
        // not relevant
    }

    @Override
    public void onDestroyFullScreenActivity() {
        // Unregisters before starting so that a later full-screen session does not trigger PiP
        // again.
        FullScreenSharedContext.fullScreenSharedContext().removeFullScreenListener(valsafenViewInternal.getTHEOid(), this);
        startPiPPlayback();
    }

    @Override
    public void onCreateIntent(Intent intent) {
        // not relevant
    }
}
