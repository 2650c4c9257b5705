// Stand-in for the PayPal SDK's PayPalAuthorization: the result type of the future-payment and
// profile-sharing screens, which the stand-in never hands out.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalAuthorization implements Parcelable {
    private PayPalAuthorization() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<PayPalAuthorization> CREATOR = new Creator<PayPalAuthorization>() {
        @Override
        public PayPalAuthorization createFromParcel(Parcel in) {
            return new PayPalAuthorization();
        }

        @Override
        public PayPalAuthorization[] newArray(int size) {
            return new PayPalAuthorization[size];
        }
    };
}
