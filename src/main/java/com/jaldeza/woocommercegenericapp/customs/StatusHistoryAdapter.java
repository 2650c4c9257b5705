/*
 * An ArrayAdapter for order status history, in which each row shows a date and a status. The
 * status text is coloured from the entry's colour string. A null colour, or one that
 * Color.parseColor rejects, falls back to #212121. Rows are recycled through a ViewHolder stored
 * in the tag.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.models.order_history_details.Status_history;
import com.vipspar.androidapp.R;

import java.util.List;

public class StatusHistoryAdapter extends ArrayAdapter<Status_history> {
    private Context context;
    private List<Status_history> statuses;
    private LayoutInflater inflater;

    public StatusHistoryAdapter(Context context, int resource, List<Status_history> objects) {
        // The resource argument is not used; the row layout is always list_status_history_row.
        super(context, R.layout.list_status_history_row, objects);
        this.context = context;
        this.statuses = objects;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // A new row is inflated with its parent and attachToRoot false, and its views are
            // looked up once and kept in the holder.
            convertView = inflater.inflate(R.layout.list_status_history_row, parent, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.textBoxDate);
            holder.statusView = (TextView) convertView.findViewById(R.id.textBoxStatus);

            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutListItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dateView.setText(statuses.get(position).getHistory_date());
        holder.statusView.setText(statuses.get(position).getOrder_status());
        String colorCode = statuses.get(position).getStatus_color();
        if (statuses.get(position).getStatus_color() != null) {
            try {
                // The string is trimmed before parsing, so " #4CAF50 " parses as "#4CAF50". Text
                // such as "abc" makes parseColor throw, and the catch uses the fallback colour.
                holder.statusView.setTextColor(Color.parseColor(statuses.get(position).getStatus_color().trim()));
            } catch (Exception e) {
                holder.statusView.setTextColor(Color.parseColor("#212121"));
            }
        } else {
            // The colour is set on every bind, even for a null value, so a recycled row never
            // keeps the previous entry's colour.
            holder.statusView.setTextColor(Color.parseColor("#212121"));
        }

        return convertView;

    }

    private class ViewHolder {
        TextView dateView;
        TextView statusView;
        LinearLayout rowLayout;
    }

}
