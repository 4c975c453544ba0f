/*
 * Renders a vertical list of themed content modules and ad slots for a RecyclerView, turning each
 * module's stories into nested child views and routing story taps to MainActivity. getItemViewType
 * sorts each list entry into an ad-manager slot, a plain ad placeholder or an article module.
 * onBindViewHolder hands article modules to ModularViewHolder, which inflates one feature, news or
 * 2up child per story into its container. The child holders share the adapter's typeface, pixel
 * widths, theme colours and getTimeStampLabel, and each tags its clickable root with the story
 * identifier that handleArticleClick resolves against menuList. notifyAdapter swaps in a new list
 * and redraws every row.
 */
package core2.maz.com.core2.ui.themes.modular;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.maz.customLayouts.image.Dimensions;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.MazImageView;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.ModuleAd;
import core2.maz.com.core2.databinding.AdBinding;
import core2.maz.com.core2.databinding.DfpAdLayoutModularBinding;
import core2.maz.com.core2.databinding.Modular2upItemLayoutBinding;
import core2.maz.com.core2.databinding.ModularFeatureItemLayoutBinding;
import core2.maz.com.core2.databinding.ModularItemLayoutBinding;
import core2.maz.com.core2.databinding.ModularNewsItemLayoutBinding;
import core2.maz.com.core2.features.ads.DfpAdUtils;
import core2.maz.com.core2.features.autocache.AutoCacheUtils;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.modular.flowtextview.FlowTextView;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.ImageCoverHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds one ArrayList of ModuleAd entries, where every entry not flagged as a DFP ad is cast to
 * ModuleResponseModel. The list is read by index in getItemViewType and onBindViewHolder, so
 * positions always refer to the list last passed in.
 */
