// Stand-in for the PayPal SDK's PaymentConfirmation: the payment together with PayPal's reply, whose
// "response" holds the transaction id and state.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs a payment with a transaction id and state; toJSONObject puts those two under "response" as
 * JSON text rather than a nested object, so readers must parse that string again.
 */
public final class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;
    private final String transactionId;
    private final String state;

    PaymentConfirmation(PayPalPayment payment, String transactionId, String state) {
        this.payment = payment;
        this.transactionId = transactionId;
        this.state = state;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        try {
            JSONObject response = new JSONObject();
            response.put("id", transactionId);
            response.put("state", state);
            JSONObject json = new JSONObject();
            json.put("response_type", "payment");
            json.put("response", response.toString());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(payment, flags);
        out.writeString(transactionId);
        out.writeString(state);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation((PayPalPayment) in.readParcelable(PayPalPayment.class.getClassLoader()),
                    in.readString(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
