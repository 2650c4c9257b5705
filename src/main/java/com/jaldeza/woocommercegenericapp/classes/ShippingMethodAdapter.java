/*
 * Lists each product in checkout with the shipping method chosen for it and opens a dialog to
 * change that choice. For a product that offers shippings, the row shows the method whose code
 * matches that product's entry in the app-wide shipping choice map, and a tap goes through
 * ShippingClickListener to showShippingDialog. That method turns the offered shippings into
 * ShippingMethod items, preselects the stored one and shows them with a CheckoutRadioAdapter in a
 * MaterialDialog kept in the dialog field, so dismissDialog can close it later. A product with no
 * shippings shows its message instead, coloured by its availability flag.
 */
package com.jaldeza.woocommercegenericapp.classes;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.fragments.PerProductShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.models.checkout.Available_shippings;
import com.jaldeza.woocommercegenericapp.models.checkout.Per_product_shipping_methods;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShippingMethodAdapter extends ArrayAdapter<Per_product_shipping_methods> {
    private List<Per_product_shipping_methods> shippingMethods;
    private LayoutInflater inflater;
    private Context context;
    GlobalClass app;
    /**
     * The dialog last built by showShippingDialog, kept so dismissDialog can close it from outside
     * this class.
     */
    MaterialDialog dialog;
    private int selectedPosition = -1;
    private LinearLayout contentLayout, messageLayout;
    private TextView messageView;

    /**
     * Rows always inflate list_pp_shipping_method_row whatever resourceId is given.
     */
    public ShippingMethodAdapter(Context context, int resourceId, List<Per_product_shipping_methods> shippingMethods, PerProductShippingMethodsFragment fragment) {
        super(context, R.layout.list_pp_shipping_method_row, shippingMethods);
        this.context = context;
        app = ((GlobalClass)this.context.getApplicationContext());
        this.shippingMethods = shippingMethods;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each ShippingMethod item gets the product id as its method id and the shipping code as its
     * shipping id. Example: if the map stores "flat_rate" for product "42" and the offered codes
     * are "FLAT_RATE" and "free", the first item is preselected because equalsIgnoreCase matches,
     * and the second is not.
     */
    final void showShippingDialog(int position) {
        Available_shippings[] availableShippings = shippingMethods.get(position).getAvailable_shippings();
        ArrayList<ShippingMethod> shippingChoices = new ArrayList<>();
        ShippingMethod shippingChoice;
        HashMap<String, String> choices = app.getShippingChoices();
        // With an empty array no dialog is built and any dialog already open stays as it is.
        if (availableShippings.length > 0) {
            for (Available_shippings shipping : availableShippings) {
                shippingChoice = new ShippingMethod();
                shippingChoice.setMethodId(shippingMethods.get(position).getProduct_id());
                shippingChoice.setTitle(shipping.getName());
                shippingChoice.setShippingId(shipping.getCode());
                shippingChoice.setPrice(shipping.getPrice());
                shippingChoice.setDescription(shipping.getDelay_text());
                // Preselect shipping method, if chosen earlier
                if (choices != null && choices.containsKey(shippingMethods.get(position).getProduct_id()) && choices.get(shippingMethods.get(position).getProduct_id()).equalsIgnoreCase(shipping.getCode()))
                    shippingChoice.setSelected(true);
                else
                    shippingChoice.setSelected(false);
                shippingChoices.add(shippingChoice);
            }
            // Any open dialog is dismissed first so only one selection dialog is visible at a time.
            dismissDialog();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            // The saved font path loses its "fonts/" prefix before it is passed as both typeface
            // names of the dialog.
            builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
            builder.title(CommonMethods.getLocalizedString(context, R.string.app_text_select_shipping_methods));
            // The product row position becomes the dialog adapter's initialPosition, and this
            // adapter is passed as its owner.
            CheckoutRadioAdapter checkoutRadioAdapter = new CheckoutRadioAdapter(context, R.layout.list_checkout_radiobutton_row, position, shippingChoices, this);
            // A null list callback leaves item taps to the listeners CheckoutRadioAdapter attaches
            // to each row.
            builder.adapter(checkoutRadioAdapter, null);
            dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been built yet or the last one is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ShippingRowHolder holder;
        View rowView = convertView;
        HashMap<String, String> shippingChoices;

        if (rowView == null) {
            holder = new ShippingRowHolder();
            rowView = inflater.inflate(R.layout.list_pp_shipping_method_row, parent, false);

            // Configure view holder
            holder.productNameView = (TextView) rowView.findViewById(R.id.textViewProductName);
            holder.nameView = (TextView) rowView.findViewById(R.id.textBoxName);
            holder.valueView = (TextView) rowView.findViewById(R.id.textBoxValue);
            holder.delayView = (TextView) rowView.findViewById(R.id.textBoxDelayTime);
            holder.messageProductView = (TextView) rowView.findViewById(R.id.textViewProductNameForMessage);

            rowView.setTag(holder);
        } else {
            holder = (ShippingRowHolder) rowView.getTag();
        }
        // These views are adapter fields, not holder fields, so they are looked up again for the
        // row being bound.
        messageView = (TextView) rowView.findViewById(R.id.textViewMessage);
        contentLayout = (LinearLayout) rowView.findViewById(R.id.linearLayoutListItem);
        messageLayout = (LinearLayout) rowView.findViewById(R.id.linearLayoutShowMessage);

        // Set properties in view
        shippingChoices = app.getShippingChoices();
        holder.productNameView.setText(shippingMethods.get(position).getProduct_name());
        holder.messageProductView.setText(shippingMethods.get(position).getProduct_name());
        Available_shippings[] availableShippings = shippingMethods.get(position).getAvailable_shippings();
        // Both branches set both layout visibilities because a recycled row may arrive showing
        // either one.
        if (availableShippings.length > 0) {
            // Cleared first so a recycled row does not keep another product's method text.
            holder.nameView.setText("");
            holder.valueView.setText("");
            holder.delayView.setText("");
            for (Available_shippings shipping : availableShippings) {
                // If no stored code matches, the name, price and delay views stay empty.
                if (shippingChoices != null && shippingChoices.containsKey(shippingMethods.get(position).getProduct_id()) && shippingChoices.get(shippingMethods.get(position).getProduct_id()).equalsIgnoreCase(shipping.getCode())) {
                    holder.messageProductView.setText(shippingMethods.get(position).getProduct_name());
                    holder.nameView.setText(shipping.getName());
                    holder.valueView.setText(shipping.getPrice());
                    holder.delayView.setText(shipping.getDelay_text());
                }
            }
            messageLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Set the font
            CommonMethods.clearTextViewStyle(context, holder.productNameView);
            CommonMethods.clearTextViewStyle(context, holder.messageProductView);
            CommonMethods.setTextViewStyle(context, holder.nameView);
            CommonMethods.setTextViewStyle(context, holder.valueView);
            // Only rows with offered shippings get a tap listener, rebuilt each bind to carry this
            // row's position.
            contentLayout.setOnClickListener(new ShippingClickListener(this, position));
        } else {
            messageView.setText(shippingMethods.get(position).getMsg());
            messageLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            // Only the value "1" colours the message as in stock; any other value uses the
            // out-of-stock colour.
            if (shippingMethods.get(position).getShipping_available().equalsIgnoreCase("1"))
                messageView.setTextColor(ContextCompat.getColor(context, R.color.in_stock_color));
            else
                messageView.setTextColor(ContextCompat.getColor(context, R.color.out_of_stock_color));
        }

        return rowView;
    }
    /**
     * Caches the text views looked up once when a row is inflated; it is stored in the row's tag
     * for reuse.
     */
    public class ShippingRowHolder {
        TextView productNameView;
        TextView nameView;
        TextView valueView;
        TextView delayView;
        TextView messageProductView;
    }
}
