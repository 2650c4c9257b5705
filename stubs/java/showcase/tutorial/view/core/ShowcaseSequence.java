// Replacement for MaterialShowcaseView's MaterialShowcaseSequence (the library is not served): shows its hints
// one after another, once per screen key; the key is stored in SharedPreferences when the last hint is closed,
// so later starts with that key show nothing.
package showcase.tutorial.view.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseSequence {
    static final String PREFS = "showcase_tutorial";

    private final Activity activity;
    private final String sequenceId;
    private final List<ShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private int next;

    public ShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public ShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        return addShowcaseView(new ShowcaseView.ShowcaseBuilder(activity)
                .setTarget(target).setContentText(content).setDismissText(dismissText).build());
    }

    public ShowcaseSequence addShowcaseView(ShowcaseView view) {
        items.add(view);
        return this;
    }

    public void start() {
        if (items.isEmpty() || prefs().getBoolean(sequenceId, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new ShowNextHint(this), config.delay);
    }

    void showNext() {
        if (activity.isFinishing()) {
            return;
        }
        if (next < items.size()) {
            items.get(next++).show(activity, new ShowNextHint(this));
        } else {
            prefs().edit().putBoolean(sequenceId, true).apply();
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the sequence's next hint, or records the sequence as seen after the last. */
    static final class ShowNextHint implements Runnable {
        final ShowcaseSequence sequence;

        ShowNextHint(ShowcaseSequence sequence) {
            this.sequence = sequence;
        }

        @Override
        public void run() {
            sequence.showNext();
        }
    }
}
