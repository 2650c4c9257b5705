/*
 * Keeps a radio group to a single selection: when the checked id changes, it walks the stored
 * group and explicitly checks the matching button and unchecks every other one.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioGroupCheckListener2 implements RadioGroup.OnCheckedChangeListener{
    final SignUpFragment owner;
    final RadioGroup group;

    RadioGroupCheckListener2(SignUpFragment owner, RadioGroup group){
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checkedId of -1 means the selection was cleared, and the loop is skipped.
        if (checkedId > -1) {
            // The count comes from the group passed to the callback, but the children are read
            // from the stored group.
            for (int j = 0; j < radioGroup.getChildCount(); j++) {
                // Every child is assumed to be a RadioButton. Any other view type here would throw
                // ClassCastException.
                RadioButton radioButton = (RadioButton) group.getChildAt(j);
                if (radioButton != null) {
                    if (checkedId == radioButton.getId()) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
            }
        }
    }
}
