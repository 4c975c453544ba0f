/*
 * Static helpers that lay out feed cards and decide whether they can be tapped. getLayoutPattern
 * splits a parent menu's comma-separated pattern, and getViewType walks it with a per-position
 * counter in a shared static array, caching the resulting type on each Menu. checkForOffline
 * checks local PDF, hpub, audio and video files, the saved list and network state, then dims or
 * restores a card's views. The rest map fragment class, menu type, orientation and device kind to
 * type codes, grid spans and card sizes.
 */
package core2.maz.com.core2.ui.themes.utilities;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment;
import core2.maz.com.core2.ui.themes.carousel.CarouselItemFragment;
import core2.maz.com.core2.ui.themes.chooser.ImageChooserFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewItemFreagment;
import core2.maz.com.core2.ui.themes.grid.GridFragment;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialFragment;
import core2.maz.com.core2.ui.themes.modular.ModularFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastDetailFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.series.SeriesDetailFragment;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.io.File;
import java.util.ArrayList;

public class ThemeUtils {
    /**
     * Next pattern slot per position, sized once from the section count when the class loads, so
     * every position passed to getViewType or setBigCardsCount must be below that count.
     */
    private static int[] bigCardsCount = new int[CachingManager.getSections().size()];

    /**
     * Returns 4 for "style1", 6 for "style3", and 5 for anything else or an empty pattern. A
     * nonzero type already on the menu wins, so each menu keeps its first assignment when rebound;
     * the empty-pattern result is not cached.
     */
    public static int getViewType(Menu menu, String[] layoutPattern, int position) {
        if (menu.getPatternType() != 0) {
            return menu.getPatternType();
        }
        if (AppUtils.isEmpty(layoutPattern)) {
            return 5;
        }
        int patternIndex = getBigCardsCount(position);
        int viewType = 5;
        // E.g. pattern {"style1"," style3"} from a fresh counter: calls return 4, then 6 (the
        // entry is trimmed), then the counter equals the length, wraps to 0 and returns 4 again.
        // The counter is advanced before mapping so the next menu takes the following entry.
        if (patternIndex == layoutPattern.length) {
            patternIndex = 0;
        }
        String requiredPattern = layoutPattern[patternIndex].trim();
        setBigCardsCount(position, patternIndex + 1);
        switch (requiredPattern) {
            case "style1":
                viewType = 4;
                break;
            case "style2":
                break;
            case "style3":
                viewType = 6;
                break;
            default:
                break;
        }
        menu.setPatternType(viewType);
        return viewType;
    }

    private static int getBigCardsCount(int position) {
        return bigCardsCount[position];
    }

    /**
     * Lets callers reset a position's counter; setting 0 makes the next uncached menu start from
     * the first entry.
     */
    public static void setBigCardsCount(int position, int bigCardsCount) {
        ThemeUtils.bigCardsCount[position] = bigCardsCount;
    }

