/*
 * Builds a vertical list of countdown banners from the fragment arguments and keeps each row's
 * timer text current. onCreateView inflates one row per banner and stores that row's timer view in
 * timers at the same index as the banner in banners, then calls updateTimers. updateTimers works
 * out the seconds left for each banner and reschedules itself through CountdownTickTask every
 * second while any banner is still running. Once none is running, it asks an EventHandler activity
 * to hide the section by its position. The two lists must stay index-aligned for the timers to
 * match their banners.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.EventHandler;
import com.jaldeza.woocommercegenericapp.models.home.CountdownBanner;
import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Home section of banners that run until a time the store sets ("upto_time", "yyyy-MM-dd HH:mm:ss"), each
 * with a ticking countdown. When every banner has run out, the activity hides the section
 * (EventHandler "hide" with "fragmentPosition").
 */
public class CountdownBannerFragment extends Fragment {

    private Context context;
    int position;
    /**
     * Parallel to timers: timers.get(i) shows the countdown of banners.get(i).
     */
    final ArrayList<CountdownBanner> banners = new ArrayList<>();
    final ArrayList<TextView> timers = new ArrayList<>();
    View rootView;
    /**
     * No time zone is set, so end times are read in the device's default zone; Locale.US fixes how
     * the digits are parsed.
     */
    static final SimpleDateFormat END_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(R.layout.countdown_banner_layout, container, false);
        position = getArguments().getInt("fragmentPosition");
        String heading = getArguments().getString("heading");
        // Both lists are cleared before refilling, so a re-created view does not append a second
        // set and shift the index pairing.
        banners.clear();
        timers.clear();
        // Unchecked cast: the argument must be an ArrayList of CountdownBanner.
        banners.addAll((ArrayList<CountdownBanner>) getArguments().getSerializable("countdownBannersList"));
        int deviceWidth = getArguments().getInt("deviceWidth");

        TextView headingTextView = (TextView) rootView.findViewById(R.id.countdown_banner_heading_tv);
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        // A blank heading hides its whole frame rather than leaving an empty coloured bar.
        if (heading.trim().isEmpty()) {
            FrameLayout headingFrameLayout = (FrameLayout) rootView.findViewById(R.id.countdown_banner_heading_frame_layout);
            headingFrameLayout.setVisibility(View.GONE);
        } else {
            headingTextView.setText(heading.toUpperCase());
        }

        LinearLayout list = (LinearLayout) rootView.findViewById(R.id.countdown_banner_list);
        for (CountdownBanner banner : banners) {
            View item = LayoutInflater.from(context).inflate(R.layout.countdown_banner_single_item_layout, list, false);
            ImageView imageView = (ImageView) item.findViewById(R.id.countdown_banner_iv);
            // Each image is half the device width tall, e.g. 1080 gives 540.
            imageView.getLayoutParams().height = deviceWidth / 2;
            Picasso.with(context).load(banner.getSrc()).error(R.drawable.error).into(imageView);
            TextView headingView = (TextView) item.findViewById(R.id.countdown_banner_item_heading_tv);
            // Falls back to the banner title when the banner heading is null or blank.
            headingView.setText(banner.getBannerHeading() != null && !banner.getBannerHeading().trim().isEmpty()
                    ? banner.getBannerHeading() : banner.getTitle());
            TextView timer = (TextView) item.findViewById(R.id.countdown_banner_timer_tv);
            timer.setBackgroundColor(CommonMethods.parseColorSafe(banner.getTimerBackgroundColor()));
            timer.setTextColor(CommonMethods.parseColorSafe(banner.getTimerTextColor()));
            timers.add(timer);
            item.setOnClickListener(new CountdownBannerClickListener(this, banner));
            list.addView(item);
        }
        // The first call paints the timers at once instead of a second later.
        updateTimers();
        return rootView;
    }

    /**
     * Shows the time left on each banner and ticks again a second later; when all have run out the
     * section is hidden.
     */
    void updateTimers() {
        // Whole seconds since the epoch, to match the parsed end time divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        boolean running = false;
        for (int i = 0; i < banners.size(); i++) {
            long left;
            try {
                // Surrounding whitespace is trimmed; an end time that cannot be parsed counts as
                // zero seconds left, so that banner is treated as expired.
                left = END_TIME.parse(banners.get(i).getUptoTime().trim()).getTime() / 1000 - now;
            } catch (ParseException e) {
                left = 0;
            }
            if (left > 0) {
                running = true;
                // Example: left = 90061 gives 90061 / 86400 = 1 day, 3661 / 3600 = 1 hour, 61 / 60
                // = 1 minute and 1 second, shown as "1d 01:01:01".
                timers.get(i).setText(String.format(Locale.US, "%dd %02d:%02d:%02d",
                        left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60));
            } else {
                // Expired banners show no day part.
                timers.get(i).setText("00:00:00");
            }
        }
        // Any banner still running keeps the tick going. Otherwise, including when the list is
        // empty, the section is hidden, but only if the activity implements EventHandler; if it
        // does not, nothing happens.
        if (running) {
            // Each tick posts a new task on the root view, and that task only calls back while the
            // fragment is added.
            rootView.postDelayed(new CountdownTickTask(this), 1000);
        } else if (getActivity() instanceof EventHandler) {
            ((EventHandler) getActivity()).handleEvent("hide", Integer.valueOf(position));
        }
    }
}
