/*
 * Starts the personal-data download only when write-external-storage permission is already
 * granted; otherwise asks the user for it.
 */
package com.jaldeza.woocommercegenericapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class StoragePermissionClickListener implements View.OnClickListener{
    final OrderHistoryActivity activity;
    StoragePermissionClickListener(OrderHistoryActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // Checks the permission for this app's own package name.
        int hasWriteExternalStoragePermission = activity.context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.context.getPackageName());
        if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            activity.downloadGdprData();
        } else {
            // The download does not start in this branch; the grant result comes back to the
            // activity under request code 1001.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }
}