    /**
     * view and txtHeading must be non-null; the image views may be null. A local PDF or a
     * non-empty hpub folder of the parent enables the card at once and skips every later check.
     */
    public static void checkForOffline(String key, String type, View view, View txtHeading, ImageView imagesArrow, ImageView imagesThumb, ImageView imagesShare, ImageView imagespin) {
        String key2 = key;
        Menu parentMenu = AppFeedManager.getParent(key);
        Menu menu = AppFeedManager.getItem(key);
        if (menu != null && ("pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType()))) {
            if (new File(FileManager.getFolderOnExternalDirectory("Pdfs").getAbsolutePath(), "/" + menu.getIdentifier() + ".pdf").exists()) {
                setItemOnline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
                return;
            }
        }
        if (!(parentMenu == null || FileManager.getFolderOnExternalDirectory("Hpubs/" + parentMenu.getIdentifier()).listFiles().length == 0)) {
            setItemOnline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
            return;
        }
        boolean autocache;
        boolean isItemAvailable;
        // In TVOD apps the saved list is ignored for videos, so they count as cached only through
        // the download checks below.
        if (AppConstants.isTvodApp() && "vid".equalsIgnoreCase(type)) {
            isItemAvailable = false;
        } else {
            isItemAvailable = CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty() && CachingManager.getSaveList().contains(key);
        }
        autocache = AutoCacheUtils.isAutoCacheAvailable(menu, isItemAvailable);
        // Audio items count as available when the file is already downloaded
        if (!autocache && "audio".equalsIgnoreCase(type) && !AppUtils.isEmpty(menu) && !AppUtils.isEmpty(menu.getContentUrl())) {
            // The extension is everything after the last dot; with no dot, lastIndexOf gives -1
            // and the whole URL is used.
            String extension = menu.getContentUrl().substring(menu.getContentUrl().lastIndexOf(".") + 1);
            if (FileManager.checkIfFolderExistsOnExternalDirectory("Audios" + File.separator + (AppConstants.isTvodApp() ? menu.getCid() : key2) + "." + extension)) {
                autocache = true;
            }
        }
        if (!autocache && "vid".equalsIgnoreCase(type) && !AppUtils.isEmpty(menu) && !AppUtils.isEmpty(menu.getContentUrl())) {
            String extension = menu.getContentUrl().substring(menu.getContentUrl().lastIndexOf(".") + 1);
            // Only a query string is cut off, at the first '?': "clip.mp4?t=1" gives "mp4?t=1",
            // then "mp4".
            if (!(AppUtils.isEmpty(extension) || !extension.contains("?"))) {
                extension = extension.split("\\?")[0];
            }
            if (FileManager.checkIfFolderExistsOnExternalDirectory(".Videos" + File.separator + key2 + "." + extension)) {
                autocache = true;
            }
            // TVOD downloads are stored as <downloaded id>.mp4 and count only when the state
            // recorded for the cid is 1004.
            if (AppConstants.isTvodApp() && FileManager.getFileOnExternalDirectory(".Videos" + File.separator + GenericUtilsKt.getDownloadedID(menu) + ".mp4") != null && AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.get(menu.getCid()) != null && 1004 == AppFeedManager.downloadStateMap.get(menu.getCid()).intValue()) {
                autocache = true;
            }
        }
        // Hpub items ignore autocache. When the device is online and there is no local copy,
        // neither method runs, so the views keep their previous state.
        if ("hpub".equalsIgnoreCase(type)) {
            if (AppUtils.isHpubAvailLocally(key)) {
                setItemOnline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
            } else if (!AppUtils.isInternetAvailableOnDevice()) {
                setItemOffline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
            }
        } else if (AppUtils.isInternetAvailableOnDevice() || autocache || "menu".equalsIgnoreCase(type) || "deeplink".equalsIgnoreCase(type)) {
            // Menu and deeplink items stay enabled offline.
            setItemOnline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
        } else {
            setItemOffline(view, txtHeading, imagesArrow, imagesThumb, imagesShare, imagespin);
        }
    }

    private static void setItemOnline(View view, View txtHeading, ImageView imagesArrow, ImageView imagesThumb, ImageView imagesShare, ImageView imagespin) {
        view.setAlpha(1.0f);
        txtHeading.setClickable(true);
        if (imagesArrow != null) {
            imagesArrow.setClickable(true);
        }
        if (imagesThumb != null) {
            imagesThumb.setClickable(true);
        }
        if (imagesShare != null) {
            imagesShare.setClickable(true);
        }
        if (imagespin != null) {
            imagespin.setClickable(true);
        }
    }

    private static void setItemOffline(View view, View txtHeading, ImageView imagesArrow, ImageView imagesThumb, ImageView imagesShare, ImageView imagespin) {
        view.setAlpha(0.5f);
        txtHeading.setClickable(false);
        if (imagesArrow != null) {
            imagesArrow.setClickable(false);
        }
        if (imagesThumb != null) {
            imagesThumb.setClickable(false);
        }
        if (imagesShare != null) {
            imagesShare.setClickable(false);
        }
        if (imagespin != null) {
            imagespin.setClickable(false);
        }
    }

    /**
     * The first item must be a Menu, as it is cast unchecked. Entries are not trimmed here;
     * getViewType trims them. Returns null for an empty list, a missing parent or an empty
     * pattern.
     */
    public static String[] getLayoutPattern(ArrayList<ItemNAd> items) {
        if (AppUtils.isEmpty(items)) {
            return null;
        }
        Menu menu = (Menu) items.get(0);
        if (!AppUtils.isEmpty(menu)) {
            menu = AppFeedManager.getParent(menu.getIdentifier());
            if (menu != null) {
                String layoutPattern = menu.getLayoutPattern();
                if (!AppUtils.isEmpty(layoutPattern)) {
                    return layoutPattern.split(",");
                }
            }
        }
        return null;
    }

    // Get view width for Extra Big and Big Card width are in center
    public static int getBigCardsWidth(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null) {
            return 335;
        }
        int width = AppUtils.getDisplayMetrics(fragment.getActivity()).widthPixels;
        // Falls back to 335 without a fragment or context. Otherwise it is the screen width minus
        // the rounded dipToPixels value for 40, e.g. 1080 - 120 = 960.
        int totalWidth = width - Math.round(AppUtils.dipToPixels(fragment.getContext(),
                40.0f));
        return totalWidth;
    }

