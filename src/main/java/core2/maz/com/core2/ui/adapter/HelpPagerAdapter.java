/*
 * Builds the onboarding pages of a classic ViewPager, one page per OnBoarding enum constant, using
 * the page position as the constant's ordinal. Each page inflates that constant's layout and loads
 * a font from the app assets. For pages 0 to 3 it then applies the font, plus letter spacing and
 * text where set, to the views found in that layout. The inflated layout itself serves as the page
 * key, which is why isViewFromObject compares by identity and destroyItem removes it directly.
 */
package core2.maz.com.core2.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.OnBoarding;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

public class HelpPagerAdapter extends PagerAdapter {

    private Activity mContext;
    /**
     * Font file read from the app assets each time a page is built.
     */
    private String fontName="BWHaasHead-55Roman.otf";

    public HelpPagerAdapter( Activity context ) {
        mContext = context;
    }

    @Override
    public Object instantiateItem( ViewGroup collection, int position ) {
        // Position doubles as the ordinal, so the order of OnBoarding constants sets the page
        // order.
        OnBoarding onBoarding = OnBoarding.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching; it is added to the collection explicitly below.
        ViewGroup layout = (ViewGroup) inflater.inflate( onBoarding.getLayoutResId() , collection, false);

        Typeface typeface=null;
        // A font that fails to load is only logged; typeface stays null and the views keep their
        // default font.
        if (!AppUtils.isEmpty(mContext)) {
        try {
            typeface=Typeface.createFromAsset(mContext.getAssets(),fontName);
        }catch(Exception e){
            e.printStackTrace();
        }
        }

        // Each branch looks up ids from the layout of that position's constant, so these branches
        // depend on the enum order. Positions above 3 get no extra setup.
        if(position==0){
            TextView welcomeText=((TextView)layout.findViewById(R.id.welcomeText));
            LetterSpacingTextView mainText=((LetterSpacingTextView)layout.findViewById(R.id.mainText));
            mainText.setSpacing(3f);
            mainText.setText(R.string.text_quick_tour_app);
            if (!AppUtils.isEmpty(typeface)) {
                welcomeText.setTypeface(typeface);
                mainText.setTypeface(typeface);
            }
        }else if(position==1){
            LetterSpacingTextView mainText2 =((LetterSpacingTextView)layout.findViewById(R.id.mainText2));
            mainText2.setSpacing(3f);
            mainText2.setText(R.string.text_bw_iq_section);
            if (!AppUtils.isEmpty(typeface))
                mainText2.setTypeface(typeface);
        }else if(position==2){
            LetterSpacingTextView mainText3 =((LetterSpacingTextView)layout.findViewById(R.id.mainText3));
            mainText3.setSpacing(3f);
            mainText3.setText(R.string.text_issues_section);
            if (!AppUtils.isEmpty(typeface))
                mainText3.setTypeface(typeface);
        }else if(position==3){
            TextView startText= ((TextView)layout.findViewById(R.id.startText));
            TextView head1= ((TextView)layout.findViewById(R.id.head1));
            TextView head2 =((TextView)layout.findViewById(R.id.head2));
            TextView head3 =((TextView)layout.findViewById(R.id.head3));
            if (!AppUtils.isEmpty(typeface)) {
                startText.setTypeface(typeface);
                head1.setTypeface(typeface);
                head2.setTypeface(typeface);
                head3.setTypeface(typeface);
            }
        }

        // The page is added to the container before being returned as its key.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object view ) {
        container.removeView( (View) view );
    }

    @Override
    public int getCount() {
        return OnBoarding.values().length;
    }

    @Override
    public boolean isViewFromObject( View view, Object object ) {
        return view == object;
    }
}
