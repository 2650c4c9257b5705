package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.Payment.Payment_methods;
import com.vipspar.androidapp.R;

import java.util.List;

/**
 * Radio-button list of payment methods. The checked state comes from each method's is_default
 * configuration rather than from selectedPosition.
 */
public class PaymentMethodAdapter extends ArrayAdapter<Payment_methods>
{
	List<Payment_methods> paymentMethods;
	private Context context;
	private LayoutInflater inflater;
	GlobalClass globalState;
	RadioButton radioButton;
	int selectedPosition = -1;


	/**
	 * Instantiates a new custom list view adapter.
	 *
	 * @param context the context
	 * @param overlay the overlay
	 * @param paymentMethods   the items
	 */
	public PaymentMethodAdapter(Context context, int overlay, List<Payment_methods> paymentMethods)
	{
		super(context, R.layout.list_checkout_radiobutton_row, paymentMethods);
		this.context = context;
		// Casting the application context to GlobalClass throws ClassCastException unless the
		// app's Application class is GlobalClass.
		this.globalState = (GlobalClass) getContext().getApplicationContext();

		this.paymentMethods = paymentMethods;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_checkout_radiobutton_row, parent, false);

			holder.textName = (TextView) convertView.findViewById(R.id.textBoxName);
			holder.textValue = (TextView) convertView.findViewById(R.id.textBoxValue);
			holder.radioButton  = (RadioButton) convertView.findViewById(R.id.radioButton);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.linearLayoutListItem);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The check state is rebound on every call from is_default, so a recycled row cannot show
		// the previous row's selection.
		holder.radioButton.setChecked(paymentMethods.get(position).getConfigurations().is_default());
		// The store's default counts as the current pick, so a tap on another row clears it.
		if (paymentMethods.get(position).getConfigurations().is_default() && radioButton == null)
		{
			selectedPosition = position;
			radioButton = holder.radioButton;
		}
		holder.textName.setText(paymentMethods.get(position).getPayment_method_name());
		CommonMethods.setTextViewFont(context, holder.textName);
		holder.textValue.setText(paymentMethods.get(position).getPayment_method_code());
		// The code stays in the row as hidden text. INVISIBLE keeps its space in the layout, which
		// GONE would not.
		holder.textValue.setVisibility(View.INVISIBLE);

		// New listeners are attached on every bind, replacing those from a recycled row so clicks
		// act on the current position.
		holder.radioButton.setOnClickListener(new PaymentMethodClickListener(PaymentMethodAdapter.this, position));
		holder.layout.setOnClickListener(new RadioRowClickListener(PaymentMethodAdapter.this));
		return convertView;
	}

	/**
	 * Private class to hold all the list item views.
	 */
	private class ViewHolder
	{
		/** Text view to display the payment method name */
		TextView textName;

		/** Hidden text view that holds the payment method code */
		TextView textValue;

		RadioButton radioButton;
		LinearLayout layout;
	}
}
