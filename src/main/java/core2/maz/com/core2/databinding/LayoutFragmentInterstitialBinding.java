/*
 * Binds the interstitial fragment layout's child views to typed, final fields so callers reach
 * them without repeated lookups. Callers get an instance either from one of the two inflate
 * methods, which inflate R.layout.layout_fragment_interstitial and may attach it to a parent, or
 * from bind on a root that is already inflated. Both inflate methods end in bind, which looks up
 * each required child by id and passes every result to the private constructor. The root must be a
 * MazSwipeRefreshLayout, and the swipeRefreshLayout field refers to that same root object. If any
 * looked-up child is absent, no binding is built and a NullPointerException naming the missing
 * resource is thrown.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.maz.customLayouts.image.MazImageView;
import com.valsafen.android.api.ValsaFenView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;

/**
 * Holds references to views owned by the hierarchy under rootView and does no work after
 * construction. Every public field is final and non-null once an instance exists, because bind
 * rejects any absent view before the constructor runs, so callers need no null checks on these
 * fields.
 */
public final class LayoutFragmentInterstitialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object stored in swipeRefreshLayout,
   * so both names reach one view.
   */
  @NonNull
  private final MazSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout badgesLayout;

  /**
   * The top and bottom country rating containers are separate views with their own ids, and each
   * is paired with its own ImageView further down. Changing one does not affect the other.
   */
  @NonNull
  public final LinearLayout countryRatingBottom;

  @NonNull
  public final LinearLayout countryRatingTop;

  @NonNull
  public final TextView downloading;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast by the
   * caller.
   */
  @NonNull
  public final View extraBorder;

  @NonNull
  public final TabLayout extrasTabLayout;

  @NonNull
  public final LinearLayout extrasViewLinearLayout;

  /**
   * A ViewPager2 needs an adapter set by the caller before it shows pages; nothing in this class
   * sets one.
   */
  @NonNull
  public final ViewPager2 extrasViewPager;

  @NonNull
  public final ImageView ivCountryRatingBottom;

  @NonNull
  public final ImageView ivCountryRatingTop;

  /**
   * Typed as MazImageView rather than ImageView, so callers can use that class's own methods
   * directly without casting.
   */
  @NonNull
  public final MazImageView ivInterstitialHeader;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final ImageView ivTvodSave;

  @NonNull
  public final ImageView ivTvodShare;

  @NonNull
  public final ImageView ivTvodTrailer;

  @NonNull
  public final LinearLayout linLayCast;

  @NonNull
  public final LinearLayout linLayDirector;

  @NonNull
  public final LinearLayout linLayGenre;

  @NonNull
  public final LinearLayout linLayInfo;

  /**
   * Typed as ConstraintLayout although the other linLay fields are LinearLayout or RelativeLayout.
   * Layout params given to views added to it must therefore be ConstraintLayout params.
   */
  @NonNull
  public final ConstraintLayout linLayPlay;

  @NonNull
  public final LinearLayout linLayRoles;

  @NonNull
  public final LinearLayout linLaySave;

  @NonNull
  public final LinearLayout linLayShare;

  @NonNull
  public final LinearLayout linearLayoutDownload;

  @NonNull
  public final LinearLayout linearLayoutShare;

  @NonNull
  public final LinearLayout linearLayoutTrailer;

  @NonNull
  public final LinearLayout linearLayoutViewFavourite;

  @NonNull
  public final TextView noImageTV;

  /**
   * A media3 PlayerView; nothing in this class attaches a player to it, so it shows no playback
   * until the caller sets one.
   */
  @NonNull
  public final PlayerView previewPlayerView;

  @NonNull
  public final LinearLayout regularLLSaveAndShare;

  @NonNull
  public final RelativeLayout relLayPlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout showMoreConstraintLayout;

  @NonNull
  public final TextView showMoreTextView;

  /**
   * Not a child view: bind fills it with the root itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final MazSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ValsaFenView valsaFenView;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvCastActors;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDetailSummary;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDirectorName;

  @NonNull
  public final TextView tvDuration;

  /**
   * tvFavourite, tvShare, tvTrailer and tvTvodDonwload are typed as AppCompatTextView while the
   * remaining text fields are plain TextView. The declared type decides which methods callers can
   * use without casting.
   */
  @NonNull
  public final AppCompatTextView tvFavourite;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGenreName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSeriesInfoBottom;

  @NonNull
  public final TextView tvSeriesInfoTop;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrailer;

  @NonNull
  public final AppCompatTextView tvTvodDonwload;

  @NonNull
  public final TextView tvodBundleTierMultipleViewExpireText;

  @NonNull
  public final TextView tvodBundleTierMultipleViewText;

  @NonNull
  public final TextView tvodBundleTierSingleViewText;

  @NonNull
  public final TextView tvodDetailSummary;

  @NonNull
  public final TextView tvodEventStartDateTimeText;

  @NonNull
  public final TextView tvodExtraLockedTitle;

  @NonNull
  public final TextView tvodHowToWatchText;

  @NonNull
  public final TextView tvodIncludedSubscriptionText;

  @NonNull
  public final LinearLayout tvodLLBundleTierMultipleView;

  @NonNull
  public final LinearLayout tvodLLBundleTierSingleView;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout fields around it, and carries the same rule
   * for layout params on its children as linLayPlay.
   */
  @NonNull
  public final ConstraintLayout tvodLLDetailAndBottomViews;

  @NonNull
  public final LinearLayout tvodLLEventStartText;

  @NonNull
  public final LinearLayout tvodLLExtraLocked;

  @NonNull
  public final LinearLayout tvodLLHowToWatch;

  @NonNull
  public final LinearLayout tvodLLMorePurchaseOptions;

  @NonNull
  public final LinearLayout tvodLLSaveAndShare;

  @NonNull
  public final TextView tvodMorePurchaseText;

  @NonNull
  public final TextView tvodSubDetailDateText;

  @NonNull
  public final TextView tvodSubDetailDateTimeTop;

  @NonNull
  public final TextView tvodSubDetailDirectorText;

  @NonNull
  public final TextView tvodSubDetailStarringText;

  @NonNull
  public final TextView tvodSubTitleText;

  /**
   * Private, so bind is its only caller, and bind has already checked every argument for null.
   * Parameters follow field order. Many share a type, such as TextView or LinearLayout, so two
   * swapped arguments still compile but bind views to the wrong fields. Adding a view therefore
   * means changing the field, this parameter list, the assignments, the lookup in bind and the
   * final call together.
   */
  private LayoutFragmentInterstitialBinding(@NonNull MazSwipeRefreshLayout rootView,
      @NonNull LinearLayout badgesLayout, @NonNull LinearLayout countryRatingBottom,
      @NonNull LinearLayout countryRatingTop, @NonNull TextView downloading,
      @NonNull View extraBorder, @NonNull TabLayout extrasTabLayout,
      @NonNull LinearLayout extrasViewLinearLayout, @NonNull ViewPager2 extrasViewPager,
      @NonNull ImageView ivCountryRatingBottom, @NonNull ImageView ivCountryRatingTop,
      @NonNull MazImageView ivInterstitialHeader, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull ImageView ivTvodDownload,
      @NonNull ImageView ivTvodSave, @NonNull ImageView ivTvodShare, @NonNull ImageView ivTvodTrailer,
      @NonNull LinearLayout linLayCast, @NonNull LinearLayout linLayDirector,
      @NonNull LinearLayout linLayGenre, @NonNull LinearLayout linLayInfo,
      @NonNull ConstraintLayout linLayPlay, @NonNull LinearLayout linLayRoles,
      @NonNull LinearLayout linLaySave, @NonNull LinearLayout linLayShare,
      @NonNull LinearLayout linearLayoutDownload, @NonNull LinearLayout linearLayoutShare,
      @NonNull LinearLayout linearLayoutTrailer, @NonNull LinearLayout linearLayoutViewFavourite,
      @NonNull TextView noImageTV, @NonNull PlayerView previewPlayerView,
      @NonNull LinearLayout regularLLSaveAndShare, @NonNull RelativeLayout relLayPlay,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout showMoreConstraintLayout,
      @NonNull TextView showMoreTextView, @NonNull MazSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ValsaFenView valsaFenView, @NonNull TextView tvCast,
      @NonNull TextView tvCastActors, @NonNull TextView tvCopyright,
      @NonNull TextView tvDetailSummary, @NonNull TextView tvDirector,
      @NonNull TextView tvDirectorName, @NonNull TextView tvDuration,
      @NonNull AppCompatTextView tvFavourite, @NonNull TextView tvGenre,
      @NonNull TextView tvGenreName, @NonNull TextView tvPlay, @NonNull TextView tvRating,
      @NonNull TextView tvSeriesInfoBottom, @NonNull TextView tvSeriesInfoTop,
      @NonNull AppCompatTextView tvShare, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTrailer, @NonNull AppCompatTextView tvTvodDonwload,
      @NonNull TextView tvodBundleTierMultipleViewExpireText,
      @NonNull TextView tvodBundleTierMultipleViewText,
      @NonNull TextView tvodBundleTierSingleViewText, @NonNull TextView tvodDetailSummary,
      @NonNull TextView tvodEventStartDateTimeText, @NonNull TextView tvodExtraLockedTitle,
      @NonNull TextView tvodHowToWatchText, @NonNull TextView tvodIncludedSubscriptionText,
      @NonNull LinearLayout tvodLLBundleTierMultipleView,
      @NonNull LinearLayout tvodLLBundleTierSingleView,
      @NonNull ConstraintLayout tvodLLDetailAndBottomViews,
      @NonNull LinearLayout tvodLLEventStartText, @NonNull LinearLayout tvodLLExtraLocked,
      @NonNull LinearLayout tvodLLHowToWatch, @NonNull LinearLayout tvodLLMorePurchaseOptions,
      @NonNull LinearLayout tvodLLSaveAndShare, @NonNull TextView tvodMorePurchaseText,
      @NonNull TextView tvodSubDetailDateText, @NonNull TextView tvodSubDetailDateTimeTop,
      @NonNull TextView tvodSubDetailDirectorText, @NonNull TextView tvodSubDetailStarringText,
      @NonNull TextView tvodSubTitleText) {
    // Each assignment stores the reference it was given. The views stay attached to and owned by
    // the hierarchy under rootView.
    this.rootView = rootView;
    this.badgesLayout = badgesLayout;
    this.countryRatingBottom = countryRatingBottom;
    this.countryRatingTop = countryRatingTop;
    this.downloading = downloading;
    this.extraBorder = extraBorder;
    this.extrasTabLayout = extrasTabLayout;
    this.extrasViewLinearLayout = extrasViewLinearLayout;
    this.extrasViewPager = extrasViewPager;
    this.ivCountryRatingBottom = ivCountryRatingBottom;
    this.ivCountryRatingTop = ivCountryRatingTop;
    this.ivInterstitialHeader = ivInterstitialHeader;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivTvodDownload = ivTvodDownload;
    this.ivTvodSave = ivTvodSave;
    this.ivTvodShare = ivTvodShare;
    this.ivTvodTrailer = ivTvodTrailer;
    this.linLayCast = linLayCast;
    this.linLayDirector = linLayDirector;
    this.linLayGenre = linLayGenre;
    this.linLayInfo = linLayInfo;
    this.linLayPlay = linLayPlay;
    this.linLayRoles = linLayRoles;
    this.linLaySave = linLaySave;
    this.linLayShare = linLayShare;
    this.linearLayoutDownload = linearLayoutDownload;
    this.linearLayoutShare = linearLayoutShare;
    this.linearLayoutTrailer = linearLayoutTrailer;
    this.linearLayoutViewFavourite = linearLayoutViewFavourite;
    this.noImageTV = noImageTV;
    this.previewPlayerView = previewPlayerView;
    this.regularLLSaveAndShare = regularLLSaveAndShare;
    this.relLayPlay = relLayPlay;
    this.scrollView = scrollView;
    this.showMoreConstraintLayout = showMoreConstraintLayout;
    this.showMoreTextView = showMoreTextView;
    // Receives the same object as rootView, because bind passes the cast root for both arguments.
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.valsaFenView = valsaFenView;
    this.tvCast = tvCast;
    this.tvCastActors = tvCastActors;
    this.tvCopyright = tvCopyright;
    this.tvDetailSummary = tvDetailSummary;
    this.tvDirector = tvDirector;
    this.tvDirectorName = tvDirectorName;
    this.tvDuration = tvDuration;
    this.tvFavourite = tvFavourite;
    this.tvGenre = tvGenre;
    this.tvGenreName = tvGenreName;
    this.tvPlay = tvPlay;
    this.tvRating = tvRating;
    this.tvSeriesInfoBottom = tvSeriesInfoBottom;
    this.tvSeriesInfoTop = tvSeriesInfoTop;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTrailer = tvTrailer;
    this.tvTvodDonwload = tvTvodDonwload;
    this.tvodBundleTierMultipleViewExpireText = tvodBundleTierMultipleViewExpireText;
    this.tvodBundleTierMultipleViewText = tvodBundleTierMultipleViewText;
    this.tvodBundleTierSingleViewText = tvodBundleTierSingleViewText;
    this.tvodDetailSummary = tvodDetailSummary;
    this.tvodEventStartDateTimeText = tvodEventStartDateTimeText;
    this.tvodExtraLockedTitle = tvodExtraLockedTitle;
    this.tvodHowToWatchText = tvodHowToWatchText;
    this.tvodIncludedSubscriptionText = tvodIncludedSubscriptionText;
    this.tvodLLBundleTierMultipleView = tvodLLBundleTierMultipleView;
    this.tvodLLBundleTierSingleView = tvodLLBundleTierSingleView;
    this.tvodLLDetailAndBottomViews = tvodLLDetailAndBottomViews;
    this.tvodLLEventStartText = tvodLLEventStartText;
    this.tvodLLExtraLocked = tvodLLExtraLocked;
    this.tvodLLHowToWatch = tvodLLHowToWatch;
    this.tvodLLMorePurchaseOptions = tvodLLMorePurchaseOptions;
    this.tvodLLSaveAndShare = tvodLLSaveAndShare;
    this.tvodMorePurchaseText = tvodMorePurchaseText;
    this.tvodSubDetailDateText = tvodSubDetailDateText;
    this.tvodSubDetailDateTimeTop = tvodSubDetailDateTimeTop;
    this.tvodSubDetailDirectorText = tvodSubDetailDirectorText;
    this.tvodSubDetailStarringText = tvodSubDetailStarringText;
    this.tvodSubTitleText = tvodSubTitleText;
  }

  /**
   * Satisfies ViewBinding. The returned view is the top of the inflated hierarchy and is the one
   * to hand to whatever hosts this layout.
   */
  @Override
  @NonNull
  public MazSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params derived from a
   * container, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutFragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then adds the root manually when asked. That way the
   * view returned by inflate is the layout's own root, which bind needs, and not the parent.
   */
  @NonNull
  public static LayoutFragmentInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params suited to that
    // parent without adding the view yet. With a null parent, the root's own layout params from
    // the layout resource are not applied.
    View root = inflater.inflate(R.layout.layout_fragment_interstitial, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or the addView call
    // throws a NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and the missing-view check all happen in bind, so both inflate paths share them.
    return bind(root);
  }

  /**
   * Usable on any already inflated root of this layout. The root must be a MazSwipeRefreshLayout
   * or the cast further down throws a ClassCastException. Every child listed below must be present
   * somewhere beneath it.
   */
  @NonNull
  public static LayoutFragmentInterstitialBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup. After a break it still holds the id that failed,
    // which the error message after the block then names.
    int id;
    // A labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the throw at the end. A successful pass returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = R.id.badgesLayout;
      // findChildViewById searches the children of rootView and their subtrees, not the root
      // itself. Its generic return type is cast to the declared variable type. If a view with this
      // id exists but has another class, this line throws a ClassCastException rather than taking
      // the missing-id path.
      LinearLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.countryRatingBottom;
      LinearLayout countryRatingBottom = ViewBindings.findChildViewById(rootView, id);
      if (countryRatingBottom == null) {
        break missingId;
      }

      id = R.id.countryRatingTop;
      LinearLayout countryRatingTop = ViewBindings.findChildViewById(rootView, id);
      if (countryRatingTop == null) {
        break missingId;
      }

      // Worked example: if the layout lacked R.id.downloading, the three earlier lookups succeed,
      // id becomes R.id.downloading, the lookup returns null, and the break leads to an exception
      // whose message ends with the resource's full name, of the form package:id/downloading.
      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.extraBorder;
      View extraBorder = ViewBindings.findChildViewById(rootView, id);
      if (extraBorder == null) {
        break missingId;
      }

      id = R.id.extrasTabLayout;
      TabLayout extrasTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasTabLayout == null) {
        break missingId;
      }

      id = R.id.extrasViewLinearLayout;
      LinearLayout extrasViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (extrasViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.extrasViewPager;
      // Requires a ViewPager2 from the androidx viewpager2 library. A view of another class under
      // this id fails with a ClassCastException here.
      ViewPager2 extrasViewPager = ViewBindings.findChildViewById(rootView, id);
      if (extrasViewPager == null) {
        break missingId;
      }

      id = R.id.ivCountryRatingBottom;
      ImageView ivCountryRatingBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryRatingBottom == null) {
        break missingId;
      }

      id = R.id.ivCountryRatingTop;
      ImageView ivCountryRatingTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryRatingTop == null) {
        break missingId;
      }

      id = R.id.ivInterstitialHeader;
      MazImageView ivInterstitialHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivInterstitialHeader == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTvodDownload;
      ImageView ivTvodDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodDownload == null) {
        break missingId;
      }

      id = R.id.ivTvodSave;
      ImageView ivTvodSave = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodSave == null) {
        break missingId;
      }

      id = R.id.ivTvodShare;
      ImageView ivTvodShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodShare == null) {
        break missingId;
      }

      id = R.id.ivTvodTrailer;
      ImageView ivTvodTrailer = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodTrailer == null) {
        break missingId;
      }

      id = R.id.linLayCast;
      LinearLayout linLayCast = ViewBindings.findChildViewById(rootView, id);
      if (linLayCast == null) {
        break missingId;
      }

      id = R.id.linLayDirector;
      LinearLayout linLayDirector = ViewBindings.findChildViewById(rootView, id);
      if (linLayDirector == null) {
        break missingId;
      }

      id = R.id.linLayGenre;
      LinearLayout linLayGenre = ViewBindings.findChildViewById(rootView, id);
      if (linLayGenre == null) {
        break missingId;
      }

      id = R.id.linLayInfo;
      LinearLayout linLayInfo = ViewBindings.findChildViewById(rootView, id);
      if (linLayInfo == null) {
        break missingId;
      }

      id = R.id.linLayPlay;
      // Looked up as ConstraintLayout to match the field's type. The layout must declare this id
      // on a ConstraintLayout or a subclass of it.
      ConstraintLayout linLayPlay = ViewBindings.findChildViewById(rootView, id);
      if (linLayPlay == null) {
        break missingId;
      }

      id = R.id.linLayRoles;
      LinearLayout linLayRoles = ViewBindings.findChildViewById(rootView, id);
      if (linLayRoles == null) {
        break missingId;
      }

      id = R.id.linLaySave;
      LinearLayout linLaySave = ViewBindings.findChildViewById(rootView, id);
      if (linLaySave == null) {
        break missingId;
      }

      id = R.id.linLayShare;
      LinearLayout linLayShare = ViewBindings.findChildViewById(rootView, id);
      if (linLayShare == null) {
        break missingId;
      }

      id = R.id.linearLayoutDownload;
      LinearLayout linearLayoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDownload == null) {
        break missingId;
      }

      id = R.id.linearLayoutShare;
      LinearLayout linearLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShare == null) {
        break missingId;
      }

      id = R.id.linearLayoutTrailer;
      LinearLayout linearLayoutTrailer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrailer == null) {
        break missingId;
      }

      id = R.id.linearLayoutViewFavourite;
      LinearLayout linearLayoutViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutViewFavourite == null) {
        break missingId;
      }

      id = R.id.noImageTV;
      TextView noImageTV = ViewBindings.findChildViewById(rootView, id);
      if (noImageTV == null) {
        break missingId;
      }

      id = R.id.previewPlayerView;
      // The preview player view is required like every other child. A layout variant without it
      // fails binding entirely instead of leaving this field null.
      PlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.regularLLSaveAndShare;
      LinearLayout regularLLSaveAndShare = ViewBindings.findChildViewById(rootView, id);
      if (regularLLSaveAndShare == null) {
        break missingId;
      }

      id = R.id.relLayPlay;
      RelativeLayout relLayPlay = ViewBindings.findChildViewById(rootView, id);
      if (relLayPlay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showMoreConstraintLayout;
      ConstraintLayout showMoreConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreConstraintLayout == null) {
        break missingId;
      }

      id = R.id.showMoreTextView;
      TextView showMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTextView == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. Because this comes after the earlier
      // lookups, a root of the wrong type fails with a ClassCastException only when those lookups
      // have succeeded. Otherwise the missing-id exception comes first.
      MazSwipeRefreshLayout swipeRefreshLayout = (MazSwipeRefreshLayout) rootView;

      // Lookups resume in field order after the root cast. Their order only decides which missing
      // id gets reported when more than one is absent: the first one checked wins.
      id = R.id.valsaFenView;
      ValsaFenView valsaFenView = ViewBindings.findChildViewById(rootView, id);
      if (valsaFenView == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvCastActors;
      TextView tvCastActors = ViewBindings.findChildViewById(rootView, id);
      if (tvCastActors == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvDetailSummary;
      TextView tvDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSummary == null) {
        break missingId;
      }

      id = R.id.tvDirector;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tvDirectorName;
      TextView tvDirectorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFavourite;
      // Declared as AppCompatTextView, so the view under this id must be that class or a subclass
      // of it, or the cast fails.
      AppCompatTextView tvFavourite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvGenreName;
      TextView tvGenreName = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSeriesInfoBottom;
      TextView tvSeriesInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesInfoBottom == null) {
        break missingId;
      }

      id = R.id.tvSeriesInfoTop;
      TextView tvSeriesInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesInfoTop == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrailer;
      AppCompatTextView tvTrailer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailer == null) {
        break missingId;
      }

      id = R.id.tvTvodDonwload;
      // The id name here must match the resource name exactly as spelled, since lookup goes
      // through the generated R.id constant.
      AppCompatTextView tvTvodDonwload = ViewBindings.findChildViewById(rootView, id);
      if (tvTvodDonwload == null) {
        break missingId;
      }

      id = R.id.tvodBundleTierMultipleViewExpireText;
      TextView tvodBundleTierMultipleViewExpireText = ViewBindings.findChildViewById(rootView, id);
      if (tvodBundleTierMultipleViewExpireText == null) {
        break missingId;
      }

      id = R.id.tvodBundleTierMultipleViewText;
      TextView tvodBundleTierMultipleViewText = ViewBindings.findChildViewById(rootView, id);
      if (tvodBundleTierMultipleViewText == null) {
        break missingId;
      }

      id = R.id.tvodBundleTierSingleViewText;
      TextView tvodBundleTierSingleViewText = ViewBindings.findChildViewById(rootView, id);
      if (tvodBundleTierSingleViewText == null) {
        break missingId;
      }

      id = R.id.tvodDetailSummary;
      TextView tvodDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvodDetailSummary == null) {
        break missingId;
      }

      id = R.id.tvodEventStartDateTimeText;
      TextView tvodEventStartDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvodEventStartDateTimeText == null) {
        break missingId;
      }

      id = R.id.tvodExtraLockedTitle;
      TextView tvodExtraLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvodExtraLockedTitle == null) {
        break missingId;
      }

      id = R.id.tvodHowToWatchText;
      TextView tvodHowToWatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvodHowToWatchText == null) {
        break missingId;
      }

      id = R.id.tvodIncludedSubscriptionText;
      TextView tvodIncludedSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvodIncludedSubscriptionText == null) {
        break missingId;
      }

      id = R.id.tvodLLBundleTierMultipleView;
      LinearLayout tvodLLBundleTierMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLBundleTierMultipleView == null) {
        break missingId;
      }

      id = R.id.tvodLLBundleTierSingleView;
      LinearLayout tvodLLBundleTierSingleView = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLBundleTierSingleView == null) {
        break missingId;
      }

      id = R.id.tvodLLDetailAndBottomViews;
      // Looked up as ConstraintLayout to match its field, with the same class requirement as
      // linLayPlay.
      ConstraintLayout tvodLLDetailAndBottomViews = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLDetailAndBottomViews == null) {
        break missingId;
      }

      id = R.id.tvodLLEventStartText;
      LinearLayout tvodLLEventStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLEventStartText == null) {
        break missingId;
      }

      id = R.id.tvodLLExtraLocked;
      LinearLayout tvodLLExtraLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLExtraLocked == null) {
        break missingId;
      }

      id = R.id.tvodLLHowToWatch;
      LinearLayout tvodLLHowToWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLHowToWatch == null) {
        break missingId;
      }

      id = R.id.tvodLLMorePurchaseOptions;
      LinearLayout tvodLLMorePurchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLMorePurchaseOptions == null) {
        break missingId;
      }

      id = R.id.tvodLLSaveAndShare;
      LinearLayout tvodLLSaveAndShare = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLSaveAndShare == null) {
        break missingId;
      }

      id = R.id.tvodMorePurchaseText;
      TextView tvodMorePurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (tvodMorePurchaseText == null) {
        break missingId;
      }

      id = R.id.tvodSubDetailDateText;
      TextView tvodSubDetailDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvodSubDetailDateText == null) {
        break missingId;
      }

      id = R.id.tvodSubDetailDateTimeTop;
      TextView tvodSubDetailDateTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvodSubDetailDateTimeTop == null) {
        break missingId;
      }

      id = R.id.tvodSubDetailDirectorText;
      TextView tvodSubDetailDirectorText = ViewBindings.findChildViewById(rootView, id);
      if (tvodSubDetailDirectorText == null) {
        break missingId;
      }

      id = R.id.tvodSubDetailStarringText;
      TextView tvodSubDetailStarringText = ViewBindings.findChildViewById(rootView, id);
      if (tvodSubDetailStarringText == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required child was found non-null.
      id = R.id.tvodSubTitleText;
      TextView tvodSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvodSubTitleText == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView argument and passes swipeRefreshLayout
      // separately, so the root is stored under both names. Argument order must match the
      // constructor's parameter order exactly.
      return new LayoutFragmentInterstitialBinding((MazSwipeRefreshLayout) rootView, badgesLayout,
          countryRatingBottom, countryRatingTop, downloading, extraBorder, extrasTabLayout,
          extrasViewLinearLayout, extrasViewPager, ivCountryRatingBottom, ivCountryRatingTop,
          ivInterstitialHeader, ivPlay, ivSave, ivShare, ivTvodDownload, ivTvodSave, ivTvodShare,
          ivTvodTrailer, linLayCast, linLayDirector, linLayGenre, linLayInfo, linLayPlay,
          linLayRoles, linLaySave, linLayShare, linearLayoutDownload, linearLayoutShare,
          linearLayoutTrailer, linearLayoutViewFavourite, noImageTV, previewPlayerView,
          regularLLSaveAndShare, relLayPlay, scrollView, showMoreConstraintLayout, showMoreTextView,
          swipeRefreshLayout, valsaFenView, tvCast, tvCastActors, tvCopyright, tvDetailSummary,
          tvDirector, tvDirectorName, tvDuration, tvFavourite, tvGenre, tvGenreName, tvPlay,
          tvRating, tvSeriesInfoBottom, tvSeriesInfoTop, tvShare, tvTitle, tvTrailer,
          tvTvodDonwload, tvodBundleTierMultipleViewExpireText, tvodBundleTierMultipleViewText,
          tvodBundleTierSingleViewText, tvodDetailSummary, tvodEventStartDateTimeText,
          tvodExtraLockedTitle, tvodHowToWatchText, tvodIncludedSubscriptionText,
          tvodLLBundleTierMultipleView, tvodLLBundleTierSingleView, tvodLLDetailAndBottomViews,
          tvodLLEventStartText, tvodLLExtraLocked, tvodLLHowToWatch, tvodLLMorePurchaseOptions,
          tvodLLSaveAndShare, tvodMorePurchaseText, tvodSubDetailDateText, tvodSubDetailDateTimeTop,
          tvodSubDetailDirectorText, tvodSubDetailStarringText, tvodSubTitleText);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause. Binding fails
    // at once, before any caller code touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
