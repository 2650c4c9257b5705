package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductOptionAdapter;
import com.jaldeza.woocommercegenericapp.models.product.Items;
import com.vipspar.androidapp.R;

import java.util.Arrays;

/**
 * One product option (size, colour, ...): its title and chosen value; a tap opens a popup list of
 * the values. The host must be ProductActivity, which the list's rows tell about a new choice.
 */
public class RadioSelectionPopupFragment extends Fragment {

    /** Id of the chosen value; empty while nothing is chosen. */
    public String selectedId = "";
    public String selectedValue = "";
    public TextView selectedValueView;
    public View optionsContainer;
    private TextView headingView;
    private String popupHeading;
    private Items[] optionItems;
    private MaterialDialog optionsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radio_selection_popup, container, false);
        headingView = (TextView) rootView.findViewById(R.id.textViewHeadingRadioSelection);
        selectedValueView = (TextView) rootView.findViewById(R.id.textViewSelectedOption);
        optionsContainer = rootView.findViewById(R.id.linearLayoutOptionSelector);
        headingView.setText(getArguments().getString("headingFragment"));
        popupHeading = getArguments().getString("headingPopup");
        optionItems = (Items[]) getArguments().getSerializable("optionItems");
        CommonMethods.setTextViewStyle(getActivity(), headingView);
        for (Items item : optionItems) {
            // The list's rows unbox the flag.
            if (item.getIs_selected() == null) {
                item.setIs_selected(false);
            }
            if (item.getIs_selected()) {
                selectedId = item.getId();
                selectedValue = item.getValue();
                selectedValueView.setText(selectedValue);
                selectedValueView.setVisibility(View.VISIBLE);
            }
        }
        optionsContainer.setOnClickListener(new RadioSelectionPopupClickListener(this));
        return rootView;
    }

    /** Opens the popup list of the option's values. */
    void showOptionsDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(popupHeading);
        builder.adapter(new ProductOptionAdapter(getActivity(), R.layout.product_option_radiobutton_row,
                Arrays.asList(optionItems), optionItems, this), null);
        optionsDialog = builder.show();
    }

    public void dismissDialog() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }
}
