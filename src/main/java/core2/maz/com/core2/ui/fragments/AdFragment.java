/*
 * Shows one in-feed display ad image built from a Menu passed in the fragment arguments under
 * "menu" and logs an ad view event to Google Analytics. When the item has a content URL, tapping
 * the image logs an ad action event and opens that URL with an ACTION_VIEW intent.
 */
package core2.maz.com.core2.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;

/**
 * Fragment for loading display ad.
 */
public class AdFragment extends Fragment {
    /**
     * Displayed item model.
     */
    private Menu menu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_fragment_layout, container, false);

        // The menu is read again on every view creation; with no arguments or no "menu" entry the
        // image stays empty and no event is logged.
        if (getArguments() != null) {
            menu = (Menu) getArguments().getSerializable("menu");
        }

        MazImageView adImage = view.findViewById(R.id.adImage);

        if (menu != null) {
            adImage.loadImage(menu.getImage());
            adImage.setContentDescription(menu.getImageAltTag());
            GoogleAnalyaticHandler.logEventToGA("Ads", "Display Ad View (in feed)", "");
            // Without a content URL the image gets no click listener and is not tappable.
            if (menu.getContentUrl() != null)
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleAnalyaticHandler.logEventToGA("Ads", "Display Ad Action (in feed)", "");
                        // The URL is read from the field at tap time, and ACTION_VIEW lets the
                        // system choose which app opens it.
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getContentUrl()));
                        startActivity(launchBrowser);
                    }
                });
        }
        return view;
    }
}
