package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.RadioButton;

import com.jaldeza.woocommercegenericapp.ProductActivity;

/**
 * Keeps exactly one option selected by clearing the previous one in both the list and the array
 * before marking the new one.
 */
class OptionRadioClickListener implements View.OnClickListener {
    final ProductOptionAdapter adapter;
    final int position;

    OptionRadioClickListener(ProductOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Clicking the already selected row skips the clearing so it is not unselected.
        if (adapter.selectedButton != null && position != adapter.selectedPosition) {
            adapter.selectedButton.setChecked(false);
            // Mark the previous option as not selected
            adapter.options.get(adapter.selectedPosition).setIs_selected(false);
            adapter.optionArray[adapter.selectedPosition].setIs_selected(false);
            adapter.notifyDataSetChanged();
        }

        // Mark the currently selected option item as 'selected' in the options list
        adapter.options.get(position).setIs_selected(true);
        adapter.optionArray[position].setIs_selected(true);
        adapter.selectedPosition = position;
        adapter.selectedButton = (RadioButton) v;

        // Update display text in fragment
        adapter.fragment.selectedValueView.setText(adapter.options.get(position).getValue());
        adapter.fragment.selectedValueView.setVisibility(View.VISIBLE);
        // Store selected option details (text, id)
        adapter.fragment.selectedValue = adapter.options.get(position).getValue();
        adapter.fragment.selectedId = adapter.options.get(position).getId();

        // Dismiss the dialog
        adapter.fragment.dismissDialog();

        // Update the combination based on the selected option
        ((ProductActivity) adapter.fragment.getActivity()).updateSelectedCombination();
    }
}
