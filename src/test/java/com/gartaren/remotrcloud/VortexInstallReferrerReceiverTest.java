/*
 * Checks that an install referrer broadcast before registration is stored and later sent as the
 * referrer field of the user-creation request. The broadcast is processed by idling the main
 * looper. A registration is then filled in and submitted through RegisterActivityTest's helpers.
 * The backend's recorded requests are then searched for the one carrying this test's unique email.
 */
package com.gartaren.remotrcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gartaren.remotrcloud.activities.RegisterActivity;
import com.gartaren.remotrcloud.activities.RegisterActivityTest;
import com.google.gson.JsonParser;

import backend.BackendServer;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VortexInstallReferrerReceiverTest {
    @Test
    public void storedReferrerGoesWithTheRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        // The store's referrer broadcast, sent to the app as the store does.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=friend"));
        // Receivers run on the main looper, so idling it makes the receiver store the referrer
        // before registration starts.
        shadowOf(Looper.getMainLooper()).idle();

        RegisterActivity register = (RegisterActivity) Host.start(new Intent(app, RegisterActivity.class));
        // nanoTime makes the address unique, so the request can be found by it in the backend log
        // that all tests share.
        String email = "referred" + System.nanoTime() + "@example.com";
        RegisterActivityTest.fill(register, email, "secret123");
        RegisterActivityTest.click(register, R.id.execute_button);

        Host.idleUntil(() -> Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals("/users") && r.body.contains(email)));
        BackendServer.Recorded sent = Host.BACKEND.requests().stream().filter(r -> r.body.contains(email)).findFirst().get();
        // The body is parsed as JSON and its referrer must equal the broadcast's extra unchanged.
        assertEquals("utm_source=friend", JsonParser.parseString(sent.body).getAsJsonObject().get("referrer").getAsString());
    }
}
