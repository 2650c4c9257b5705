package com.jaldeza.woocommercegenericapp;

import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps exactly one button checked, even when the buttons are not direct radio group pairs.
 */
class TitleCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final OrderHistoryActivity activity;
    final RadioGroup radioGoup;

    TitleCheckedListener(OrderHistoryActivity activity, RadioGroup radioGoup) {
        this.activity = activity;
        this.radioGoup = radioGoup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is -1 when the selection is cleared, and then nothing changes.
        if (checkedId > -1) {
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are read from the stored group while the count comes from the group
                // passed in.
                RadioButton view = ((RadioButton) radioGoup.getChildAt(i));
                // Null children are skipped.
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
