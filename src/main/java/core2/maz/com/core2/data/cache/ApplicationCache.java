/*
 * Holds app-wide, in-memory state in one lazily created instance: server-delivered configuration
 * objects, menu sections, fonts, country data, search results, and saved, progress and history
 * lists. Most members are plain accessors that hand out or replace the live object, so mutating a
 * returned collection changes it for every caller. Progress and history are each two parallel
 * linked lists, one of Menu objects and one of their identifiers, kept aligned by index with the
 * newest entry first. clearMazIdFeedResults empties those lists, and removeApplicationCache drops
 * the shared instance so the next getInstance starts from empty fields.
 */
package core2.maz.com.core2.data.cache;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.data.api.responsemodel.Ccpa;
import core2.maz.com.core2.data.api.responsemodel.Download;
import core2.maz.com.core2.data.api.responsemodel.EPG;
import core2.maz.com.core2.data.api.responsemodel.FontItemModel;
import core2.maz.com.core2.data.api.responsemodel.GdprData;
import core2.maz.com.core2.data.api.responsemodel.Legal;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.api.responsemodel.ResetPasswordResponse;
import core2.maz.com.core2.data.api.responsemodel.StandardMenuUI;
import core2.maz.com.core2.data.api.responsemodel.SubscriberTypeMetaData;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionUiMetaData;
import core2.maz.com.core2.data.api.responsemodel.VideoAds;
import core2.maz.com.core2.data.model.Country;
import core2.maz.com.core2.data.model.CountryList;
import core2.maz.com.core2.data.model.CtaModel;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.onboarding.model.OnboardingMetadata;
import core2.maz.com.core2.managers.PersistentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class ApplicationCache {
  /**
   * The single shared instance; null until the first getInstance call and again after
   * removeApplicationCache.
   */
  private static ApplicationCache applicationCache;
  private ArrayList<Menu> sections;
  private HashMap<String, String> fontsMap;
  private ArrayList<Menu> saveItemList;
  private ArrayList<String> saveList;
  /**
   * Progress entries, newest first; index i must describe the same item as index i of
   * progressList, whose identifiers are used for lookups.
   */
  private LinkedList<Menu> progressItemList;
  private LinkedList<String> progressList;
  /**
   * History entries under the same parallel-list rule, paired with historyList.
   */
  private LinkedList<Menu> historyItemList;
  private LinkedList<String> historyList;
  private CountryList countryList;
  private HashMap<String, Menu> sectionMap;
  /**
   * Created eagerly and never replaced, so getPriceList never returns null and callers fill it in
   * place.
   */
  private HashMap<String, String> priceList = new HashMap<>();
  private ArrayList<FontItemModel> fonts;
  private ArrayList<Menu> searchResult;

  private ResetPasswordResponse resetPasswordResponse;
  private boolean userSync;
  private boolean singleSignOn;

  private Feed feed;
  private EPG epg;
  private Download download;


  private Ccpa ccpa;
  private Legal legal;
  private List<String> spotxKeys;
  private List<String> googleAdsKeys;
  private List<String> videoAdsKeys;
  private GdprData gdprData;
  private boolean ccMenu;
  private boolean showDownload;
  private HashMap<Integer, Stack<Fragment>> mStacks;
  private List<Fragment> sectionFragment;
  private SubscriberTypeMetaData subscriberTypeMetaData;
  private SubscriptionUiMetaData subscriptionUiMetaData;
  private LoginUiMetaData loginUiMetaData;
  private LinkedHashMap<String, Country> countryAlpha2Map;
  private CtaModel ctaModel;
  private OnboardingMetadata onboardingMetadata;
  private StandardMenuUI standardMenuUI;
  private VideoAds videoAds;

  /**
   * Public and also exposed through accessors; each key maps to an insertion-ordered set, so Menu
   * items that Menu's equals and hashCode treat as equal are stored once per key.
   */
  public HashMap<String, LinkedHashSet<Menu>> dynamicListHashMaps = new HashMap<>();

  /**
   * Synchronized on the class so concurrent first calls cannot create two instances; only creation
   * is guarded, not the accessors.
   */
  public synchronized static ApplicationCache getInstance() {
    if (applicationCache == null) {
      applicationCache = new ApplicationCache();
    }
    return applicationCache;
  }

  /**
   * Only clears the static reference; code still holding the old instance keeps reading its
   * fields, while the next getInstance builds a new one with every list null.
   */
  public void removeApplicationCache() {
    applicationCache = null;
  }

  /**
   * Empties lists in place rather than replacing them, so earlier references see the change;
   * PersistentManager gets an empty list only when the item list held entries, and null lists are
   * skipped.
   */
  public void clearMazIdFeedResults() {
    if (progressItemList != null && !progressItemList.isEmpty()) {
      progressItemList.clear();
      PersistentManager.progressItems(new ArrayList<>());
    }
    if (progressList != null && !progressList.isEmpty()) {
      progressList.clear();
    }
    if (historyItemList != null && !historyItemList.isEmpty()) {
      historyItemList.clear();
      PersistentManager.historyItems(new ArrayList<>());
    }

    if (historyList != null && !historyList.isEmpty()) {
      historyList.clear();
    }

  }

  public ArrayList<Menu> getSaveItemList() {
    return saveItemList;
  }

  public void setSaveItemList(ArrayList<Menu> list) {
    this.saveItemList = list;
  }

  public ArrayList<String> getSaveList() {
    return saveList;
  }

  public void setSaveList(ArrayList<String> list) {
    this.saveList = list;
  }

  /**
   * Does nothing while progressItemList is unset or menu is null; progressList is read without its
   * own null check, so it must be set alongside the item list.
   */
  public void addProgressItem(Menu menu) {
    if (progressItemList != null && menu != null) {
      // Removing an existing entry first moves it to the front instead of storing it twice.
      // Example: progressList [b, a] plus a removes index 1, then inserts at 0, giving [a, b].
      if (progressList.contains(menu.getIdentifier())) {
        removeProgressItem(menu);
      }
      // Both inserts go to index 0 so the two lists stay aligned and ordered newest first.
      progressItemList.add(0, menu);
      progressList.add(0, menu.getIdentifier());
    }
  }

  public void removeProgressItem(Menu menu) {
    if (progressItemList != null && menu != null) {
      // The index found by identifier in the string list is used to remove from both lists, which
      // relies on their alignment; an unknown identifier gives -1 and nothing is removed.
      int position = progressList.indexOf(menu.getIdentifier());
      if (position != -1) {
        progressItemList.remove(position);
        progressList.remove(position);
      }
    }
  }

  /**
   * Same move-to-front rule as addProgressItem, applied to the history pair.
   */
  public void addHistoryItem(Menu menu) {
    if (historyItemList != null && menu != null) {
      if (historyList.contains(menu.getIdentifier())) {
        removeHistoryItem(menu);
      }
      historyItemList.add(0, menu);
      historyList.add(0, menu.getIdentifier());
    }
  }

  /**
   * Mirrors removeProgressItem; removing by the same index keeps both lists the same length.
   */
  public void removeHistoryItem(Menu menu) {
    if (historyItemList != null && menu != null) {
      int position = historyList.indexOf(menu.getIdentifier());
      if (position != -1) {
        historyItemList.remove(position);
        historyList.remove(position);
      }
    }
  }

  public LinkedList<Menu> getProgressItemList() {
    return progressItemList;
  }

  /**
   * Replaces only the Menu list; setProgressList must receive matching identifiers in the same
   * order, or later index-based removals hit the wrong item.
   */
  public void setProgressItemList(LinkedList<Menu> list) {
    this.progressItemList = list;
  }

  public LinkedList<String> getProgressList() {
    return progressList;
  }

  public void setProgressList(LinkedList<String> list) {
    this.progressList = list;
  }

  public LinkedList<Menu> getHistoryItemList() {
    return historyItemList;
  }

  /**
   * Same pairing rule as the progress setters: historyList needs identifiers in matching order.
   */
  public void setHistoryItemList(LinkedList<Menu> list) {
    this.historyItemList = list;
  }

  public LinkedList<String> getHistoryList() {
    return historyList;
  }

  public void setHistoryList(LinkedList<String> list) {
    this.historyList = list;
  }

  public boolean isCcMenu() {
    return ccMenu;
  }

  public void setCcMenu(boolean ccMenu) {
    this.ccMenu = ccMenu;
  }

  public GdprData getGdprData() {
    return gdprData;
  }

  public void setGdprData(GdprData gdprData) {
    this.gdprData = gdprData;
  }

  public Ccpa getCcpa() {
    return ccpa;
  }

  public void setCcpa(Ccpa ccpa) {
    this.ccpa = ccpa;
  }

  public Legal getLegal() {
    return legal;
  }

  public void setLegal(Legal legal) { this.legal = legal; }

  public boolean isSingleSignOn() {
    return singleSignOn;
  }

  public void setSingleSignOn(boolean singleSignOn) {
    this.singleSignOn = singleSignOn;
  }

  public List<String> getSpotxKeys() {
    return spotxKeys;
  }

  public void setSpotxKeys(List<String> spotxKeys) {
    this.spotxKeys = spotxKeys;
  }

  public List<String> getGoogleAdsKeys() {
    return googleAdsKeys;
  }

  public void setGoogleAdsKeys(List<String> googleAdsKeys) {
    this.googleAdsKeys = googleAdsKeys;
  }

  public List<String> getVideoAdsKeys() {
    return videoAdsKeys;
  }

  public void setVideoAdsKeys(List<String> videoAdsKeys) {
    this.videoAdsKeys = videoAdsKeys;
  }

  public void setSubscriberTypeMetaData(SubscriberTypeMetaData subscriberTypeMetaData) {
    this.subscriberTypeMetaData = subscriberTypeMetaData;
  }

  public SubscriberTypeMetaData getSubscriberTypeMetaData() {
    return subscriberTypeMetaData;
  }

  public SubscriptionUiMetaData getSubscriptionUiMetaData() {
    return subscriptionUiMetaData;
  }

  public void setSubscriptionUiMetaData(SubscriptionUiMetaData subscriptionUiMetaData) {
    this.subscriptionUiMetaData = subscriptionUiMetaData;
  }

  public LoginUiMetaData getLoginUiMetaData() {
    return loginUiMetaData;
  }

  public void setLoginUiMetaData(LoginUiMetaData loginUiMetaData) {
    this.loginUiMetaData = loginUiMetaData;
  }

  public ResetPasswordResponse getResetPasswordResponse() {
    return resetPasswordResponse;
  }

  public void setResetPasswordResponse(ResetPasswordResponse resetPasswordResponse) {
    this.resetPasswordResponse = resetPasswordResponse;
  }

  public CtaModel getCtaModel() {
    return ctaModel;
  }

  public void setCtaModel(CtaModel ctaModel) {
    this.ctaModel = ctaModel;
  }

  public HashMap<String, String> getPriceList() {
    return priceList;
  }

  public CountryList getCountryList() {
    return countryList;
  }

  public void setCountryList(CountryList list) {
    this.countryList = list;
  }

  public ArrayList<Menu> getSections() {
    return sections;
  }

  public void setSections(ArrayList<Menu> sections) {
    this.sections = sections;
  }

  public HashMap<String, String> getFontsMap() {
    return fontsMap;
  }

  public void setFontsMap(HashMap<String, String> fontsMap) {
    this.fontsMap = fontsMap;
  }

  public Feed getFeed() {
    return feed;
  }

  public void setFeed(Feed feed) {
    this.feed = feed;
  }

  public EPG getEPG() {
    return epg;
  }

  public void setEPG(EPG epg) {
    this.epg = epg;
  }

  public Download getDownload() {
    return download;
  }

  public void setDownload(Download download) {
    this.download = download;
  }

  public OnboardingMetadata getOnboardingMetadata() {
    return onboardingMetadata;
  }

  public void setOnboardingMetadata(OnboardingMetadata onboardingMetadata) {
    this.onboardingMetadata = onboardingMetadata;
  }

  public ArrayList<Menu> getSearchResult() {
    return searchResult;
  }

  public void setSearchResult(ArrayList<Menu> searchResult) {
    this.searchResult = searchResult;
  }

  /**
   * Clears the current list in place, so a caller holding it from getSearchResult sees it empty; a
   * null result stays null.
   */
  public void clearSearchResult() {
    if (searchResult != null)
      searchResult.clear();
  }

  public StandardMenuUI getStandardMenuUI() {
    return standardMenuUI;
  }

  public void setStandardMenuUI(StandardMenuUI standardMenuUI) {
    this.standardMenuUI = standardMenuUI;
  }

  public HashMap<String, LinkedHashSet<Menu>> getDynamicListHashMaps() {
    return dynamicListHashMaps;
  }

  /**
   * Replaces the public field as well, since both refer to it; holders of the previous map keep
   * the old one.
   */
  public void setDynamicListHashMaps (HashMap<String, LinkedHashSet<Menu>> dynamicListHashMaps) {
    this.dynamicListHashMaps = dynamicListHashMaps;
  }

}