    /**
     * The type must be non-null, since a switch on a null String throws NullPointerException.
     */
    public static int getMenuType(Menu menu) {
        String type = menu.getType();
        switch (type) {
            case "pdf":
            case "apdf":
                return 20;
            case "vid":
                return 30;
            case "image":
                return 40;
            default:
                return 10;
        }
    }

    /**
     * Checks run in order and the first match wins, so if a listed class extends another the
     * earlier check decides. A null or unmatched fragment gives 0.
     */
    public static int getFragmentType(Fragment fragment) {
        if (fragment instanceof ModularFragment) {
            return 2;
        } else if (fragment instanceof RecyclerFragment) {
            return 1;
        } else if (fragment instanceof PodCastFragment) {
            return 5;
        } else if (fragment instanceof PodCastDetailFragment) {
            return 6;
        } else if (fragment instanceof InterstitialFragment) {
            return 10;
        } else if (fragment instanceof DetailViewItemFreagment) {
            return 3;
        } else if (fragment instanceof CarouselItemFragment) {
            return 4;
        } else if (fragment instanceof GridFragment) {
            return 7;
        } else if (fragment instanceof CarouselFragment) {
            return 9;
        } else if (fragment instanceof DetailViewFragment) {
            return 8;
        } else if (fragment instanceof ImageChooserFragment) {
            return 11;
        } else if (fragment instanceof SeriesDetailFragment) {
            return 12;
        }
        return 0;
    }

    /**
     * A phone in portrait gives 2 columns, a phone in landscape 3, other devices 4, and a fragment
     * that AppUtils.isEmpty rejects 2. The gutter (40/60/80) and item percentage (50/33/25)
     * methods below follow the same branches and must stay in step.
     */
    public static int getSimpleGridSpanCount(Fragment fragment) {
        if (!AppUtils.isEmpty(fragment)) {
            if (AppUtils.isSmartPhone(fragment.getContext())) {
                if (isPortraitMode(fragment)) {
                    return 2;
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public static int getSimpleGridPixelToMinus(Fragment fragment) {
        if (!AppUtils.isEmpty(fragment)) {
            if (AppUtils.isSmartPhone(fragment.getContext())) {
                if (isPortraitMode(fragment)) {
                    return 40;
                }
                return 60;
            }
            return 80;
        }
        return 40;
    }

    public static int getSimpleGridItemPercentage(Fragment fragment) {
        if (!AppUtils.isEmpty(fragment)) {
            if (AppUtils.isSmartPhone(fragment.getContext())) {
                if (isPortraitMode(fragment)) {
                    return 50;
                }
                return 33;
            }
            return 25;
        }
        return 50;
    }

    /**
     * Portrait by default without a fragment or activity; a square screen counts as landscape
     * since the height must strictly exceed the width.
     */
    public static boolean isPortraitMode(Fragment fragment) {
        boolean isPortraitMode = true;
        if (fragment != null && fragment.getActivity() != null) {
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(fragment.getActivity());
            if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
                isPortraitMode = true;
            } else {
                isPortraitMode = false;
            }
        }
        return isPortraitMode;
    }

    /**
     * Integer math, truncating: e.g. a phone in portrait with viewWidth 1080 and a 120 px gutter
     * gives (960 * 50) / 100 = 480. The fragment must be non-null since its context is read
     * directly.
     */
    public static int getRegularViewWidth(Fragment fragment, int viewWidth) {
        return ((viewWidth - Math.round(AppUtils.dipToPixels(fragment.getContext(), getSimpleGridPixelToMinus(fragment))))
                * getSimpleGridItemPercentage(fragment)) / 100;
    }

    /**
     * Scales the width by the second value over the first from getGridHeightWidth, e.g. 16 and 9
     * with width 480 give 270. A zero first value returns the width itself instead of dividing by
     * zero.
     */
    public static int getRegularViewHeight(ArrayList<Menu> cardList, int viewWidth) {
        int[] fdHeightWidth = AppUtils.getGridHeightWidth(cardList);
        int height = fdHeightWidth[0];
        int newHeight = fdHeightWidth[1];
        if (height != 0) {
            return (viewWidth * newHeight) / height;
        }
        return viewWidth;
    }
}