public class ModularFragmentAdapter extends RecyclerView.Adapter<ModularFragmentAdapter.MainViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than AD and DFP_AD, ARTICLE included, gets the module layout.
     */
    private final int DFP_AD = 3;
    private final int AD = 2;
    private final int ARTICLE = 1;
    private Context context;
    /**
     * The same object as context, cast to Activity, so the constructor throws ClassCastException
     * for any other Context; handleArticleClick casts it further to MainActivity.
     */
    private Activity activity;
    private ArrayList<ModuleAd> modularList;
    private ArrayList<Menu> menuList;
    private int sectionIdentifier;
    private ModularFragment modularFragment;
    private int contentType;
    /**
     * Pixel widths that size the cover images and pick their URLs through
     * ImageCoverHandler.getBestImageUrl: featureWidth for feature stories, newsWidth and
     * newsSummaryWidth for news stories, upPairWidth for each half of a 2up row.
     */
    private int featureWidth;
    private int newsWidth;
    private int newsSummaryWidth;
    private int upPairWidth;
    /**
     * Passed unchanged to MainActivity.handleClickEvent on every story tap.
     */
    private String mazIdIdentifier;
    /**
     * Font file read from the app assets in the constructor; typeface stays null if that fails,
     * and the holders still pass it to setTypeface.
     */
    private String fontName = "BWHaasHead-55Roman.otf";
    private Typeface typeface = null;


    /*
     * Modular New adapter.
     */
    public ModularFragmentAdapter(
            Context context,
            ArrayList<ModuleAd> modularList,
            ArrayList<Menu> menuList,
            int sectionIdentifier,
            ModularFragment modularFragment,
            int contentType,
            int featureWidth,
            int newsWidth,
            int newsSummaryWidth,
            int upPairWidth,
            String mazIdIdentifier) {
        this.context = context;
        this.activity = (Activity) context;
        this.modularList = modularList;
        this.menuList = menuList;
        this.modularFragment = modularFragment;
        this.sectionIdentifier = sectionIdentifier;
        this.contentType = contentType;
        this.featureWidth = featureWidth;
        this.newsWidth = newsWidth;
        this.newsSummaryWidth = newsSummaryWidth;
        this.upPairWidth = upPairWidth;
        this.mazIdIdentifier = mazIdIdentifier;
        // Loads the asset font once, only when AppUtils.isEmpty does not report the context as
        // empty, so every holder reuses one Typeface instead of reading the asset per row; a
        // failure is only logged.
        if (!AppUtils.isEmpty(context)) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses one of three layouts from the getItemViewType code; each layout is inflated
        // against parent for its layout params but not attached, as RecyclerView requires.
        if (viewType == AD) {
            AdBinding binding = AdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdViewHolder(binding);
        } else if (viewType == DFP_AD) {
            DfpAdLayoutModularBinding binding = DfpAdLayoutModularBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DfpAdViewHolder(binding);
        } else {
            ModularItemLayoutBinding binding = ModularItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ModularViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Defaults: an empty next theme makes the last story of a module hide its divider unless
        // the module's own theme is also empty, and both ad-slot line flags start true.
        String nextModuleTheme = "";
        ModuleResponseModel moduleResponseModel = null;
        boolean bottomLineHide = true;
        boolean topLineHide = true;
        // For a module, the following entry's theme is read only when that entry exists and is not
        // an ad slot; a following ad slot or the end of the list leaves nextModuleTheme empty.
        if (!modularList.get(position).isModuleDfpAd()) {
            moduleResponseModel = (ModuleResponseModel) modularList.get(position);
            if (position < modularList.size() - 1 && !modularList.get(position + 1).isModuleDfpAd()) {
                ModuleResponseModel responseModel = (ModuleResponseModel) modularList.get(position + 1);
                nextModuleTheme = responseModel.getTheme();
            }
        } else {
            // An ad slot reads both neighbours as modules, so the list is expected to place each
            // DFP entry between two module entries. Each flag is true when that neighbour's theme
            // is "white", and DfpAdViewHolder shows the matching line when its flag is true.
            ModuleResponseModel moduleResponseModelNext = (ModuleResponseModel) modularList.get(position + 1);
            ModuleResponseModel moduleResponseModelPrev = (ModuleResponseModel) modularList.get(position - 1);
            bottomLineHide = "white".equalsIgnoreCase(moduleResponseModelNext.getTheme());
            topLineHide = "white".equalsIgnoreCase(moduleResponseModelPrev.getTheme());
        }

        if (holder instanceof ModularViewHolder) {
            ModularViewHolder modularViewHolder = (ModularViewHolder) holder;
            // ModularViewHolder.setData appends child views to linLay_module on every call and
            // never removes earlier ones, so the holder is kept out of the recycle pool to keep
            // one module's stories from piling onto another's.
            modularViewHolder.setIsRecyclable(false);
            modularViewHolder.setData(moduleResponseModel, nextModuleTheme);
        } else if (holder instanceof DfpAdViewHolder) {
            DfpAdViewHolder dfpAdViewHolder = (DfpAdViewHolder) holder;
            dfpAdViewHolder.setData(bottomLineHide, topLineHide);
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (modularList != null && modularList.size() > 0) ? modularList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first story of a module is inspected. If the parent menu returned by
        // AppFeedManager.getParent for its identifier has type "ad" or "extra" (any case), the
        // whole module becomes an AD row. A module with no stories, an empty first story or no
        // parent menu becomes an ARTICLE row.
        ModuleAd moduleAd = modularList.get(position);
        if (moduleAd.isModuleDfpAd()) {
            return DFP_AD;
        } else {
            ModuleResponseModel moduleResponseModel = (ModuleResponseModel) moduleAd;
            if (!AppUtils.isEmpty(moduleResponseModel.getStories()) && !AppUtils.isEmpty(moduleResponseModel.getStories().get(0))) {
                StoryResponseModel storyResponseModel = moduleResponseModel.getStories().get(0);
                Menu menu = AppFeedManager.getParent(storyResponseModel.getIdentifier());
                if (menu != null && ("ad".equalsIgnoreCase(menu.getType()) || "extra".equalsIgnoreCase(menu.getType()))) {
                    return AD;
                } else {
                    return ARTICLE;
                }
            } else {
                return ARTICLE;
            }
        }
    }

    /**
     * Renders one module as a title bar followed by one inflated child view per story, all stacked
     * inside linLay_module.
     */
    public class ModularViewHolder extends MainViewHolder {
        TextView tv_title;
        LinearLayout linLay_module;

        public ModularViewHolder(ModularItemLayoutBinding binding) {
            super(binding.getRoot());
            tv_title = binding.tvTitle;
            linLay_module = binding.linLayModule;
        }

        /**
         * The title bar is coloured here; each child view applies the same theme itself when it is
         * filled.
         */
        public void setData(ModuleResponseModel moduleResponseModel, String nextModuleTheme) {
            setThemeColor(moduleResponseModel.getTheme());

            if (!TextUtils.isEmpty(moduleResponseModel.getTitle())) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(moduleResponseModel.getTitle());
                tv_title.setTypeface(typeface);
            } else {
                tv_title.setVisibility(View.GONE);
            }

            if (moduleResponseModel.getStories() != null && moduleResponseModel.getStories().size() > 0) {
                // The divider under the last story is hidden only when the next module's theme
                // differs (case-insensitive); inner stories always show theirs. Example: a black
                // module of three stories followed by a white module gives hideLine false, false,
                // true. Followed by another black module, it gives false, false, false.
                boolean neighbourEqualTheme = nextModuleTheme.equalsIgnoreCase(moduleResponseModel.getTheme());
                for (int i = 0; i < moduleResponseModel.getStories().size(); i++) {
                    StoryResponseModel storyResponseModel = moduleResponseModel.getStories().get(i);
                    boolean isLastItem = i == moduleResponseModel.getStories().size() - 1;
                    setDataType(moduleResponseModel.getTheme(), storyResponseModel.getaType(), storyResponseModel, (isLastItem && !neighbourEqualTheme));
                }
            }
        }

        private void setDataType(String moduleTheme, String aType, StoryResponseModel storyResponseModel, boolean hideLine) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // A null aType, or any value other than "feature", "news" or "2up", adds no child
            // view, so that story takes no space in the module.
            if (aType == null) {
                return;
            }
            switch (aType) {
                case "feature":
                    setFeatureData(moduleTheme, storyResponseModel, inflater, hideLine);
                    break;

                case "news":
                    setNewsData(moduleTheme, storyResponseModel, inflater, hideLine);
                    break;

                case "2up":
                    set2UpData(moduleTheme, storyResponseModel, inflater, hideLine);
                    break;
            }
        }

        private void setFeatureData(String moduleTheme, StoryResponseModel storyResponseModel, LayoutInflater inflater, boolean hideLine) {
            // Inflated with linLay_module only for its layout params and filled before being
            // appended; the news and 2up helpers below follow the same order.
            ModularFeatureItemLayoutBinding binding = ModularFeatureItemLayoutBinding.inflate(LayoutInflater.from(inflater.getContext()), linLay_module, false);
            ModularFeatureViewHolder featureViewHolder = new ModularFeatureViewHolder(binding);
            featureViewHolder.setData(moduleTheme, storyResponseModel, hideLine);
            linLay_module.addView(binding.getRoot());
        }

        private void setNewsData(String moduleTheme, StoryResponseModel storyResponseModel, LayoutInflater inflater, boolean hideLine) {
            ModularNewsItemLayoutBinding binding = ModularNewsItemLayoutBinding.inflate(LayoutInflater.from(inflater.getContext()), linLay_module, false);
            ModularNewsViewHolder newsViewHolder = new ModularNewsViewHolder(binding);
            newsViewHolder.setData(moduleTheme, storyResponseModel, hideLine);
            linLay_module.addView(binding.getRoot());
        }

        private void set2UpData(String moduleTheme, StoryResponseModel storyResponseModel, LayoutInflater inflater, boolean hideLine) {
            Modular2upItemLayoutBinding binding = Modular2upItemLayoutBinding.inflate(LayoutInflater.from(inflater.getContext()), linLay_module, false);
            Modular2UpViewHolder upViewHolder = new Modular2UpViewHolder(binding);
            upViewHolder.setData(moduleTheme, storyResponseModel, inflater, hideLine);
            linLay_module.addView(binding.getRoot());
        }

        /**
         * Only the theme "black" (any case) selects the dark colours. Every other value, including
         * "white" and unknown themes, gets the white palette. Each child holder's setThemeColor
         * keeps the same rule.
         */
        private void setThemeColor(String moduleTheme) {
            if (moduleTheme.equalsIgnoreCase("black")) {
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor));
                tv_title.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeColor));
            } else {
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor));
                tv_title.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeColor));
            }
        }
    }

    /**
     * Fills one "feature" story view with an optional time label, in-issue badge, full-width
     * cover, title, summary, byline and divider, each hidden when its data is missing.
     */
    public class ModularFeatureViewHolder extends MainViewHolder implements View.OnClickListener {
        LinearLayout linLay_feature_item;
        LinearLayout linLay_feature_timeStamp;
        LinearLayout linLay_feature_issue;
        ImageView bookView;
        View squareView;
        TextView tv_timeStamp;
        TextView tv_inIssue;
        MazImageView iv_feature;
        TextView tv_heading;
        TextView tv_description;
        TextView tv_by_feature;
        View view_line;

        public ModularFeatureViewHolder(ModularFeatureItemLayoutBinding binding) {
            super(binding.getRoot());
            linLay_feature_item = binding.linLayFeatureItem;
            linLay_feature_timeStamp = binding.linLayFeatureTimeStamp;
            linLay_feature_issue = binding.linLayFeatureIssue;
            bookView = binding.bookView;
            squareView = binding.squareView;
            tv_timeStamp = binding.tvTimeStamp;
            tv_inIssue = binding.tvInIssue;
            iv_feature = binding.ivFeature;
            tv_heading = binding.tvHeading;
            tv_description = binding.tvDescription;
            tv_by_feature = binding.tvByFeature;
            view_line = binding.viewLine;
        }

        public void setData(String moduleTheme, StoryResponseModel storyResponseModel, boolean hideLine) {
            // Every optional part gets its visibility set on both branches, so the result does not
            // depend on the layout's default visibility.
            setThemeColor(moduleTheme);
            tv_timeStamp.setTypeface(typeface);
            tv_heading.setTypeface(typeface);
            tv_description.setTypeface(typeface);
            tv_by_feature.setTypeface(typeface);
            // An empty label hides the whole time-stamp row; a non-null tag label is shown as is.
            String timeStamp = getTimeStampLabel(storyResponseModel);
            if (!TextUtils.isEmpty(timeStamp)) {
                linLay_feature_timeStamp.setVisibility(View.VISIBLE);
                tv_timeStamp.setText(timeStamp);
            } else {
                linLay_feature_timeStamp.setVisibility(View.GONE);
            }

            if (storyResponseModel.isInIssue()) {
                linLay_feature_issue.setVisibility(View.VISIBLE);
            } else {
                linLay_feature_issue.setVisibility(View.GONE);
            }

            if (storyResponseModel.getArticleCoverModel() != null && !TextUtils.isEmpty(storyResponseModel.getArticleCoverModel().getUrl())) {
                iv_feature.setVisibility(View.VISIBLE);
                int[] height_width = AppUtils.getHeightAndWidth(storyResponseModel.getArticleCoverModel().getWidth(), storyResponseModel.getArticleCoverModel().getHeight());
                // Keeps the cover's aspect ratio at the fixed featureWidth, dividing by the first
                // value from getHeightAndWidth and multiplying by the second, with integer
                // truncation. Example: featureWidth 1000 with values {1600, 900} gives 1000 * 900
                // / 1600 = 562.
                int height = featureWidth * height_width[1] / height_width[0];
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(featureWidth, height);
                iv_feature.setLayoutParams(layoutParams);
                // The URL chosen for featureWidth is loaded, and the plain cover URL is passed
                // alongside it.
                String handledImagePath = ImageCoverHandler.getBestImageUrl(storyResponseModel.getArticleCoverModel().getSizes(), featureWidth, storyResponseModel.getArticleCoverModel().getUrl());
                ImageCoverHandler.loadImage(storyResponseModel.getArticleCoverModel().getUrl(), handledImagePath, iv_feature);
            } else {
                iv_feature.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyResponseModel.getTitle())) {
                tv_heading.setVisibility(View.VISIBLE);
                tv_heading.setText(storyResponseModel.getTitle());
            } else {
                tv_heading.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyResponseModel.getSummary())) {
                tv_description.setVisibility(View.VISIBLE);
                tv_description.setText(storyResponseModel.getSummary());
            } else {
                tv_description.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyResponseModel.getByLine())) {
                tv_by_feature.setVisibility(View.VISIBLE);
                // The byline goes through the txt_by_modular format string rather than being shown
                // raw.
                tv_by_feature.setText(activity.getString(R.string.txt_by_modular, storyResponseModel.getByLine()));
            } else {
                tv_by_feature.setVisibility(View.GONE);
            }

            if (hideLine) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // The story identifier is carried as the tag of the clickable root, and onClick reads
            // it back with toString.
            linLay_feature_item.setTag(storyResponseModel.getIdentifier());
            linLay_feature_item.setOnClickListener(this);
        }

        private void setThemeColor(String moduleTheme) {

            // Swaps the in-issue icon along with the colours: in_issue_white on the dark theme,
            // in_issue otherwise. The divider takes the theme's text colour.
            if (moduleTheme.equalsIgnoreCase("black")) {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor);
                linLay_feature_item.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                tv_inIssue.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue_white));
                tv_heading.setTextColor(textColor);
                tv_description.setTextColor(textColor);
                tv_by_feature.setTextColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor));

            } else {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor);
                linLay_feature_item.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                tv_inIssue.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue));
                tv_heading.setTextColor(textColor);
                tv_description.setTextColor(textColor);
                tv_by_feature.setTextColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor));
            }
        }

        @Override
        public void onClick(View view) {
            // setData always sets this tag before attaching the listener, so a bound feature view
            // carries its story identifier.
            String identifier = view.getTag().toString();
            handleArticleClick(identifier);
        }
    }

    /**
     * Fills one "news" story view. Unlike the feature view, it can show a title image, and it
     * shows the summary either as flowing text or as an image with a caption.
     */
    public class ModularNewsViewHolder extends MainViewHolder implements View.OnClickListener {
        LinearLayout linLay_module_news_item;
        LinearLayout linLay_news_timeStamp;
        LinearLayout linLay_new_issue;
        LinearLayout linLay_desc_image;
        ImageView bookView;
        ImageView circleView;
        View squareView;
        TextView tv_timeStamp;
        TextView tv_inIssue;
        MazImageView iv_news_image;
        MazImageView iv_view_heading;
        FlowTextView tv_heading;
        FlowTextView tv_description;
        MazImageView iv_description;
        TextView tv_description_image;
        TextView tv_by_txt;
        View view_line;

        public ModularNewsViewHolder(ModularNewsItemLayoutBinding binding) {
            super(binding.getRoot());
            linLay_module_news_item = binding.linLayModuleNewsItem;
            linLay_news_timeStamp = binding.linLayNewsTimeStamp;
            linLay_new_issue = binding.linLayNewIssue;
            bookView = binding.bookView;
            squareView = binding.squareView;
            tv_timeStamp = binding.tvTimeStamp;
            tv_inIssue = binding.tvInIssue;
            iv_news_image = binding.ivNewsImage;
            iv_view_heading = binding.ivViewHeading;
            tv_heading = binding.tvHeading;
            circleView = binding.circleView;
            tv_description = binding.tvDescription;
            linLay_desc_image = binding.linLayDescImage;
            iv_description = binding.ivDescription;
            tv_description_image = binding.tvDescriptionImage;
            tv_by_txt = binding.tvByTxt;
            view_line = binding.viewLine;
        }

        public void setData(String moduleTheme, StoryResponseModel storyResponseModel, boolean hideLine) {
            setThemeColor(moduleTheme);
            tv_heading.setTypeface(typeface);
            tv_description.setTypeface(typeface);
            tv_by_txt.setTypeface(typeface);
            // On tablets or in landscape, the heading and summary get a fixed width, and only then
            // does the time stamp get the custom font; on a phone in portrait it keeps the
            // layout's font.
            if(!AppUtils.isSmartPhone(activity) || isOrientationLandscape()) {
                setMaxWidth(tv_heading);
                setMaxWidth(tv_description);
                tv_timeStamp.setTypeface(typeface);
            }
            String timeStamp = "";
            // The steps below read storyResponseModel without a null check, so a news story is
            // expected to be non-null.
            if (storyResponseModel != null)
                timeStamp = getTimeStampLabel(storyResponseModel);
            if (!TextUtils.isEmpty(timeStamp)) {
                linLay_news_timeStamp.setVisibility(View.VISIBLE);
                tv_timeStamp.setText(timeStamp);
            } else {
                linLay_news_timeStamp.setVisibility(View.GONE);
            }

            if (storyResponseModel.isInIssue()) {
                linLay_new_issue.setVisibility(View.VISIBLE);
            } else {
                linLay_new_issue.setVisibility(View.GONE);
            }

            if (storyResponseModel.getArticleCoverModel() != null && !TextUtils.isEmpty(storyResponseModel.getArticleCoverModel().getUrl())) {
                iv_news_image.setVisibility(View.VISIBLE);
                int[] height_width = AppUtils.getHeightAndWidth(storyResponseModel.getArticleCoverModel().getWidth(), storyResponseModel.getArticleCoverModel().getHeight());
                // Aspect-ratio height at newsWidth as for the feature cover, plus the dp15
                // dimension in pixels. Example: newsWidth 600 with values {1200, 800} gives 400
                // plus dp15.
                int height = newsWidth * height_width[1] / height_width[0];
                height = height + (int) context.getResources().getDimension(R.dimen.dp15);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(newsWidth, height);
                iv_news_image.setLayoutParams(layoutParams);
                String handledImagePath = ImageCoverHandler.getBestImageUrl(storyResponseModel.getArticleCoverModel().getSizes(), newsWidth, storyResponseModel.getArticleCoverModel().getUrl());
                ImageCoverHandler.loadImage(storyResponseModel.getArticleCoverModel().getUrl(), handledImagePath, iv_news_image);
            } else {
                iv_news_image.setVisibility(View.GONE);
            }

            if (storyResponseModel.getTitleCover() != null && !TextUtils.isEmpty(storyResponseModel.getTitleCover().getUrl())) {
                iv_view_heading.setVisibility(View.VISIBLE);
                int[] height_width = AppUtils.getHeightAndWidth(storyResponseModel.getTitleCover().getWidth(), storyResponseModel.getTitleCover().getHeight());
                // The title image keeps its source proportions through Dimensions built from
                // getHeightAndWidth, uses iv_background as placeholder and no transform, and is
                // loaded by MazImageView itself rather than through ImageCoverHandler.
                ImageOptions imageOptions = new ImageOptions(R.drawable.iv_background, TransformImage.NONE, null);
                imageOptions.setDimensions(new Dimensions(height_width[0], height_width[1]));
                iv_view_heading.loadImage(storyResponseModel.getTitleCover().getUrl(), imageOptions);
            } else {
                iv_view_heading.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyResponseModel.getTitle())) {
                tv_heading.setVisibility(View.VISIBLE);
                tv_heading.setText(storyResponseModel.getTitle());
                // The FlowTextView is invalidated after setText so it redraws with the new text.
                tv_heading.invalidate();
            } else {
                tv_heading.setVisibility(View.GONE);
            }

            // A summary image takes priority over summary text: the text view is hidden and the
            // summary is set as the caption under the image, even when it is empty.
            if (storyResponseModel.getSummaryCover() != null && !TextUtils.isEmpty(storyResponseModel.getSummaryCover().getUrl())) {
                tv_description.setVisibility(View.GONE);
                linLay_desc_image.setVisibility(View.VISIBLE);
                // The summary image box is fixed at 4:3 whatever the image's own ratio;
                // newsSummaryWidth 400 gives a height of 300.
                int height = newsSummaryWidth * 3 / 4;
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(newsSummaryWidth, height);
                iv_description.setLayoutParams(layoutParams);
                int[] height_width = AppUtils.getHeightAndWidth(storyResponseModel.getSummaryCover().getWidth(), storyResponseModel.getSummaryCover().getHeight());
                String handledImagePath = ImageCoverHandler.getBestImageUrl(storyResponseModel.getSummaryCover().getSizes(), newsSummaryWidth, storyResponseModel.getSummaryCover().getUrl());
                ImageCoverHandler.loadImage(storyResponseModel.getSummaryCover().getUrl(), handledImagePath, iv_description);
                tv_description_image.setText(storyResponseModel.getSummary());
            } else if (!TextUtils.isEmpty(storyResponseModel.getSummary())) {
                // A text-only summary goes into the FlowTextView, sized with the sp18 dimension
                // converted to pixels by getDimension.
                tv_description.setVisibility(View.VISIBLE);
                linLay_desc_image.setVisibility(View.GONE);
                tv_description.setText(storyResponseModel.getSummary());
                tv_description.setTextSize(activity.getResources().getDimension(R.dimen.sp18));
                tv_description.invalidate();
            } else {
                // With neither a summary image nor summary text, both summary views are hidden.
                tv_description.setVisibility(View.GONE);
                linLay_desc_image.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(storyResponseModel.getByLine())) {
                tv_by_txt.setVisibility(View.VISIBLE);
                tv_by_txt.setText(activity.getString(R.string.txt_by_modular, storyResponseModel.getByLine()));
            } else {
                tv_by_txt.setVisibility(View.GONE);
            }

            if (hideLine) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // Same tagging as the feature view, so the shared handleArticleClick path opens the
            // story.
            linLay_module_news_item.setTag(storyResponseModel.getIdentifier());
            linLay_module_news_item.setOnClickListener(this);
        }

        /**
         * Recolours the circle's background drawable in place, handling shape, gradient and plain
         * colour drawables; any other drawable type is left unchanged.
         */
        private void setCircleBackgroundColor(int color) {
            Drawable drawable = circleView.getBackground();
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(color);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(color);
            }
        }

        private void setThemeColor(String moduleTheme) {
            if (moduleTheme.equalsIgnoreCase("black")) {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor);
                linLay_module_news_item.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                tv_inIssue.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue_white));
                tv_heading.setTextColor(textColor);
                tv_description.setTextColor(textColor);
                tv_description_image.setTextColor(textColor);
                tv_by_txt.setTextColor(textColor);
                setCircleBackgroundColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor));
            } else {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor);
                linLay_module_news_item.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                tv_inIssue.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue));
                tv_heading.setTextColor(textColor);
                tv_description.setTextColor(textColor);
                tv_description_image.setTextColor(textColor);
                tv_by_txt.setTextColor(textColor);
                setCircleBackgroundColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor));
            }
        }

        /**
         * Sets a fixed width from the dp468 dimension rather than a maximum; the view must already
         * have layout params.
         */
        private void setMaxWidth(FlowTextView textView) {
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = (int)activity.getResources().getDimension(R.dimen.dp468);
            textView.setLayoutParams(params);
        }

        /**
         * Landscape means the display is strictly wider than tall; a square display counts as
         * portrait.
         */
        private boolean isOrientationLandscape(){
            DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(activity);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            return ( width > height );
        }

        @Override
        public void onClick(View view) {
            String identifier = view.getTag().toString();

            handleArticleClick(identifier);
        }
    }

    /**
     * Renders one "2up" row with the story in one half and story.getPair() in the other, each in
     * its own pair view, plus a separator and a divider coloured by theme.
     */
    public class Modular2UpViewHolder extends MainViewHolder {
        LinearLayout linLay_module_2up_item;
        LinearLayout linLay_2up_item;
        LinearLayout linLay_2up_pair_item;
        View view;
        View view_line;

        public Modular2UpViewHolder(Modular2upItemLayoutBinding binding) {
            super(binding.getRoot());
            linLay_module_2up_item = binding.linLayModule2upItem;
            linLay_2up_item = binding.linLay2upItem;
            view = binding.view;
            linLay_2up_pair_item = binding.linLay2upPairItem;
            view_line = binding.viewLine;
        }

        /**
         * hideLine applies only to this row's bottom divider, not to the pair views.
         */
        public void setData(String moduleTheme, StoryResponseModel storyResponseModel, LayoutInflater inflater, boolean hideLine) {
            setThemeColor(moduleTheme);
            // Both halves use the same pair layout and holder. The second half receives getPair(),
            // which may be null and then renders as an empty slot whose tap does nothing.
            View v = inflater.inflate(R.layout.modular_2up_item_pair_layout, linLay_2up_item, false);
            Modular2UpPairViewHolder pairViewHolder = new Modular2UpPairViewHolder(v);
            pairViewHolder.setData(moduleTheme, storyResponseModel);
            linLay_2up_item.addView(v);
            View pairView = inflater.inflate(R.layout.modular_2up_item_pair_layout, linLay_2up_pair_item, false);
            Modular2UpPairViewHolder pairViewItemHolder = new Modular2UpPairViewHolder(pairView);
            pairViewItemHolder.setData(moduleTheme, storyResponseModel.getPair());
            linLay_2up_pair_item.addView(pairView);
            if (hideLine) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The separator view and the divider take the theme's text colour, while the row
         * background takes the theme colour.
         */
        private void setThemeColor(String moduleTheme) {
            if (moduleTheme.equalsIgnoreCase("black")) {
                linLay_module_2up_item.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeColor));
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor));
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor));
            } else {
                linLay_module_2up_item.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeColor));
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor));
                view_line.setBackgroundColor(ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor));
            }
        }

    }

    /**
     * Fills one half of a 2up row from a story that may be null, finding its views with
     * findViewById on a plainly inflated layout.
     */
    public class Modular2UpPairViewHolder extends MainViewHolder implements View.OnClickListener {
        LinearLayout linLay_module_2up_item_pair;
        LinearLayout linLay_2up_timeStamp;
        LinearLayout linLay_issue;
        ImageView bookView;
        View squareView;
        TextView tv_timeStamp;
        MazImageView iv_2up_pair;
        TextView tv_2up_pair_text;

        public Modular2UpPairViewHolder(View itemView) {
            super(itemView);
            linLay_module_2up_item_pair = itemView.findViewById(R.id.linLay_module_2up_item_pair);
            linLay_2up_timeStamp = itemView.findViewById(R.id.linLay_2up_timeStamp);
            squareView = itemView.findViewById(R.id.squareView);
            tv_timeStamp = itemView.findViewById(R.id.tv_timeStamp);
            linLay_issue = itemView.findViewById(R.id.linLay_issue);
            bookView = itemView.findViewById(R.id.bookView);
            iv_2up_pair = itemView.findViewById(R.id.iv_2up_pair);
            tv_2up_pair_text = itemView.findViewById(R.id.tv_2up_pair_text);
        }

        public void setData(String moduleTheme, StoryResponseModel storyResponseModel) {
            setThemeColor(moduleTheme);
            tv_timeStamp.setTypeface(typeface);
            tv_2up_pair_text.setTypeface(typeface);
            // With a null story, every optional part is hidden and no tag is set, leaving an empty
            // slot in the row's background colour.
            String timeStamp = "";
            if (storyResponseModel != null)
                timeStamp = getTimeStampLabel(storyResponseModel);
            if (!TextUtils.isEmpty(timeStamp)) {
                linLay_2up_timeStamp.setVisibility(View.VISIBLE);
                tv_timeStamp.setText(timeStamp);
            } else {
                linLay_2up_timeStamp.setVisibility(View.GONE);
            }

            if (storyResponseModel != null && storyResponseModel.isInIssue()) {
                linLay_issue.setVisibility(View.VISIBLE);
            } else {
                linLay_issue.setVisibility(View.GONE);
            }
            if (storyResponseModel != null && storyResponseModel.getArticleCoverModel() != null && !TextUtils.isEmpty(storyResponseModel.getArticleCoverModel().getUrl())) {
                iv_2up_pair.setVisibility(View.VISIBLE);

                int[] height_width = AppUtils.getHeightAndWidth(storyResponseModel.getArticleCoverModel().getWidth(), storyResponseModel.getArticleCoverModel().getHeight());
                // Aspect-ratio height at upPairWidth, as for the feature cover; upPairWidth 300
                // with values {600, 400} gives 200.
                int height = upPairWidth * height_width[1] / height_width[0];
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(upPairWidth, height);
                iv_2up_pair.setLayoutParams(layoutParams);
                String handledImagePath = ImageCoverHandler.getBestImageUrl(storyResponseModel.getArticleCoverModel().getSizes(), upPairWidth, storyResponseModel.getArticleCoverModel().getUrl());
                ImageCoverHandler.loadImage(storyResponseModel.getArticleCoverModel().getUrl(), handledImagePath, iv_2up_pair);
            } else {
                iv_2up_pair.setVisibility(View.GONE);
            }
            if (storyResponseModel != null && !TextUtils.isEmpty(storyResponseModel.getTitle())) {
                tv_2up_pair_text.setVisibility(View.VISIBLE);
                tv_2up_pair_text.setText(storyResponseModel.getTitle());
            } else {
                tv_2up_pair_text.setVisibility(View.GONE);
            }
            if (storyResponseModel != null)
                linLay_module_2up_item_pair.setTag(storyResponseModel.getIdentifier());
            // The listener is attached even when no tag was set; onClick then returns early.
            linLay_module_2up_item_pair.setOnClickListener(this);
        }

        private void setThemeColor(String moduleTheme) {
            if (moduleTheme.equalsIgnoreCase("black")) {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleDarkThemeTextColor);
                linLay_module_2up_item_pair.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue_white));
                tv_2up_pair_text.setTextColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
            } else {
                int bgColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeColor);
                int textColor = ContextCompat.getColor(context, R.color.kModuleWhiteThemeTextColor);
                linLay_module_2up_item_pair.setBackgroundColor(bgColor);
                tv_timeStamp.setTextColor(textColor);
                bookView.setBackground(activity.getDrawable(R.drawable.in_issue));
                tv_2up_pair_text.setTextColor(textColor);
                setSquareBackgroundColor(squareView, textColor);
            }
        }

        @Override
        public void onClick(View view) {
            // An empty pair slot has no story identifier to open
            if (view.getTag() == null)
                return;
            String identifier = view.getTag().toString();
            handleArticleClick(identifier);
        }
    }

    /**
     * Hosts one ad-manager banner placed between two modules, with optional lines above and below
     * it.
     */
    public class DfpAdViewHolder extends MainViewHolder {

        AdManagerAdView publisherAdView;
        View view_line_top;
        View view_line_bottom;


        public DfpAdViewHolder(DfpAdLayoutModularBinding binding) {
            super(binding.getRoot());
            publisherAdView = binding.publisherAdView;
            view_line_top = binding.viewLineTop;
            view_line_bottom = binding.viewLineBottom;
            // Seeds the tag with 0 so the first setData can cast it to Integer. The value returned
            // by DfpAdUtils.displayDfpAd is stored back, so the tag carries state from one bind to
            // the next.
            publisherAdView.setTag(Integer.valueOf(0));


        }

        private void setData(boolean bottomLineHide, boolean topLineHide) {
            // The banner, its stored tag value, both line views and the current adapter position
            // are all handed to DfpAdUtils.displayDfpAd before the line visibility below is set.
            Integer i = DfpAdUtils.displayDfpAd(publisherAdView, (Integer) publisherAdView.getTag(), view_line_top, view_line_bottom, getAdapterPosition());

            publisherAdView.setTag(i);

            // A true flag, meaning that neighbour is white-themed, shows the line; a dark
            // neighbour hides it.
            if (topLineHide) {
                view_line_top.setVisibility(View.VISIBLE);
            } else {
                view_line_top.setVisibility(View.GONE);
            }

            if (bottomLineHide) {
                view_line_bottom.setVisibility(View.VISIBLE);
            } else {
                view_line_bottom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Plain ad placeholder; onBindViewHolder sets nothing on it.
     */
    public class AdViewHolder extends MainViewHolder {
        public AdViewHolder(AdBinding binding) {
            super(binding.getRoot());

        }
    }

    /**
     * Common base that lets the adapter's generic parameter cover the row holders, and that the
     * child holders also extend.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Returns null for a null story and the tag label whenever it is non-null, even if it is
     * empty. It returns an empty string when there is no published time, and otherwise a day or
     * date built from published, which is read as Unix seconds.
     */
    private String getTimeStampLabel(final StoryResponseModel storyResponseModel) {
        if (storyResponseModel == null)
            return null;
        String publishedString = storyResponseModel.getPublished();
        String tagLabel = storyResponseModel.getTagLabel();
        if (tagLabel != null)
            return tagLabel;
        if (TextUtils.isEmpty(publishedString))
            return "";
        // Elapsed whole days are truncated: 23 hours ago gives 0, 47 hours ago gives 1.
        Long today = Long.valueOf(System.currentTimeMillis());
        Long timeToDisplay = Long.valueOf(Long.parseLong(publishedString) * 1000);
        long differenceInDays = TimeUnit.MILLISECONDS.toDays(today - timeToDisplay);
        // Under one day, the weekday names in the default time zone decide. Published at 22:00 and
        // read at 09:00 the next morning gives different names, so the weekday is shown instead of
        // "Today". A published time in the future gives a negative difference and also lands here.
        if (differenceInDays < 1) {
            String todayDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date(today));
            String publishedDay = new SimpleDateFormat("EEEE", Locale.US).format(new Date(timeToDisplay));
            if (todayDay.equalsIgnoreCase(publishedDay)) {
                return "Today";
            } else {
                return new SimpleDateFormat("EEEE", Locale.US).format(new Date(timeToDisplay));
            }
        } else if (differenceInDays >= 1 && differenceInDays < 7) {
            return new SimpleDateFormat("EEEE", Locale.US).format(new Date(timeToDisplay));
        } else {
            return new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date(timeToDisplay));
        }
    }

    /**
     * Shared by the feature, news and 2up holders to tint the square marker; only shape, gradient
     * and colour drawables are recoloured, and any other type is left as is.
     */
    private void setSquareBackgroundColor(View v, int color) {
        Drawable drawable = v.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
    }

    /**
     * Linear, case-insensitive search by identifier that returns 0 when nothing matches. The range
     * check in handleArticleClick therefore rejects a tap only when menuList is empty, and an
     * unmatched identifier goes on with position 0.
     */
    private int getPosition(ArrayList<Menu> menuItemList, String identifier) {
        for (int i = 0; i < menuItemList.size(); i++) {
            if (menuItemList.get(i).getIdentifier().equalsIgnoreCase(identifier)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens a tapped story through MainActivity when the device is online or AutoCacheUtils
     * reports the item as cached; otherwise it shows the no-internet toast. The position passed on
     * is the story's index in menuList.
     */
    private void handleArticleClick(String identifier) {
        int identifierPosition = getPosition(menuList, identifier);
        if (identifierPosition >= menuList.size() || identifierPosition < 0)
            return;
        if (AppUtils.isInternetAvailableOnDevice() || AutoCacheUtils.isAutoCacheAvailable(AppFeedManager.getItem(identifier), false)) {
            ((MainActivity) activity).handleClickEvent(identifier, (MainActivity) context, menuList, identifierPosition, 10,
                    "", false, true, true, null, "row_click", false, mazIdIdentifier, false, null, null, false);
        } else {
            Toast.makeText(MyApplication.getAppContext(), context.getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the given list object itself rather than a copy, then redraws every row; later changes
     * to that list appear on the next bind.
     */
    public void notifyAdapter(ArrayList<ModuleAd> modularList) {
        this.modularList = modularList;
        notifyDataSetChanged();
    }
}
