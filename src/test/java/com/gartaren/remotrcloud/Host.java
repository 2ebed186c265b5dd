/*
 * Test harness shared by the app tests. It starts BackendServer on a free loopback port and, in
 * its static block, points the backend URL, Steam API URL and ping port properties at it, so a
 * test must touch Host before the app reads those properties. start and follow build activities
 * from intents the way the system would. idleUntil and settle spin the main looper while work
 * finishes on other threads, and visibleTexts and screenshot read a screen back.
 */
package com.gartaren.remotrcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app as the system would under Robolectric: the stand-in backend on loopback, the
 * launcher, then each screen that the last one started.
 */
public final class Host {
    /**
     * Port 0 lets the system pick a free port; url() gives the address actually bound, which the
     * static block reads.
     */
    public static final BackendServer BACKEND = BackendServer.start(0);

    static {
        // Static initialisers run in textual order, so BACKEND has already started here.
        System.setProperty("backend.url", BACKEND.url());
        System.setProperty("steam.api.url", BACKEND.url());
        // The ping target (http://{ip}:{port}) is the stand-in backend too.
        System.setProperty("ping.port", String.valueOf(java.net.URI.create(BACKEND.url()).getPort()));
    }

    /**
     * Only static helpers; never instantiated.
     */
    private Host() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Twenty seconds in all before the wait fails.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs whatever has been posted to the main thread, such as delivered answers,
            // before the condition is checked. A condition that is already met therefore returns
            // at once without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep lets background threads make progress between polls; an interrupt
                // fails the test rather than being swallowed.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request has reached the backend for a moment. */
    public static void settle() {
        // seen starts at -1, which no request count equals, so the first poll records the count
        // and starts the quiet clock.
        int[] seen = {-1};
        long[] quietSince = {0};
        idleUntil(() -> {
            int now = BACKEND.requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            // True once 300 ms pass with the count unchanged. Steady traffic keeps resetting the
            // clock until idleUntil's 20-second limit fails the test.
            return System.currentTimeMillis() - quietSince[0] > 300;
        });
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity also takes the intent off the shadow's list, so each started
        // activity is followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        // ButterKnife blocks clicks until a posted runnable runs; Robolectric drops it when a test
        // ends, so a screen opened later would ignore its first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        try {
            // The intent must name its component, since the class is loaded by that name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Walks the view tree depth-first from the decor view, in child order.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden parts of a
        // screen add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a view that was never measured still gets a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
