// Replacement for MaterialShowcaseView's hint overlay (the library is not served): a dimmed layer over the
// screen with a hint text under its target view and a dismiss word; tapping the word (or, when asked, anywhere)
// closes it.
package showcase.tutorial.view.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowcaseView extends FrameLayout {
    private final View target;
    private final LinearLayout hint;
    private Runnable onDismissed;

    ShowcaseView(Activity activity, View target, CharSequence content, CharSequence dismiss, boolean dismissOnTouch) {
        super(activity);
        this.target = target;
        // The whole screen is dimmed evenly with no cut-out around the target, unlike
        // MaterialShowcaseView, which clears a circle or rectangle over the target view.
        setBackgroundColor(0xCC000000);
        setClickable(true);
        hint = new LinearLayout(activity);
        hint.setOrientation(LinearLayout.VERTICAL);
        hint.setPadding(48, 24, 48, 24);
        TextView contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(18);
        contentView.setText(content);
        hint.addView(contentView);
        TextView dismissView = new TextView(activity);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setGravity(Gravity.END);
        dismissView.setPadding(0, 24, 0, 0);
        dismissView.setText(dismiss);
        dismissView.setOnClickListener(new DismissClick(this));
        hint.addView(dismissView);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (dismissOnTouch) {
            setOnClickListener(new DismissClick(this));
        }
    }

    /** Puts the hint over the activity's window, below its target, and runs onDismissed when closed. */
    void show(Activity activity, Runnable onDismissed) {
        this.onDismissed = onDismissed;
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // The hint always goes just below the target, even near the bottom of the screen,
            // unlike MaterialShowcaseView, which puts it above or below the target depending on
            // where the target lies.
            hint.setY(location[1] + target.getHeight());
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (onDismissed != null) {
                onDismissed.run();
            }
        }
    }

    /** Closes the hint it belongs to. */
    static final class DismissClick implements OnClickListener {
        final ShowcaseView view;

        DismissClick(ShowcaseView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.dismiss();
        }
    }

    public static class ShowcaseBuilder {
        private final Activity activity;
        private View target;
        private CharSequence content = "";
        private CharSequence dismiss = "";
        private boolean dismissOnTouch;

        public ShowcaseBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShowcaseBuilder setTarget(View target) {
            this.target = target;
            return this;
        }

        public ShowcaseBuilder setContentText(CharSequence text) {
            content = text;
            return this;
        }

        public ShowcaseBuilder setDismissText(CharSequence text) {
            dismiss = text;
            return this;
        }

        public ShowcaseBuilder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public ShowcaseView build() {
            return new ShowcaseView(activity, target, content, dismiss, dismissOnTouch);
        }
    }
}
