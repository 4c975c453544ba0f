/*
 * Lists countries in a RecyclerView, narrows them by name prefix through a Filter, and returns the
 * chosen country to the calling activity. countryList holds the full set and filteredCountryList
 * holds what is shown. Both start as the same list, and each completed filter replaces only the
 * shown list. Tapping a row hides the keyboard and asks for confirmation. Confirming puts the
 * country's name and alpha-2 code in the result Intent, sets RESULT_OK and finishes the activity.
 */
package core2.maz.com.core2.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.model.Country;
import core2.maz.com.core2.databinding.SearchCountryItemLayoutBinding;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class SearchCountryAdapter extends RecyclerView.Adapter<SearchCountryAdapter.SearchCountryViewHolder> implements Filterable
{
    private List<Country> countryList;
    private EditText searchEditText;
    private Activity context;
    private final LayoutInflater inflater;
    /**
     * Rows actually displayed; getItemCount and onBindViewHolder read only this list.
     */
    private List<Country> filteredCountryList;

    public SearchCountryAdapter(Activity context, List<Country> countryList, EditText searchEditText) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.countryList=countryList;
        this.filteredCountryList=countryList;
        this.searchEditText=searchEditText;
    }

    class SearchCountryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linLay_country;
        TextView tv_countryName;

        public SearchCountryViewHolder(final SearchCountryItemLayoutBinding binding) {
            super(binding.getRoot());
            linLay_country = binding.linLayCountry;
            tv_countryName = binding.tvCountryName;
        }

        /**
         * The row keeps its Country as a tag so the dialog's confirm action can read it back from
         * the clicked view.
         */
        public void bind(Country country) {
            tv_countryName.setText(country.getName());
            linLay_country.setTag(country);
            linLay_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSoftKeyboard();
                    locationChangeConfirmationDialog(context, view);
                }
            });
        }
    }

    @Override
    public SearchCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchCountryItemLayoutBinding itemLayoutBinding = SearchCountryItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchCountryViewHolder(itemLayoutBinding);
    }

    @Override
    public void onBindViewHolder(SearchCountryViewHolder viewHolder, int i) {
        // Indexes into the filtered list, not the full one.
        viewHolder.bind(filteredCountryList.get(i));
    }

    @Override
    public int getItemCount() {
        if (!AppUtils.isEmpty(filteredCountryList) && filteredCountryList.size()>0)
            return filteredCountryList.size();
        return 0;
    }

    @Override
    public Filter getFilter() {
        Filter productFilter = new Filter() {

            //INVOKED IN BACKGROUND THREAD
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Country> filteredArrayList = new ArrayList<Country>();
                if (countryList == null) {
                    countryList = new ArrayList<Country>(filteredCountryList);
                }
                // An empty or null query restores the full list.
                if (constraint == null || constraint.length() == 0) {
                    results.count = countryList.size();
                    results.values = countryList;
                } else {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < countryList.size(); i++) {
                        Country country=countryList.get(i);
                        // Case-insensitive prefix match: the query "un" keeps "United States" but
                        // not "Tunisia".
                        if ((country.getName().toLowerCase()).startsWith(constraint.toString().toLowerCase())) {
                            filteredArrayList.add(countryList.get(i));
                        }
                    }
                    results.count = filteredArrayList.size();
                    results.values = filteredArrayList;
                }
                return results;
            }

            //INVOKED IN UI THREAD
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; swapping the list and then notifying redraws all rows at
                // once.
                filteredCountryList = (ArrayList<Country>) results.values;
                notifyDataSetChanged();
            }
        };
        return productFilter;
    }

    /**
     * Negative button closes the dialog with no other effect; only the positive button sets a
     * result and finishes the activity.
     */
    private void locationChangeConfirmationDialog(Activity context, View view) {
        GenericUtilsKt.getAlertDialogBuilder(context)
                .setTitle(context.getResources().getString(R.string.reset_location_confirmation_title))
                .setMessage(context.getString(R.string.reset_location_confirmation_message))
                .setPositiveButton(context.getResources().getString(R.string.reset_location_confirmation_success_btn_text),
                        (dialog, which) -> {
                            // The result Intent carries "Country" and "alpha2" extras taken from
                            // the Country tagged on the tapped row.
                            Intent i = new Intent();
                            i.putExtra("Country",((Country) view.getTag()).getName());
                            i.putExtra("alpha2",((Country) view.getTag()).getAlpha_2());
                            context.setResult(Activity.RESULT_OK, i);
                            context.finish();
                        })
                .setNegativeButton(context.getResources().getString(R.string.kDismiss),
                        (dialog, which) -> { })
                .show();
    }

    /**
     * Hides the soft keyboard from the window of the currently focused view; does nothing when no
     * view has focus or no input service is returned.
     */
    private void showSoftKeyboard() {
        if (context!= null && context.getCurrentFocus()!= null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm!= null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever filtering changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position;
    }
}
