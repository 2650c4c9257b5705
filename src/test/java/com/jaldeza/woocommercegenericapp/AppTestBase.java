package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import store.standin.StoreServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: one store stand-in per test class on a free loopback port, its seed data
 * reloaded and the app's store URL pointed at it before each test, and a bounded wait that idles the main looper while Volley's replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StoreServer store;

    @BeforeClass
    public static void startStore() throws Exception {
        store = StoreServer.start(0);
    }

    @AfterClass
    public static void stopStore() {
        store.stop();
    }

    @Before
    public void pointAppAtStore() throws Exception {
        store.reset();
        AppConstants.baseUrl = store.baseUrl();
        // This singleton keeps the first application's context, and every test has a new application.
        clearStatic("com.jaldeza.woocommercegenericapp.network.NetworkManager", "instance");
        // Sign-in and payment stand-ins start every test unpaid and signed out.
        com.paypal.android.sdk.payments.PaymentActivity.testPaid = false;
        com.google.android.gms.auth.api.signin.SignInHubActivity.testAccount = null;
        com.facebook.FacebookActivity.testUser = null;
        com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(null);
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * Replies still on their way belong to the test that asked: they are dropped, not shown in the next test. The
     * analytics trackers go too, so that the next test's application initialises its own as the app does at start.
     */
    @After
    public void dropPendingReplies() throws Exception {
        clearStatic("com.jaldeza.woocommercegenericapp.classes.AnalyticsTrackerManager", "instance");
        java.lang.reflect.Field field = NetworkManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        NetworkManager network = (NetworkManager) field.get(null);
        if (network != null) {
            network.getRequestQueue().cancelAll(request -> true);
            network.getRequestQueue().stop();
        }
    }

    private static void clearStatic(String className, String field) throws Exception {
        java.lang.reflect.Field instance = Class.forName(className).getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper until the condition holds; fails after the given seconds. */
    protected static void waitFor(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Turns the device's network on or off, as the app's connectivity checks see it. */
    protected static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    /** Idles the main looper once, for replies already delivered. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
