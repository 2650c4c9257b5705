/*
 * Fetches a logo image from a URL off the main thread and then, on the main thread, puts it on the
 * main screen's action bar and clears the home title text. If applying the logo throws, the title
 * falls back to the localized home label instead.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import java.io.InputStream;
import java.net.URL;

class LogoLoadTask extends AsyncTask<String, Void, Drawable> {
    final MainActivity activity;

    LogoLoadTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    protected Drawable doInBackground(String... args) {
        Drawable drawable = null;
        try {
            URL url = new URL(args[0]);
            InputStream inputStream = url.openStream();
            try {
                drawable = Drawable.createFromStream(inputStream, null);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        try {
            activity.getSupportActionBar().setDisplayUseLogoEnabled(true);
            activity.getSupportActionBar().setLogo(result);
            // The title is blanked so the logo takes its place.
            activity.homeTitleText.setText("");
        } catch (Exception e) {
            Log.d("TAG", e.toString());
            e.printStackTrace();
            // This fallback text is shown when the logo cannot be set on the action bar.
            activity.homeTitleText.setText(CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_home));
        }

    }

}
