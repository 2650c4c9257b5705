/*
 * Makes only the chosen RadioButton in the stored radioGroup checked whenever the title selection
 * changes.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class TitleCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final OrderHistoryActivity activity;
    final RadioGroup radioGroup;

    TitleCheckedListener(OrderHistoryActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A checkedId of -1 means the selection was cleared, so nothing is changed.
        if (checkedId > -1) {
            // Children are counted on group but read from radioGroup; each child is cast to
            // RadioButton, and a null child is skipped.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton view = ((RadioButton) radioGroup.getChildAt(i));
                if (null == view) {
                    continue;
                }

                if (checkedId == view.getId()) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
            }
        }
    }
}
