package com.dalvilin.factoryApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: waiting for the app's own threads, and a logged-in account. */
public final class Screens {
    /** The seed account of the stand-in server (13800000000 / 123456). */
    public static final String SEED_ACCOUNT = "AC2016050100001";

    private Screens() {
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the screen", done.getAsBoolean());
    }

    /** Stores the account id where the app keeps the logged-in user (preferences "test", "userid"). */
    public static void logIn(String accountId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
                .edit().putString("userid", accountId).commit();
    }
}
