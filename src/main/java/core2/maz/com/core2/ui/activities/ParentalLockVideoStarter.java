package core2.maz.com.core2.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.parentallock.PLCInterstitialController;
import core2.maz.com.core2.features.parentallock.ParentalLockActivity;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays an item from the home or the search screen once the parental lock lets it (checkParentalLockAndPlayVideo):
 * a mature video asks for the log-in (13), for setting the code (15) or for the code (16) first; live and fake
 * items play in LiveVideoPlayActivity, videos in the video player. The map is the one createMapData makes.
 */
public class ParentalLockVideoStarter implements PLCInterstitialController.ParentalLockUtilsCallback {
    static final int REQUEST_PARENTAL_LOCK = 100;
    static final int REQUEST_LOGIN = 101;

    private final Activity activity;
    private final PLCInterstitialController controller;
    private ArrayList<Menu> menus;
    private HashMap<String, Object> data;

    public ParentalLockVideoStarter(Activity activity) {
        this.activity = activity;
        this.controller = new PLCInterstitialController(this);
    }

    public void start(ArrayList<Menu> menus, int position, HashMap<String, Object> data) {
        this.menus = menus;
        this.data = data;
        controller.onPlayButtonClick(menu());
    }

    private Menu menu() {
        return data == null ? null : (Menu) data.get("menu");
    }

    private boolean flag(String key) {
        Object value = data.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    private int number(String key) {
        Object value = data.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public void parentalLockSuccessCall(int action) {
        switch (action) {
            case 1:
                play();
                break;
            case 13:
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra("ORIGIN_KEY", 13);
                activity.startActivityForResult(loginIntent, REQUEST_LOGIN);
                break;
            case 15:
            case 16:
                Intent intent = new Intent(activity, ParentalLockActivity.class);
                intent.putExtra("PARENTAL_LOCK_ACTIVITY_FLOW_KEY", action);
                if (action == 15) {
                    intent.putExtra("ACTIVITY_RESULT_ACTION", "PLAY_VIDEO_STRING");
                }
                activity.startActivityForResult(intent, REQUEST_PARENTAL_LOCK);
                break;
        }
    }

    @Override
    public void parentalLockFailedCall() {
        Toast.makeText(activity, activity.getString(R.string.text_no_data_from_server), Toast.LENGTH_SHORT).show();
    }

    /**
     * The answer of the parental lock or log-in screen this asked for; true when it was one of them.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent result) {
        if (data == null) {
            return false;
        }
        if (requestCode == REQUEST_PARENTAL_LOCK) {
            if (result != null && result.getIntExtra("PARENTAL_LOCK_ACTIVITY_RESULT_ACTION", 0) == 1) {
                play();
            }
            return true;
        } else if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                controller.onPlayButtonClick(menu());
            }
            return true;
        }
        return false;
    }

    private void play() {
        Menu menu = menu();
        if (menu == null) {
            return;
        }
        int position = number("position");
        if ("live".equalsIgnoreCase(menu.getType()) || "fake".equalsIgnoreCase(menu.getType())) {
            GenericUtilsKt.navigateToLiveVideoPlayActivity(activity, menu, position, number("section_identifier"), flag("isSearch"),
                    flag("isSave"), flag("is_coming_from_downloads"), flag("isComingFromExtra"), flag("isFromDeepLink"), true);
            return;
        }
        Intent intent = new Intent(activity, GenericUtilsKt.isValsaFenEnabled() ? ValsaFenActivity.class : VideoActivity.class);
        intent.putExtra("menu", menu);
        intent.putExtra("identifier", menu.getIdentifier());
        intent.putExtra("position", menus != null && menus.contains(menu) ? menus.indexOf(menu) : 0);
        intent.putExtra("mazIdFeedIdentifier", (String) data.get("mazIdFeedIdentifier"));
        intent.putExtra("isSave", flag("isSave"));
        intent.putExtra("isSearch", flag("isSearch"));
        intent.putExtra("isComingFromExtra", flag("isComingFromExtra"));
        intent.putExtra("is_coming_from_downloads", flag("is_coming_from_downloads"));
        intent.putExtra("isWatchOrPlayVideo", true);
        activity.startActivity(intent);
    }
}
