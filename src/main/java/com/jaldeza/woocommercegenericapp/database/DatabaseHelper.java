/*
 * SQLite asset helper for the app database, version 3, kept in the app-specific external files
 * directory.
 */
package com.jaldeza.woocommercegenericapp.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

    public DatabaseHelper(Context context) {
        super(context, "prestashopgeneric_mobile_app.db",
                context.getExternalFilesDir(null).getAbsolutePath(), null, 3);

    }

}
