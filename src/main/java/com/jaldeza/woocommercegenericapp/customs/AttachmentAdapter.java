/*
 * An ArrayAdapter that shows product attachments as rows, each with a name, a description, a
 * download button labelled with the file size, and an open button. Rows are recycled through a
 * ViewHolder kept in each row's tag. The first getView call registers one DownloadReceiver for
 * DownloadManager completion broadcasts. releaseReceiver unregisters it, and a later getView
 * registers a new one. Both click listeners receive the adapter itself, and ItemClickListener also
 * gets the row position.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.interfaces.IntItemCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.product.Product_attachments;
import com.vipspar.androidapp.R;

import java.util.List;

public class AttachmentAdapter extends ArrayAdapter<Product_attachments> {
    private Context context;
    private GlobalClass app;

    private List<Product_attachments> attachments;
    IntItemCallback callback;
    private LayoutInflater inflater;

    public AttachmentAdapter(Context context, int resource, List<Product_attachments> objects) {
        super(context, resource, objects);
        this.context = context;
        this.attachments = objects;
        // The application context is cast to GlobalClass, so this constructor throws
        // ClassCastException if the application class is any other type.
        app = (GlobalClass) getContext().getApplicationContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the callback in a package-visible field, where other classes in this package can read
     * it.
     */
    public void setCallback(IntItemCallback callback){
        this.callback = callback;
    }

    /** Unregisters the receiver when the list's view goes; the next bind registers it again. */
    public void releaseReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second releaseReceiver call do nothing instead of
            // unregistering twice.
            receiver = null;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A single DownloadReceiver is created and registered on the first getView call and
        // listens for DownloadManager completion broadcasts.
        if (receiver == null) {
            receiver = new DownloadReceiver(this);
            context.registerReceiver(receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // A null convertView means a new row: it is inflated, its child views are looked up once
        // and stored in the tag, and both buttons are styled. Recycled rows skip all of this.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_download, parent, false);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.textViewDownloadDescription);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.textViewDownloadFileName);
            holder.downloadButton = (Button) convertView.findViewById(R.id.buttonDownloadFile);
            holder.openButton = (Button) convertView.findViewById(R.id.buttonOpenFile);

            convertView.setTag(holder);

            CommonMethods.styleButton(holder.downloadButton);
            CommonMethods.styleButton(holder.openButton);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty display name counts as missing.
        if (attachments.get(position).getDisplay_name() != null && !attachments.get(position).getDisplay_name().isEmpty()) {
            holder.fileNameView.setText(attachments.get(position).getDisplay_name());
            holder.fileNameView.setVisibility(View.VISIBLE);
        } else {
            // Rows without a name hide the name view; rows with one make it visible again.
            holder.fileNameView.setVisibility(View.GONE);
        }
        // The description follows the same rule: null or empty hides the view, and otherwise it is
        // shown and made visible again.
        if (attachments.get(position).getDescription() != null && !attachments.get(position).getDescription().isEmpty()) {
            holder.descriptionView.setText(attachments.get(position).getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // For example, if the localized string is "Download" and getFile_size returns "2 MB", the
        // label reads "Download ( 2 MB ) ". A null size is concatenated as "null".
        holder.downloadButton.setText(CommonMethods.getLocalizedString(context , R.string.app_text_download) + " ( " + attachments.get(position).getFile_size() + " ) ");

        // A new listener is set on every bind, so a recycled row's button carries the position it
        // now shows rather than an earlier one.
        holder.downloadButton.setOnClickListener(new ItemClickListener(this , position));

        // The open listener gets only the adapter, not the row position.
        holder.openButton.setOnClickListener(new OpenFileClickListener(this));

        return convertView;

    }

    /**
     * Reassigned on every getView call and holds the row that was bound most recently.
     */
    private ViewHolder holder = null;
    /**
     * Null until the first getView call and again after releaseReceiver.
     */
    private DownloadReceiver receiver = null;
    private class ViewHolder {
        TextView descriptionView;
        TextView fileNameView;
        Button downloadButton;
        Button openButton;
    }

}
