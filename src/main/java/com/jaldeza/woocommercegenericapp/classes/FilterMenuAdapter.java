/*
 * Binds a list of FilterRow items to the rows of the filter side menu. Each row shows its title
 * and, when its count is above zero, the count as a badge whose background follows the app theme.
 * Row views are recycled through a ViewHolder kept in each row's tag.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.fragments.FilterMenuFragment.FilterRow;
import com.vipspar.androidapp.R;

import java.util.List;

public class FilterMenuAdapter extends ArrayAdapter<FilterRow>
{
	private List<FilterRow> items; // List of filter rows
	private Context context; // Context of the application
	private LayoutInflater inflater; // LayoutInflater needed to parse the custom layout

	/**
	 * Instantiates a new custom list view adapter.
	 *
	 * @param context the context
	 * @param overlay the overlay
	 * @param items   the items
	 */
	public FilterMenuAdapter(Context context, int overlay, List<FilterRow> items)
	{
		super(context, R.layout.list_row_filter_left_menu, items);
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		// A row view is inflated only when none is offered for reuse; its child views are looked
		// up once and cached in the tag.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_row_filter_left_menu, parent, false);

			holder.nameText = (TextView) convertView.findViewById(R.id.textViewNameOfMenu);
			holder.badgeText = (TextView) convertView.findViewById(R.id.textViewItemBadge);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.linearLayoutListItem);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// A count of 3 shows the badge with "3". A count of 0 or below hides it and resets its
		// text to "0", so a recycled row never shows another row's number.
		if(items.get(position).getCount() > 0) {
			holder.badgeText.setVisibility(View.VISIBLE);
			holder.badgeText.setText(String.valueOf(items.get(position).getCount()));
		} else {
			holder.badgeText.setVisibility(View.GONE);
			holder.badgeText.setText("0");
		}

		holder.nameText.setText(items.get(position).getTitle());

		if(holder.badgeText != null) {
			// The theme background is applied on every bind, recycled rows included.
			CommonMethods.setBackgroundColorByTheme(context, holder.badgeText);
		}

		return convertView;
	}

	/**
	 * Child views of one row, stored in that row's tag so lookups happen only at inflation.
	 */
	private class ViewHolder
	{
		TextView nameText, badgeText;
		LinearLayout layout;
	}
}
