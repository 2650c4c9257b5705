/*
 * Lists a product's downloadable attachments under a heading. A tap reaches onItemChanged with the
 * row position and queues that attachment's link with the system DownloadManager. A
 * DownloadCompleteReceiver is registered on the activity when the view is created, and it is
 * unregistered, along with the adapter's receiver, when the view is destroyed. The list's height
 * is set to fit all of its rows.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.interfaces.IntItemCallback;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.AttachmentAdapter;
import com.jaldeza.woocommercegenericapp.models.product.Product_attachments;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class DownloadAttachmentFragment extends Fragment implements IntItemCallback {

    private FragmentActivity activity;
    private String headingText;
    private TextView headingView;
    private GlobalClass globalClass;
    private ListView attachmentList;
    private AttachmentAdapter attachmentAdapter;
    private ArrayList<Product_attachments> attachments = new ArrayList<>();
    DownloadManager downloadManager;
    private DownloadCompleteReceiver downloadCompleteReceiver;

    /**
     * Sums each row's measured height plus the dividers between rows, so every row shows at once.
     * Example: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304. Returns false when no
     * adapter is set.
     */
    public static boolean setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return false;
        }
        int totalHeight = 0;
        int adapterCount = listAdapter.getCount();
        for (int size = 0; size < adapterCount; size++) {
            View listItem = listAdapter.getView(size, null, listView);
            // measure(0, 0) is unspecified in both dimensions, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    @Override
    public void onItemChanged(int adapterPosition) {
        downloadManager =  (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The position indexes the same list given to the adapter, so it maps to that row's
        // attachment.
        Uri uri = Uri.parse(attachments.get(adapterPosition).getDownload_link());

// Create request for android download manager
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        Long reference = downloadManager.enqueue(request);
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, and the application context must be a GlobalClass.
        this.activity = (FragmentActivity) activity;
        globalClass = (GlobalClass) getActivity().getApplicationContext();
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_download_attachment, container, false);
        downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        // This registration is paired with the unregister call in onDestroyView.
        activity.registerReceiver(downloadCompleteReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        headingView = (TextView) fragmentView.findViewById(R.id.textViewHeadingNameFragment);
        attachmentList = (ListView) fragmentView.findViewById(R.id.listView);
        headingText = getArguments().getString("headingFragment");
        headingView.setText(headingText);
        // The arguments must hold headingFragment and a serializable ArrayList of
        // Product_attachments under productAttachment. This list replaces the empty one set in the
        // field.
        attachments =  (ArrayList<Product_attachments>) getArguments().getSerializable("productAttachment");
        attachmentAdapter = new AttachmentAdapter(activity, R.layout.item_download, attachments);
        attachmentAdapter.setCallback(this);
        attachmentList.setAdapter(attachmentAdapter);
        // Runs after setAdapter because the method reads the list's adapter.
        setListViewHeightBasedOnChildren(attachmentList);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second onDestroyView from unregistering the receiver
        // again.
        if (downloadCompleteReceiver != null) {
            activity.unregisterReceiver(downloadCompleteReceiver);
            downloadCompleteReceiver = null;
        }
        if (attachmentAdapter != null) {
            attachmentAdapter.releaseReceiver();
        }
        super.onDestroyView();
    }
}
