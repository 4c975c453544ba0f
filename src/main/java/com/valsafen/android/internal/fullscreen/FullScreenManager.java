package com.valsafen.android.internal.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.fullscreen.FullScreenChangeListener;
import com.valsafen.android.internal.common.TheoLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The full screen of a player view: its player container is moved out of the view onto the whole window of its
 * activity, with the system bars hidden, and back.
 */
public class FullScreenManager implements com.valsafen.android.api.fullscreen.FullScreenManager {

    private final ValsaFenView valsafenView;
    private final int id;
    private final List<FullScreenChangeListener> listeners = new CopyOnWriteArrayList<>();
    private View playerContainer;
    private ViewGroup.LayoutParams inlineLayoutParams;
    private boolean fullScreen = false;

    public FullScreenManager(ValsaFenView valsafenView, int id) {
        this.valsafenView = valsafenView;
        this.id = id;
    }

    @Override
    public void addFullScreenChangeListener(FullScreenChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeFullScreenChangeListener(FullScreenChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreenView() {
        Activity activity = findActivity(valsafenView.getContext());
        View container = valsafenView.findViewById(R.id.theo_player_container);
        if (fullScreen || activity == null || container == null) {
            return;
        }
        TheoLog.logVerbose(TheoLog.Fullscreen, "Entering full screen");
        playerContainer = container;
        inlineLayoutParams = container.getLayoutParams();
        valsafenView.removeView(container);
        ViewGroup window = activity.findViewById(android.R.id.content);
        window.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSystemBarsVisible(activity, false);
        fullScreen = true;
        FullScreenSharedContext.fullScreenSharedContext().onCreateFullScreen(id);
        for (FullScreenChangeListener listener : listeners) {
            listener.onEnterFullScreen();
        }
    }

    public void exitFullScreenView() {
        if (!fullScreen) {
            return;
        }
        TheoLog.logVerbose(TheoLog.Fullscreen, "Exiting full screen");
        ViewGroup window = (ViewGroup) playerContainer.getParent();
        if (window != null) {
            window.removeView(playerContainer);
        }
        valsafenView.addView(playerContainer, 0, inlineLayoutParams);
        Activity activity = findActivity(valsafenView.getContext());
        if (activity != null) {
            setSystemBarsVisible(activity, true);
        }
        fullScreen = false;
        playerContainer = null;
        FullScreenSharedContext.fullScreenSharedContext().onDestroyFullScreen(id);
        for (FullScreenChangeListener listener : listeners) {
            listener.onExitFullScreen();
        }
    }

    @SuppressWarnings("deprecation")
    private static void setSystemBarsVisible(Activity activity, boolean visible) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.getWindow().getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE
                    : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            return;
        }
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller == null) {
            return;
        }
        if (visible) {
            controller.show(WindowInsets.Type.systemBars());
        } else {
            controller.hide(WindowInsets.Type.systemBars());
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
