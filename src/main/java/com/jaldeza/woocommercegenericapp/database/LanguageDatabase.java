/*
 * Static helpers over the language_details table, which stores translated texts keyed by unique
 * key and ISO language code. Each call opens its own helper and database and closes them
 * afterwards, so no connection is held between calls. To refresh a language, delete its rows by
 * ISO code and then insert the new translations; lookups then read one translated text per key.
 */
package com.jaldeza.woocommercegenericapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.language.Translated_texts;
import com.vipspar.androidapp.R;

public class LanguageDatabase {

    /**
     * Opens the database once and closes it right away, so the file is created or upgraded before
     * later calls.
     */
    public static void openDatabase(Context context) {
        SQLiteAssetHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.close();
    }

    public static void deleteByIsoCode(Context context, String isoCode) {
        SQLiteAssetHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        String selectQuery = "delete from language_details where iso_code=?;";
        // Removes every translation row for one language.
        db.execSQL(selectQuery, new Object[]{isoCode});
        db.close();
        helper.close();
    }

    /**
     * Inserts all rows in a single transaction.
     */
    public static void insertTranslations(Context context, Translated_texts[] translatedTexts) {
        SQLiteAssetHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        for (Translated_texts translatedText : translatedTexts) {
            try {
                ContentValues values = toContentValues(translatedText);
                db.insertOrThrow("language_details", null, values);
            } catch (Exception e) {
                Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();

    }


    /**
     * Returns the translated text for a key and language. The result is empty when the ISO code is
     * null or empty, when no row matches, or when anything throws.
     */
    public static String getTranslatedText(Context context, String uniqueKey, String isoCode) {
        String name = "";
        SQLiteAssetHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            if (isoCode == null || isoCode.isEmpty()) {
                return name;
            }
            // The key is compared without regard to case, while the ISO code must match exactly.
            // If several rows match, the first one wins.
            String selectQuery = "select * from language_details where lower(id_lang) = lower(?) AND iso_code = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{uniqueKey, isoCode});
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                name = cursor.getString(cursor.getColumnIndex("translated_text"));
            }
            cursor.close();

        } catch (Throwable e) {
            // any failure falls back to the empty text
        } finally {
            db.close();
        }
        return name;
    }


    /**
     * Maps a translation model onto the table's three columns.
     */
    public static ContentValues toContentValues(Translated_texts t) {
        ContentValues values = new ContentValues();
        values.put("id_lang", t.getUnique_key());
        values.put("iso_code", t.getIso_code());
        values.put("translated_text", t.getTrans_text());
        return values;
    }

}
