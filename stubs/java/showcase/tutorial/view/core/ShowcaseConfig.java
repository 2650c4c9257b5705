// Replacement for MaterialShowcaseView's ShowcaseConfig (the library is not served): settings shared by the
// hints of one sequence; only the delay before the first hint is used.
package showcase.tutorial.view.core;

public class ShowcaseConfig {
    long delay;

    public void setDelay(long delayMillis) {
        delay = delayMillis;
    }
}
