package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import store.standin.StoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: surefire's name patterns pass it by): does the host's part and no more. It starts
 * the store stand-in on a free loopback port, points the app's store URL at it, launches the manifest's launcher
 * activity under Robolectric, follows each screen the app opens, writes each as a PNG under target/screens/ and
 * prints the texts it shows. Run: {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final int MAX_SCREENS = 6;
    private static final long SETTLE_MILLIS = 6000;

    @Test
    public void start() throws Exception {
        StoreServer store = StoreServer.start(0);
        try {
            AppConstants.baseUrl = store.baseUrl();
            System.out.println("store stand-in at " + store.baseUrl());
            Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
                next = settle(activity);
                String name = String.format("%02d-%s", screen, type.getSimpleName());
                writePng(activity, new File(dir, name + ".png"));
                System.out.println("== " + name + " (target/screens/" + name + ".png)");
                for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                    System.out.println("   " + text);
                }
            }
        } finally {
            store.stop();
        }
    }

    /** Idles the main looper while replies arrive; returns the next screen the app starts, if any. */
    private static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // Let the screen finish what it shows before it is left.
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
