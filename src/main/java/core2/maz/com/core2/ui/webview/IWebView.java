package core2.maz.com.core2.ui.webview;

import android.content.SharedPreferences;

import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;

/**
 * What WebViewPresenter asks of the article screen: the shown item and its list, the lock, the crop and the
 * result it hands back.
 */
public interface IWebView {
    void showAlertDialog(int message);

    void setCurrentItem(int current);

    void setWebResult(int result);

    Menu getSelectedMenu();

    boolean isLocked();

    ArrayList<Menu> getMenuList();

    SharedPreferences getSharedPreferenceObject(String key);

    void cropArticle();

    void handleSaveAction();
}
