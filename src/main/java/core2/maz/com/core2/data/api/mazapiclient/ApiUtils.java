package core2.maz.com.core2.data.api.mazapiclient;

import com.google.gson.Gson;

import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.BaseItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ErrorBodyResponse;
import core2.maz.com.core2.data.api.responsemodel.ErrorModal;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SaveArticleResponseModel;
import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Helpers of the API clients: the items of the servers' lists as Menus, and the error text of a failed call.
 */
public class ApiUtils {

    /**
     * The items of a saved-items, history or dynamic list as Menus (none when there is no list).
     */
    public static ArrayList<Menu> prepareMenuList(List<? extends BaseItemResponseModel> items) {
        ArrayList<Menu> menus = new ArrayList<>();
        if (items == null) return menus;
        ArrayList<ItemResponseModel> feedItems = new ArrayList<>();
        for (BaseItemResponseModel item : items) {
            if (item instanceof ItemResponseModel) {
                feedItems.add((ItemResponseModel) item);
            } else if (item instanceof SaveArticleResponseModel) {
                menus.add(prepareSavedMenu((SaveArticleResponseModel) item));
            }
        }
        menus.addAll(AppFeedManager.prepareMenuList(feedItems, null, false, false));
        return menus;
    }

    private static Menu prepareSavedMenu(SaveArticleResponseModel item) {
        Menu menu = new Menu();
        AppFeedManager.setBaseItem(menu, item);
        AppFeedManager.setCover(menu, item.getCover());
        menu.setLogo(item.getLogo());
        menu.setLayout(item.getLayout());
        menu.setTabletDefault(item.isTabletDefault());
        menu.setCustomUrl(item.getCustomUrl());
        menu.setMenuAccess(AppFeedManager.getMenuAccess(item.getMenuAccessModel() != null ? item.getMenuAccessModel() : item.getAccess()));
        menu.setSummary(item.getSummary());
        menu.setLabel(item.getLabel());
        menu.setSpecial(item.isSpecial());
        menu.setRegisterWall(item.isRegisterWall());
        menu.setPdfUrl(item.getPdfUrl());
        menu.setHpubUrl(item.getHpubUrl());
        menu.setHpubInfo(item.getHpubInfo());
        menu.setHpubModified(item.getHpubModified());
        menu.setLastViewed(item.isLastViewed());
        menu.setShowCover(item.isShowCover());
        menu.setShowContent(item.isShowContent());
        menu.setShowHome(item.isShowHome());
        menu.setTocCustomUrl(item.getTocCustomUrl());
        menu.setPhoneIsDefaultPDFView(item.isPhoneIsDefaultPDFView());
        menu.setPadIsDefaultPDFView(item.isPadIsDefaultPDFView());
        menu.setBlockCountries(item.getBlockCountries());
        menu.setWebViewDefault(item.isWebViewDefault());
        menu.setContentNavBarTitleType(item.getContentNavBarTitleType());
        menu.setSectionName(item.getSectionName());
        menu.setDownloadUrl(item.getDownloadUrl());
        menu.setShowDownload(item.isShowDownLoad());
        menu.setMazIDSectionType(item.getMazIDSectionType());
        if (item.getParentMenu() != null && item.getParentMenu().getIdentifier() != null) {
            AppFeedManager.parentMap.put(menu.getIdentifier(), item.getParentMenu().getIdentifier());
        }
        return menu;
    }

    /**
     * The error text of a failed call: the server's "error", else the first of its field errors, else the HTTP
     * status text.
     */
    public static String getErrorMessage(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                ErrorBodyResponse error = new Gson().fromJson(response.errorBody().charStream(), ErrorBodyResponse.class);
                if (error != null && error.getError() != null) return error.getError();
                ErrorModal errors = error == null ? null : error.getErrors();
                if (errors != null) {
                    for (List<String> messages : new List[]{errors.getEmail(), errors.getPassword(), errors.getApp(), errors.getApp_id()}) {
                        if (messages != null && !messages.isEmpty()) return messages.get(0);
                    }
                }
            }
        } catch (Exception ignored) {
            // not JSON: the status text says it
        }
        return response.message();
    }
}
