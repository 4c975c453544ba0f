package com.valsafen.android.internal.pictureinpicture;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.pip.PiPType;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.pip.PiPActivity;
import com.valsafen.android.internal.pip.PiPEventListener;
import com.valsafen.android.internal.pip.PiPView;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that tracks the one view currently in PiP. Maps keyed by view id hold
 * that view and its player container so both can be put back on exit.
 */
public class PiPController {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile PiPController singleton = null;
    private PiPView currentView = null;
    private final HashMap<Integer, ValsaFenView> tpvMap = new HashMap<>();
    private final HashMap<Integer, View> playerContainerMap = new HashMap<>();
    private final HashMap<Integer, CopyOnWriteArrayList<PiPEventListener>> eventListeners = new HashMap<>();

    /**
     * Returns the singleton instance.
     */
    public static PiPController getInstance() {
        if (singleton == null) {
            synchronized (PiPController.class) {
                if (singleton == null) {
                    singleton = new PiPController();
                }
            }
        }
        return singleton;
    }

    /**
     * Adds an event listener for the view with the given id.
     *
     * @param id The id of the view.
     * @param listener The listener to add.
     */
    public void addEventListener(int id, PiPEventListener listener) {
        // The list is created on first use for an id. A CopyOnWriteArrayList is used because
        // listeners may remove themselves during onEnter or onExit iteration, as
        // PlayerPiPController does in onExit.
        if (!eventListeners.containsKey(id)) {
            eventListeners.put(id, new CopyOnWriteArrayList<>());
        }
        eventListeners.get(id).add(listener);
    }

    /**
     * Removes the event listener for the view with the given id.
     *
     * @param id The id of the view.
     * @param listener The listener to remove.
     */
    public void removeEventListener(int id, PiPEventListener listener) {
        if (eventListeners.containsKey(id)) {
            eventListeners.get(id).remove(listener);
            // Drops the empty list so ids with no listeners do not build up.
            if (eventListeners.get(id).isEmpty()) {
                eventListeners.remove(id);
            }
        }
    }

