/*
 * Wraps the interstitial_metadata_activity layout, a ScrollView tree holding a toolbar, badge row,
 * layouts and many labelled text views, as one object with a typed final field per view. Either
 * inflate overload builds the tree and hands it to bind. bind looks up every required id in a
 * fixed order and stops at the first one that is absent. Only when all lookups succeed does bind
 * pass the views to the private constructor, so a binding never holds a null field. The root
 * doubles as nestedScrollView.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class InterstitialMetadataActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ScrollView, and it is the same object as
   * nestedScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout badgesLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView doneText;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View tabBarShadowView;

  /**
   * Must be the androidx appcompat Toolbar; any other class under this id makes bind fail with
   * ClassCastException where the lookup result is assigned.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Text views such as tvCastActors and tvCastPlaceholder come in named pairs, each member under
   * its own id; bind requires both members of every pair, so dropping either from the layout makes
   * bind throw.
   */
  @NonNull
  public final TextView tvCastActors;

  @NonNull
  public final TextView tvCastPlaceholder;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryPlaceholder;

  @NonNull
  public final TextView tvDetailSummary;

  @NonNull
  public final TextView tvDirectorName;

  @NonNull
  public final TextView tvDirectorPlaceholder;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationPlaceholder;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvEpisodePlaceholder;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGenrePlaceholder;

  @NonNull
  public final TextView tvMaturityRating;

  @NonNull
  public final TextView tvMaturityRatingPlaceholder;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSeasonPlaceholder;

  @NonNull
  public final TextView tvSubTitleText;

  @NonNull
  public final TextView tvSummaryPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearPlaceholder;

  /**
   * One of two ConstraintLayout fields; it and constraintLayout are found by separate ids, so both
   * ids must stay in the layout.
   */
  @NonNull
  public final ConstraintLayout tvodLLDetailAndBottomViews;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, and it stores the
   * references without checking them. Many parameters share the TextView type, so a reordered
   * argument would still compile and quietly bind the wrong view to a field.
   */
  private InterstitialMetadataActivityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout badgesLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView doneText, @NonNull ScrollView nestedScrollView,
      @NonNull View tabBarShadowView, @NonNull Toolbar toolbar, @NonNull TextView tvCastActors,
      @NonNull TextView tvCastPlaceholder, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryPlaceholder, @NonNull TextView tvDetailSummary,
      @NonNull TextView tvDirectorName, @NonNull TextView tvDirectorPlaceholder,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationPlaceholder,
      @NonNull TextView tvEpisode, @NonNull TextView tvEpisodePlaceholder,
      @NonNull TextView tvGenre, @NonNull TextView tvGenrePlaceholder,
      @NonNull TextView tvMaturityRating, @NonNull TextView tvMaturityRatingPlaceholder,
      @NonNull TextView tvSeason, @NonNull TextView tvSeasonPlaceholder,
      @NonNull TextView tvSubTitleText, @NonNull TextView tvSummaryPlaceholder,
      @NonNull TextView tvTitle, @NonNull TextView tvYear, @NonNull TextView tvYearPlaceholder,
      @NonNull ConstraintLayout tvodLLDetailAndBottomViews) {
    this.rootView = rootView;
    this.badgesLayout = badgesLayout;
    this.constraintLayout = constraintLayout;
    this.doneText = doneText;
    this.nestedScrollView = nestedScrollView;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbar = toolbar;
    this.tvCastActors = tvCastActors;
    this.tvCastPlaceholder = tvCastPlaceholder;
    this.tvCountry = tvCountry;
    this.tvCountryPlaceholder = tvCountryPlaceholder;
    this.tvDetailSummary = tvDetailSummary;
    this.tvDirectorName = tvDirectorName;
    this.tvDirectorPlaceholder = tvDirectorPlaceholder;
    this.tvDuration = tvDuration;
    this.tvDurationPlaceholder = tvDurationPlaceholder;
    this.tvEpisode = tvEpisode;
    this.tvEpisodePlaceholder = tvEpisodePlaceholder;
    this.tvGenre = tvGenre;
    this.tvGenrePlaceholder = tvGenrePlaceholder;
    this.tvMaturityRating = tvMaturityRating;
    this.tvMaturityRatingPlaceholder = tvMaturityRatingPlaceholder;
    this.tvSeason = tvSeason;
    this.tvSeasonPlaceholder = tvSeasonPlaceholder;
    this.tvSubTitleText = tvSubTitleText;
    this.tvSummaryPlaceholder = tvSummaryPlaceholder;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.tvYearPlaceholder = tvYearPlaceholder;
    this.tvodLLDetailAndBottomViews = tvodLLDetailAndBottomViews;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialMetadataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterstitialMetadataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies the root's layout params; attaching is a separate step below, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.interstitial_metadata_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialMetadataActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first id not found, leaving id set to it. For
    // example, a layout lacking tvGenre passes every check through tvEpisodePlaceholder, then
    // breaks with id equal to R.id.tvGenre, and the exception names tvGenre. Views after it are
    // never checked, so a second missing view only shows up once the first is restored.
    missingId: {
      id = R.id.badgesLayout;
      LinearLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.doneText;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      // The root itself, cast without a lookup; this throws ClassCastException if the layout's
      // root is not a ScrollView, before any of the lookups that follow.
      ScrollView nestedScrollView = (ScrollView) rootView;

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCastActors;
      TextView tvCastActors = ViewBindings.findChildViewById(rootView, id);
      if (tvCastActors == null) {
        break missingId;
      }

      id = R.id.tvCastPlaceholder;
      TextView tvCastPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCastPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryPlaceholder;
      TextView tvCountryPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvDetailSummary;
      TextView tvDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSummary == null) {
        break missingId;
      }

      id = R.id.tvDirectorName;
      TextView tvDirectorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorName == null) {
        break missingId;
      }

      id = R.id.tvDirectorPlaceholder;
      TextView tvDirectorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationPlaceholder;
      TextView tvDurationPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvEpisode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tvEpisodePlaceholder;
      TextView tvEpisodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodePlaceholder == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvGenrePlaceholder;
      TextView tvGenrePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvGenrePlaceholder == null) {
        break missingId;
      }

      id = R.id.tvMaturityRating;
      TextView tvMaturityRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturityRating == null) {
        break missingId;
      }

      id = R.id.tvMaturityRatingPlaceholder;
      TextView tvMaturityRatingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvMaturityRatingPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvSeason;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tvSeasonPlaceholder;
      TextView tvSeasonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvSubTitleText;
      TextView tvSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleText == null) {
        break missingId;
      }

      id = R.id.tvSummaryPlaceholder;
      TextView tvSummaryPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearPlaceholder;
      TextView tvYearPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvodLLDetailAndBottomViews;
      ConstraintLayout tvodLLDetailAndBottomViews = ViewBindings.findChildViewById(rootView, id);
      if (tvodLLDetailAndBottomViews == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list, so both must change together
      // when a view is added or removed.
      return new InterstitialMetadataActivityBinding((ScrollView) rootView, badgesLayout,
          constraintLayout, doneText, nestedScrollView, tabBarShadowView, toolbar, tvCastActors,
          tvCastPlaceholder, tvCountry, tvCountryPlaceholder, tvDetailSummary, tvDirectorName,
          tvDirectorPlaceholder, tvDuration, tvDurationPlaceholder, tvEpisode, tvEpisodePlaceholder,
          tvGenre, tvGenrePlaceholder, tvMaturityRating, tvMaturityRatingPlaceholder, tvSeason,
          tvSeasonPlaceholder, tvSubTitleText, tvSummaryPlaceholder, tvTitle, tvYear,
          tvYearPlaceholder, tvodLLDetailAndBottomViews);
    }
    // getResourceName expands the numeric id into its full resource name, one ending in id/tvGenre
    // in the example above, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
