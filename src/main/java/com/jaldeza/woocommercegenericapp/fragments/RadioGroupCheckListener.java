/*
 * Walks the address form's radio group, checking the button whose id equals the newly checked id
 * and unchecking every other one, so the group ends with that single button checked.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps one option of an address form's radio field checked: the one just picked.
 */
class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AddressFormFragment fragment;
    final RadioGroup group;

    RadioGroupCheckListener(AddressFormFragment fragment, RadioGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // RadioGroup reports -1 when its check is cleared; in that case every button keeps its
        // state.
        if (checkedId > -1) {
            for (int j = 0; j < group.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) group.getChildAt(j);
                radioButton.setChecked(checkedId == radioButton.getId());
            }
        }
    }
}