    /**
     * Enters PiP with the given view.
     * @param id The id of the view.
     * @param ValsaFenView The view to enter PiP.
     * @param pipType The type of PiP to enter.
     *
     * If there is already a view in PiP, it will exit PiP first. If the view is the same, it will do nothing.
     */
    public void enterPiP(int id, ValsaFenView ValsaFenView, PiPType pipType) {
        // Only one view can be in PiP at a time. A request for the id already in PiP does nothing.
        if (currentView != null) {
            if (currentView.getTHEOid() == id) {
                return;
            }
            // Make sure all others are paused
            for (Integer tpvId : tpvMap.keySet()) {
                // Pauses every other tracked view before the current one is taken out of PiP.
                if (tpvId != id) {
                    ValsaFenView tpv = tpvMap.get(tpvId);
                    tpv.getPlayer().pause();
                }
            }
            // For dialog and custom views this runs onExitPiPView synchronously, which clears
            // currentView and the old id's map entries.
            exitPiP();
        }

        // The container is looked up before it is removed so it can be re-added to this view on
        // exit.
        View playerContainer = ValsaFenView.findViewById(R.id.theo_player_container);
        tpvMap.put(id, ValsaFenView);
        playerContainerMap.put(id, playerContainer);

        // show a placeholder in the ValsaFenView while the player container is moved out of it
        if (pipType == PiPType.ACTIVITY || pipType == PiPType.DIALOG) {
            TheoLog.logVerbose("THEO_PictureInPicture", "Removing the player from the parent");
            addPlaceholderView(ValsaFenView);
            // For CUSTOM the container stays inside the view.
            ValsaFenView.removeView(playerContainer);
        }

        TheoLog.logVerbose("THEO_PictureInPicture", "Entering PiP with type: " + pipType);
        if (pipType == PiPType.ACTIVITY) {
            Context context = ValsaFenView.getContext();
            Intent intent = new Intent(context, PiPActivity.class);
            // The activity receives only this id, so the maps above must be filled before it
            // starts.
            intent.putExtra("EXTRA_TPV_ID", id);
            context.startActivity(intent);
        } else if (pipType == PiPType.DIALOG) {
            // DIALOG and CUSTOM require the view's context to be an Activity. Any other context
            // throws ClassCastException.
            Activity activity = (Activity) ValsaFenView.getContext();
            PiPDialog dialog = new PiPDialog(activity, id, ValsaFenView, playerContainer);
            // Dismissals not started by exitPiP also go through the controller. If this runs after
            // onExitPiPView has cleared currentView, the call does nothing.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exitPiP();
                }
            });
            dialog.enterPiP();
        } else if (pipType == PiPType.CUSTOM) {
            Activity activity = (Activity) ValsaFenView.getContext();
            new CustomPiPView(activity, id, ValsaFenView).enterPiP();
        }
    }

    /**
     * Notifies the controller that a view has entered PiP.
     * @param pipView The view that entered PiP.
     * @param id The id of the view.
     */
    public void onEnterPiPView(PiPView pipView, int id) {
        // currentView is set only once the view reports that it entered PiP, not when enterPiP is
        // called.
        currentView = pipView;
        if (eventListeners.get(id) != null) {
            for (PiPEventListener listener : eventListeners.get(id)) {
                listener.onEnter();
            }
        }
    }

    /**
     * Exits PiP.
     */
    public void exitPiP() {
        if (currentView != null) {
            TheoLog.logVerbose("THEO_PictureInPicture", "Exiting PiP");
            // The view's exitPiP must call onExitPiPView, which clears currentView.
            currentView.exitPiP();
        }
    }

    /**
     * Notifies the controller that a view has exited PiP.
     * @param pipView The view that exited PiP.
     * @param id The id of the view.
     * @param exitReason The reason for exiting PiP.
     */
    public void onExitPiPView(PiPView pipView, int id, PiPExitReason exitReason) {
        currentView = null;

        // Only ACTIVITY and DIALOG moved the container out of the view, so only they put it back.
        if (pipView instanceof PiPActivity || pipView instanceof PiPDialog) {
            TheoLog.logVerbose("THEO_PictureInPicture", "Adding the player back to the original parent");
            ValsaFenView tpv = getTpvForId(id);
            View playerContainer = getPlayerContainerForId(id);
            // addView throws if the container still has a parent, which is why PiPDialog detaches
            // it before calling here.
            tpv.addView(playerContainer);
            TextView pipPlaceholder = tpv.findViewById(R.id.theo_pip_placeholder);
            tpv.removeView(pipPlaceholder);
            // Closing pauses playback unless background playback is allowed. MAXIMIZED keeps
            // playing.
            if (exitReason == PiPExitReason.CLOSED && !tpv.getSettings().allowBackgroundPlayback()) {
                tpv.getPlayer().pause();
            }
        }
        // Entries are cleared for every PiP type, so getTpvForId and getPlayerContainerForId
        // return null for this id afterwards.
        tpvMap.remove(id);
        playerContainerMap.remove(id);

        if (eventListeners.get(id) != null) {
            for (PiPEventListener listener : eventListeners.get(id)) {
                listener.onExit();
            }
        }
    }

    public ValsaFenView getTpvForId(int id) {
        return tpvMap.get(id);
    }

    public View getPlayerContainerForId(int id) {
        return playerContainerMap.get(id);
    }

    /**
     * The placeholder fills the whole view. Its fixed id is how onExitPiPView finds it again.
     */
    public final void addPlaceholderView(ValsaFenView ValsaFenView) {
        TextView pipPlaceholder = new TextView(ValsaFenView.getContext());
        pipPlaceholder.setId(R.id.theo_pip_placeholder);
        pipPlaceholder.setGravity(Gravity.CENTER);
        pipPlaceholder.setText(R.string.theo_pip_placeholder);
        pipPlaceholder.setBackgroundColor(Color.BLACK);
        pipPlaceholder.setTextColor(Color.WHITE);
        ValsaFenView.addView(pipPlaceholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
