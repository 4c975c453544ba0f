package core2.maz.com.core2.data.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.AppFeedResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ArticleCoverModel;
import core2.maz.com.core2.data.api.responsemodel.BaseItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.FontItemModel;
import core2.maz.com.core2.data.api.responsemodel.ItemListResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.MenuAccessModel;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ModulesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SectionResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.KeyListModel;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Loads the app feed and the feeds of its sections, and keeps them.
 * <p>
 * The app first gets its signature (the query string every feed URL is signed with) and locale, from the TVOD
 * server's policy on TVOD apps and from the MAZ server elsewhere. The app feed ({@link AppFeedResponseModel}) gives
 * the app's settings ({@link Feed}) and its sections; the items of each section of type "menu" or "fake" come from
 * the section's contentUrl (a JSON array of {@link ItemResponseModel}, or of {@link ModuleResponseModel} for the
 * "module" layout), and sub-sections' items the same way. Every feed is stored on the device, so that the app opens
 * with the last one when the server can't be reached.
 * <p>
 * Items are kept as {@link Menu}s by identifier in {@link #myMap}, with their section in {@link #parentMap} and the
 * identifiers of a section's items, in order, in {@link #keyHashMap}.
 */
public class AppFeedManager {

    private static final String TAG = "AppFeedManager";

    /**
     * The name under which the app feed is stored (the sections' feeds are stored under their identifier).
     */
    static final String APP_FEED_NAME = "app_feed";

    public static HashMap<String, Menu> myMap = new HashMap<>();
    public static HashMap<String, String> parentMap = new HashMap<>();
    public static HashMap<String, KeyListModel> keyHashMap = new HashMap<>();
    public static HashMap<String, ModulesResponseModel> modulesResponseModelHashMap = new HashMap<>();

    /**
     * In-app products of the locked sections, whose local prices are looked up.
     */
    public static ArrayList<String> lockedItemList = new ArrayList<>();

    /**
     * Sections whose items are cached for offline reading when the feed is loaded.
     */
    public static ArrayList<String> autoCacheFeedList = new ArrayList<>();

    /**
     * Download progress (percent, 404 when it failed) and state (1002 running, 1003 paused, 1004 done) by item, and
     * the URLs of TVOD downloads.
     */
    public static HashMap<String, Integer> progressMap = new HashMap<>();
    public static HashMap<String, Integer> downloadStateMap = new HashMap<>();
    public static HashMap<String, String> downloadURLMap = new HashMap<>();

    /**
     * Title of the section on screen, for analytics.
     */
    public static String sectionTitle = "";

    /**
     * The deep link of the content on screen.
     */
    public static String contentDeepLinkUrl;

    /**
     * Set when the user picked another language: the next feed is loaded afresh.
     */
    public static boolean isAppLanguageChanged;

    /**
     * The query string that signs the feed URLs ("" when there is none).
     */
    public static String getSignature() {
        SignatureResponseModel signatureInfo = PersistentManager.getSignatureInfo();
        return signatureInfo == null || signatureInfo.getSignature() == null ? "" : signatureInfo.getSignature();
    }

    /**
     * Keeps the signature and locale the server gave, and gives them back.
     */
    public static SignatureResponseModel storeDataInSharedPreference(SignatureResponseModel signatureResponseModel) {
        PersistentManager.setSignatureInfo(signatureResponseModel);
        return signatureResponseModel;
    }

    /**
     * Gets the signature, then the app feed and the sections' feeds (blocking: call it off the main thread).
     * {@code isRefresh} asks for the screens to be rebuilt even if the feed did not change.
     */
    public static void refreshFeed(boolean isRefresh) throws IOException {
        if (AppConstants.isTvodApp()) {
            TvodApiManager.INSTANCE.getSignatureTvod(isRefresh, false);
            return;
        }
        SignatureResponseModel signatureInfo = null;
        try {
            Response<SignatureResponseModel> response = MazConnectAPIClient.getRequest().getSignatures(getSignatureUrl()).execute();
            if (response.isSuccessful() && response.body() != null) {
                signatureInfo = storeDataInSharedPreference(response.body());
            }
        } catch (IOException e) {
            Log.e(TAG, "Signature: " + e);
        }
        getAppFeed(signatureInfo != null ? signatureInfo : PersistentManager.getSignatureInfo(), isRefresh);
    }

    /**
     * The URL of the app's signature on the MAZ server.
     */
    static String getSignatureUrl() {
        return AppConstants.getBaseUrl() + "/api/v1/apps/" + AppConstants.APP_ID + "/signature?key=" + AppConstants.MAZ_API_KEY
                + "&language=" + getLanguage();
    }

    /**
     * The URL of the app feed on the MAZ server, for the locale of the signature (TVOD apps have one feed a locale).
     */
    static String getAppFeedUrl(SignatureResponseModel signatureInfo) {
        String url = AppConstants.getBaseUrl() + "/api/v1/apps/" + AppConstants.APP_ID + "/feed";
        if (signatureInfo != null && AppConstants.isTvodApp()) {
            url += "/" + signatureInfo.getLocale_id();
        }
        return url + getSignature();
    }

    private static String getLanguage() {
        String language = PersistentManager.getUserSelectedApplicationLanguage();
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /**
     * Loads the app feed and the sections' feeds; when the server can't give the app feed, the stored one is used.
     */
    public static void getAppFeed(SignatureResponseModel signatureInfo, boolean isRefresh) {
        if (isAppLanguageChanged) {
            clearFeedMaps();
            isAppLanguageChanged = false;
        }
        AppFeedResponseModel appFeed = null;
        boolean isChanged = false;
        try {
            Response<AppFeedResponseModel> response = MazConnectAPIClient.getRequest().getAppFeed(getAppFeedUrl(signatureInfo)).execute();
            if (response.isSuccessful() && response.body() != null) {
                appFeed = response.body();
                writeMenu(APP_FEED_NAME, new Gson().toJson(appFeed));
                String modified = response.headers().get("Last-Modified");
                isChanged = modified == null || !modified.equals(PersistentManager.getFeedModifiedDate());
                PersistentManager.setFeedDate(modified == null ? "" : modified);
            }
        } catch (Exception e) {
            Log.e(TAG, "App feed: " + e);
        }
        boolean isOnline = appFeed != null;
        if (appFeed == null) {
            appFeed = parseAppFeed(readAppFeed());
        }
        if (appFeed == null) {
            PersistentManager.setIsRefresh(false);
            return;
        }
        setAppFeed(appFeed, isOnline);
        PersistentManager.setIsRefresh(isRefresh || isChanged);
    }

    /**
     * The stored app feed (JSON), or "" when there is none.
     */
    public static String readAppFeed() {
        String feed = readMenu(APP_FEED_NAME);
        return feed == null ? "" : feed;
    }

    static AppFeedResponseModel parseAppFeed(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, AppFeedResponseModel.class);
        } catch (Exception e) {
            Log.e(TAG, "Stored app feed: " + e);
            return null;
        }
    }

    /**
     * Makes the sections of the app feed and loads their items: from the server when {@code isOnline}, else (or
     * when the server fails) the stored ones.
     */
    static void setAppFeed(AppFeedResponseModel appFeed, boolean isOnline) {
        ArrayList<Menu> sections = new ArrayList<>();
        lockedItemList.clear();
        autoCacheFeedList.clear();
        if (appFeed.getContents() != null) {
            for (SectionResponseModel section : appFeed.getContents()) {
                if (section == null || section.getIdentifier() == null) continue;
                Menu menu = prepareSection(section);
                myMap.put(menu.getIdentifier(), menu);
                sections.add(menu);
                addLockedItem(menu);
            }
        }
        appFeed.setSections(sections);
        CachingManager.setAppFeed(appFeed);
        CachingManager.setSections(sections);
        CachingManager.setLoginUiMetaData(appFeed.getLoginUiMetaData());
        CachingManager.setRestorePasswordMetaData(appFeed.getResetPasswordMetaData());
        CachingManager.setSubscriptionUiMetaData(appFeed.getSubscriptionUiMetaData());
        CachingManager.setSubscriberTypeMeatData(appFeed.getSubscriberTypeMetaData());
        CachingManager.setGdprData(appFeed.getGdprData());
        CachingManager.setCcpa(appFeed.getCcpa());
        CachingManager.setLegal(appFeed.getLegal());
        CachingManager.setEPG(appFeed.getEPG());
        CachingManager.setDownload(appFeed.getDownload());
        CachingManager.setStandardMenuUI(appFeed.getStandardMenuUI());
        CachingManager.setCcMenu(appFeed.isCcMenu());
        CachingManager.setSingleSignOn(appFeed.isSingleSignOn());
        ApplicationCache.getInstance().setCtaModel(appFeed.getCtaModel());
        ApplicationCache.getInstance().setOnboardingMetadata(appFeed.getOnboardingMetadata());
        setFonts(appFeed.getFonts(), isOnline);

        Set<String> loaded = new HashSet<>();
        for (int i = 0; i < sections.size(); i++) {
            Menu section = sections.get(i);
            SectionResponseModel sectionResponse = appFeed.getContents() == null ? null : findSection(appFeed.getContents(), section.getIdentifier());
            if (sectionResponse != null && sectionResponse.getContents() != null && !sectionResponse.getContents().isEmpty()) {
                // the section's items come with the app feed
                ItemListResponseModel items = new ItemListResponseModel(sectionResponse.getContents());
                saveItemFeed(section, items, isOnline, loaded);
            } else {
                loadMenuFeed(section, isOnline, loaded);
            }
        }
        if (isOnline && !autoCacheFeedList.isEmpty()) {
            AutoCacheUtils.autoCacheFeed(autoCacheFeedList);
        }
    }

    private static SectionResponseModel findSection(ArrayList<SectionResponseModel> sections, String identifier) {
        for (SectionResponseModel section : sections) {
            if (section != null && identifier.equals(section.getIdentifier())) return section;
        }
        return null;
    }

    /**
     * Loads the items of a "menu" or "fake" item (a section or sub-section), and those of its sub-sections.
     */
    private static void loadMenuFeed(Menu menu, boolean isOnline, Set<String> loaded) {
        if (menu == null || !isMenuType(menu) || TextUtils.isEmpty(menu.getContentUrl()) || !loaded.add(menu.getIdentifier())) {
            return;
        }
        if (menu.isAutoCaching()) {
            autoCacheFeedList.add(menu.getIdentifier());
        }
        String url = menu.getContentUrl() + getSignature();
        if ("module".equalsIgnoreCase(menu.getLayout())) {
            ModulesResponseModel modules = null;
            if (isOnline) {
                try {
                    Response<List<ModuleResponseModel>> response = MazConnectAPIClient.getRequest().getModuleItemFeed(url).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        modules = new ModulesResponseModel(new ArrayList<>(response.body()));
                        writeMenu(menu.getIdentifier(), new Gson().toJson(modules));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Module feed " + menu.getIdentifier() + ": " + e);
                }
            }
            if (modules == null) {
                modules = readModules(menu.getIdentifier());
            }
            if (modules != null) {
                saveModules(menu, modules);
            }
        } else {
            ItemListResponseModel items = null;
            if (isOnline) {
                try {
                    Response<List<ItemResponseModel>> response = MazConnectAPIClient.getRequest().getItemFeed(url).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        items = new ItemListResponseModel(new ArrayList<>(response.body()));
                        writeMenu(menu.getIdentifier(), new Gson().toJson(items));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Item feed " + menu.getIdentifier() + ": " + e);
                }
            }
            if (items == null) {
                items = readItems(menu.getIdentifier());
            }
            if (items != null) {
                saveItemFeed(menu, items, isOnline, loaded);
            }
        }
    }

    private static void saveItemFeed(Menu parent, ItemListResponseModel items, boolean isOnline, Set<String> loaded) {
        ArrayList<Menu> menus = putItems(parent.getIdentifier(), items);
        addLockedItem(parent);
        for (Menu menu : menus) {
            addLockedItem(menu);
            loadMenuFeed(menu, isOnline, loaded);
        }
    }

    /**
     * Keeps a section's items in the maps, in order, and gives them.
     */
    private static ArrayList<Menu> putItems(String parentIdentifier, ItemListResponseModel items) {
        ArrayList<Menu> menus = prepareMenuList(items.getItems(), null, false, false);
        ArrayList<String> keys = new ArrayList<>();
        for (Menu menu : menus) {
            myMap.put(menu.getIdentifier(), menu);
            parentMap.put(menu.getIdentifier(), parentIdentifier);
            menu.setParent(getItem(parentIdentifier));
            keys.add(menu.getIdentifier());
        }
        KeyListModel keyListModel = new KeyListModel();
        keyListModel.setKeyList(keys);
        keyHashMap.put(parentIdentifier, keyListModel);
        return menus;
    }

    private static void saveModules(Menu menu, ModulesResponseModel modules) {
        modulesResponseModelHashMap.put(menu.getIdentifier(), modules);
        if (modules.getModulesResponseModels() == null) return;
        for (ModuleResponseModel module : modules.getModulesResponseModels()) {
            if (module == null || module.getStories() == null) continue;
            for (StoryResponseModel story : module.getStories()) {
                if (story == null) continue;
                parentMap.put(story.getIdentifier(), menu.getIdentifier());
                if ("2up".equalsIgnoreCase(story.getaType()) && story.getPair() != null) {
                    parentMap.put(story.getPair().getIdentifier(), menu.getIdentifier());
                }
            }
        }
    }

    private static boolean isMenuType(Menu menu) {
        return "menu".equalsIgnoreCase(menu.getType()) || "fake".equalsIgnoreCase(menu.getType());
    }

    private static void addLockedItem(Menu menu) {
        if (menu.isLocked() && isIapAvail(menu) && !lockedItemList.contains(menu.getMenuAccess().getIap().getIdentifier())) {
            lockedItemList.add(menu.getMenuAccess().getIap().getIdentifier());
        }
    }

    /**
     * Stores the fonts' names and files, downloading the files not yet on the device.
     */
    private static void setFonts(ArrayList<FontItemModel> fonts, boolean isOnline) {
        HashMap<String, String> fontsMap = new HashMap<>();
        if (fonts != null) {
            for (FontItemModel font : fonts) {
                if (font == null || TextUtils.isEmpty(font.getName()) || TextUtils.isEmpty(font.getUrl())) continue;
                String fileName = getFileNameOfUrl(font.getUrl());
                fontsMap.put(font.getName(), fileName);
                if (isOnline && !FileManager.checkIfFolderExistsOnExternalDirectory("Archive/" + fileName)) {
                    try {
                        Response<ResponseBody> response = MazConnectAPIClient.getRequest().downloadFile(font.getUrl()).execute();
                        if (response.isSuccessful() && response.body() != null) {
                            FileManager.saveFont(response.body(), fileName);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Font " + font.getUrl() + ": " + e);
                    }
                }
            }
        }
        CachingManager.setFontsMap(fontsMap);
    }

    private static String getFileNameOfUrl(String url) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void clearFeedMaps() {
        myMap.clear();
        parentMap.clear();
        keyHashMap.clear();
        modulesResponseModelHashMap.clear();
    }

    /**
     * A section's items that a refresh found empty: the section keeps no item.
     */
    public static void handleEmptyMenu(String identifier, List<ItemResponseModel> response) {
        ItemListResponseModel items = new ItemListResponseModel(response == null ? new ArrayList<>() : new ArrayList<>(response));
        putItems(identifier, items);
        writeMenu(identifier, new Gson().toJson(items));
    }

    /**
     * Refreshes a MAZ ID section: the user's saved items, progress or history, from the server that keeps them.
     */
    public static void handleMazIdFeeds(String mazIdType, RefreshMazIdFeed refreshMazIdFeed) {
        if (AppConstants.isTvodApp()) {
            TvodApiManager.INSTANCE.makeTvodSaveArticlesApi(null, refreshMazIdFeed, 1);
        } else if ("save".equalsIgnoreCase(mazIdType) || "saved".equalsIgnoreCase(mazIdType)) {
            ApiManager.getSaveArticlesFromServer(null, refreshMazIdFeed);
        } else {
            ApiManager.getProgressHistoryFromServer(mazIdType, refreshMazIdFeed);
        }
    }

    // The items

    public static Menu getItem(String identifier) {
        return identifier == null ? null : myMap.get(identifier);
    }

    /**
     * The section an item is in.
     */
    public static Menu getParent(String identifier) {
        return identifier == null ? null : getItem(parentMap.get(identifier));
    }

    /**
     * A section's items, in feed order (read from the device when they are not loaded yet); a MAZ ID section's are
     * the user's own items that MazIdUtils keeps.
     */
    public static ArrayList<Menu> getMenus(String identifier) {
        ArrayList<Menu> menus = new ArrayList<>();
        if (identifier == null) return menus;
        Menu section = getItem(identifier);
        if (MazIdUtils.isMazIdFeedType(section, false)) return MazIdUtils.getMazIdFeedItems(section);
        KeyListModel keyListModel = keyHashMap.get(identifier);
        if (keyListModel == null) {
            ItemListResponseModel items = readItems(identifier);
            if (items == null) return menus;
            putItems(identifier, items);
            keyListModel = keyHashMap.get(identifier);
        }
        if (keyListModel.getKeyList() != null) {
            for (String key : keyListModel.getKeyList()) {
                Menu menu = myMap.get(key);
                if (menu != null) menus.add(menu);
            }
        }
        return menus;
    }

    /**
     * The modules of a section of the "module" layout.
     */
    public static ArrayList<ModuleResponseModel> getModuleList(String identifier) {
        ModulesResponseModel modules = identifier == null ? null : modulesResponseModelHashMap.get(identifier);
        if (modules == null && identifier != null) {
            modules = readModules(identifier);
            if (modules != null) {
                Menu menu = getItem(identifier);
                if (menu != null) saveModules(menu, modules);
                else modulesResponseModelHashMap.put(identifier, modules);
            }
        }
        return modules == null || modules.getModulesResponseModels() == null ? new ArrayList<>() : modules.getModulesResponseModels();
    }

    /**
     * The stories of a section of the "module" layout, as items.
     */
    public static ArrayList<Menu> getModularMenuList(String identifier) {
        return CachingManager.getMenuList(getModuleList(identifier));
    }

    public static boolean isIapAvail(Menu menu) {
        return menu != null && menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null
                && !TextUtils.isEmpty(menu.getMenuAccess().getIap().getIdentifier());
    }

    /**
     * Whether an item may be saved: the app has a saved section and the item is content, not a section or link.
     */
    public static boolean showSaveIcon(String identifier) {
        Feed feed = CachingManager.getAppFeed();
        Menu menu = getItem(identifier);
        if (menu == null || (feed != null && !feed.isHasSavedSection() && !AppConfig.isStaticSavedSection)) return false;
        String type = menu.getType();
        return !("menu".equalsIgnoreCase(type) || "fake".equalsIgnoreCase(type) || "link".equalsIgnoreCase(type)
                || "deeplink".equalsIgnoreCase(type));
    }

    /**
     * The default item of a section was opened once: it is not opened by itself again.
     */
    public static void setIsDefaultStateGetForSpecificTheme(String identifier) {
        Menu menu = getItem(identifier);
        if (menu != null) {
            menu.setDefault(false);
            menu.setTabletDefault(false);
        }
    }

    // Storage

    public static void writeMenu(String identifier, String json) {
        try (OutputStreamWriter writer = new OutputStreamWriter(MyApplication.getAppContext()
                .openFileOutput(getFileName(identifier), Context.MODE_PRIVATE), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (IOException e) {
            Log.e(TAG, "Write " + identifier + ": " + e);
        }
    }

    static String readMenu(String identifier) {
        try (InputStream inputStream = MyApplication.getAppContext().openFileInput(getFileName(identifier));
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            return null;
        }
    }

    private static String getFileName(String identifier) {
        return "feed_" + identifier.replaceAll("[^A-Za-z0-9._-]", "_") + ".json";
    }

    private static ItemListResponseModel readItems(String identifier) {
        String json = readMenu(identifier);
        if (TextUtils.isEmpty(json)) return null;
        try {
            ItemListResponseModel items = new Gson().fromJson(json, ItemListResponseModel.class);
            return items == null || items.getItems() == null ? null : items;
        } catch (Exception e) {
            return null;
        }
    }

    private static ModulesResponseModel readModules(String identifier) {
        String json = readMenu(identifier);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, ModulesResponseModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    // From the feed's models to Menus

    /**
     * The items of a feed as Menus. {@code parent}, when given, gets them as its sub-items.
     */
    public static ArrayList<Menu> prepareMenuList(ArrayList<ItemResponseModel> items, Menu parent, boolean isSearch, boolean isModular) {
        ArrayList<Menu> menus = new ArrayList<>();
        if (items == null) return menus;
        for (ItemResponseModel item : items) {
            if (item == null) continue;
            Menu menu = prepareMenu(item);
            menus.add(menu);
            if (parent != null) {
                parentMap.put(menu.getIdentifier(), parent.getIdentifier());
            }
        }
        if (parent != null) {
            parent.setMenus(menus);
        }
        return menus;
    }

    public static MenuAccess getMenuAccess(MenuAccessModel menuAccessModel) {
        if (menuAccessModel == null) return null;
        MenuAccess menuAccess = new MenuAccess();
        menuAccess.setStartsAt(menuAccessModel.getStartsAt());
        menuAccess.setEndsAt(menuAccessModel.getEndsAt());
        menuAccess.setIap(menuAccessModel.getIapModel());
        menuAccess.setMenuAccessBundleModel(menuAccessModel.getMenuAccessBundleModel());
        menuAccess.setTimed(menuAccessModel.getTimed());
        return menuAccess;
    }

    static Menu prepareMenu(ItemResponseModel item) {
        Menu menu = new Menu();
        setBaseItem(menu, item);
        setCover(menu, item.getArticleCoverModel());
        menu.setLayout(item.getLayout());
        menu.setLayoutPattern(item.getLayoutPattern());
        menu.setThumbOrientation(item.getThumbOrientation());
        menu.setTabletDefault(item.isTabletDefault());
        menu.setCustomUrl(item.getCustomUrl());
        menu.setMenuAccess(getMenuAccess(item.getMenuAccessModel()));
        menu.setLogo(item.getLogo());
        if (item.getDescription() != null) menu.setSummary(item.getDescription());
        if (item.getLabel() != null) menu.setLabel(item.getLabel());
        menu.setSpecial(item.isSpecial());
        menu.setRegisterWall(item.isRegisterWall());
        menu.setShareLink(item.isShareLink());
        menu.setLastViewed(item.isLastViewed());
        menu.setWebViewDefault(item.isWebViewDefault());
        menu.setPhoneIsDefaultPDFView(item.isPhoneIsDefaultPDFView());
        menu.setPadIsDefaultPDFView(item.isPadIsDefaultPDFView());
        if (item.getPdfUrl() != null) menu.setPdfUrl(item.getPdfUrl());
        menu.setShowCover(item.isShowCover());
        menu.setShowContent(item.isShowContent());
        menu.setShowHome(item.isShowHome());
        if (item.getTocCustomUrl() != null) menu.setTocCustomUrl(item.getTocCustomUrl());
        menu.setHideTitle(item.isHideTitle());
        menu.setDisplayFeaturedHeader(item.isDisplayFeaturedHeader());
        menu.setAutoCaching(item.isAutoCaching());
        menu.setMazIDSectionType(item.getMazIDSectionType());
        menu.setBlockCountries(item.getBlockCountries());
        menu.setContentNavBarTitleType(item.getContentNavBarTitleType());
        if (item.getHpubUrl() != null) menu.setHpubUrl(item.getHpubUrl());
        if (item.getHpubInfo() != null) menu.setHpubInfo(item.getHpubInfo());
        menu.setHpubModified(item.getHpubModified());
        menu.setSectionName(item.getSectionName());
        if (item.getDownloadUrl() != null) menu.setDownloadUrl(item.getDownloadUrl());
        menu.setShowDownload(item.isShowDownLoad());
        menu.setExtras(item.getExtras());
        if (item instanceof StoryResponseModel && "news".equalsIgnoreCase(((StoryResponseModel) item).getaType())) {
            StoryResponseModel story = (StoryResponseModel) item;
            if (story.getSummary() != null) menu.setTitle(story.getSummary());
            if (story.getSummaryCover() != null) setCover(menu, story.getSummaryCover());
        }
        return menu;
    }

    /**
     * A section of the app feed as a Menu.
     */
    static Menu prepareSection(SectionResponseModel section) {
        Menu menu = new Menu();
        setBaseItem(menu, section);
        menu.setSection(true);
        setCover(menu, section.getCover());
        menu.setLayout(section.getLayout());
        menu.setLayoutPattern(section.getLayoutPattern());
        menu.setThumbOrientation(section.getThumbOrientation());
        menu.setTabletDefault(section.isTabletDefault());
        menu.setCustomUrl(section.getCustomUrl());
        menu.setRegisterWall(section.isRegisterWall());
        menu.setShareLink(section.isShareLink());
        menu.setMenuAccess(getMenuAccess(section.getMenuAccessModel()));
        menu.setIconUrl(section.getIconUrl());
        menu.setLabel(section.getLabel());
        menu.setSummary(section.getSummary());
        menu.setExtras(section.getExtras());
        menu.setLastViewed(section.isLastViewed());
        menu.setWebViewDefault(section.isWebViewDefault());
        menu.setFeedTitle(section.getFeedTitle());
        menu.setPhoneIsDefaultPDFView(section.isPhoneIsDefaultPDFView());
        menu.setPadIsDefaultPDFView(section.isPadIsDefaultPDFView());
        menu.setPdfUrl(section.getPdfUrl());
        menu.setShowCover(section.isShowCover());
        menu.setShowContent(section.isShowContent());
        menu.setTocCustomUrl(section.getTocCustomUrl());
        menu.setShowHome(section.isShowHome());
        menu.setHideTitle(section.isHideTitle());
        menu.setDisplayFeaturedHeader(section.isDisplayFeaturedHeader());
        menu.setAutoCaching(section.isAutoCaching());
        menu.setMazIDSectionType(section.getMazIDSectionType());
        menu.setLogo(section.getLogo());
        menu.setBlockCountries(section.getBlockCountries());
        menu.setContentNavBarTitleType(section.getContentNavBarTitleType());
        return menu;
    }

    public static void setCover(Menu menu, ArticleCoverModel cover) {
        if (cover == null) return;
        menu.setImage(cover.getUrl());
        menu.setImageAltTag(cover.getImageAltTag());
        menu.setHeight(cover.getHeight());
        menu.setWidth(cover.getWidth());
        menu.setSizes(cover.getSizes());
    }

    /**
     * The fields every kind of item has.
     */
    public static void setBaseItem(Menu menu, BaseItemResponseModel item) {
        menu.setIdentifier(item.getIdentifier());
        menu.setCid(item.getCid());
        menu.setType(item.getType());
        menu.setTitle(item.getTitle());
        if (item.getSubtitle() != null) menu.setSubtitle(item.getSubtitle());
        menu.setContentUrl(item.getItems());
        if (item.getSourceUrl() != null) menu.setSourceUrl(item.getSourceUrl());
        menu.setCatalog(item.getCatalog());
        menu.setCountries(item.getCountries());
        menu.setCountryGroupId(item.getCountryGroupId());
        menu.setModified(item.getModified());
        menu.setPublished(item.getPublished());
        menu.setLocked(item.isLocked());
        menu.setShareable(item.isShareable());
        menu.setShareLinkUrl(item.getShareLinkUrl());
        menu.setShowAd(item.isShowAd());
        menu.setShowVideoAd(item.isShowVideoAd());
        menu.setShowVideoDownload(item.isShowVideoDownload());
        menu.setAllowDownload(item.getAllowDownload());
        menu.setBannerId(item.getBannerId());
        menu.setCoverDate(item.getCoverDate());
        menu.setAction(item.getAction());
        menu.setValue(item.getValue());
        menu.setPlaceholder(item.getPlaceholder());
        menu.setPlaceholderValue(item.getPlaceholderValue());
        menu.setIcon(item.getIcon());
        menu.setDuration(item.getDuration());
        menu.setEpgId(item.getEpgId());
        menu.setEpgName(item.getEpgName());
        menu.setEpgStartTime(item.getEpgStartTime());
        menu.setEpgEndTime(item.getEpgEndTime());
        menu.setSupporttimezone(item.isSupporttimezone());
        menu.setCuepoints(item.getCuepoints());
        menu.setClosedCaptions(item.getClosedCaptions());
        menu.setVideoAdTag(item.getVideoAdTag());
        menu.setSpotxKvp(item.getSpotxKvp());
        menu.setGoogleAdsKvp(item.getGoogleAdsKvp());
        menu.setVideoAdsKvp(item.getVideoAdsKvp());
        menu.setLiveStreamProvider(item.getLiveStreamProvider());
        menu.setLiveFeedImage(item.getLiveFeedImage());
        menu.setSeasonNum(item.getSeasonNum());
        menu.setEpisodeNum(item.getEpisodeNum());
        menu.setRole(item.getRole());
        menu.setCopyright(item.getCopyright());
        menu.setRating(item.getRating());
        menu.setCountryRatings(item.getCountryRatings());
        menu.setGenre(item.getGenre());
        menu.setCategory(item.getCategory());
        menu.setShowInterstitial(item.getShowInterstitial());
        menu.setTrailer(item.getTrailer());
        menu.setBundleTokens(item.getBundleTokens());
        menu.setPreviewType(item.getPreviewType());
        ArticleCoverModel previewImage = item.getPreviewImage();
        if (previewImage != null) {
            menu.setPreviewImage(previewImage.getUrl());
            menu.setPreviewAltTag(previewImage.getImageAltTag());
            menu.setPreviewHeight(previewImage.getHeight());
            menu.setPreviewWidth(previewImage.getWidth());
            menu.setPreviewSizes(previewImage.getSizes());
        }
        menu.setPreviewAudio(item.getPreviewAudio());
        menu.setPreviewInfo(item.getPreviewInfo());
        if (item.getPreviewInfo() != null && item.getPreviewInfo().getCover() != null) {
            ArticleCoverModel cover = item.getPreviewInfo().getCover();
            item.getPreviewInfo().setImage(cover.getUrl());
            item.getPreviewInfo().setImageAltTag(cover.getImageAltTag());
            item.getPreviewInfo().setHeight(cover.getHeight());
            item.getPreviewInfo().setWidth(cover.getWidth());
            item.getPreviewInfo().setSizes(cover.getSizes());
        }
        menu.setBadgeIds(item.getBadgeIds());
        menu.setMature(item.isMature());
        menu.setExpires_at(item.getExpires_at());
        menu.setDefault(item.isDefault());
    }
}
