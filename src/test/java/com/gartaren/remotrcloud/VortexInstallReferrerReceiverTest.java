package com.gartaren.remotrcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartaren.remotrcloud.activities.RegisterActivity;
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
        shadowOf(Looper.getMainLooper()).idle();

        Activity register = Host.start(new Intent(app, RegisterActivity.class));
        String email = "referred" + System.nanoTime() + "@example.com";
        ((EditText) register.findViewById(R.id.first_page_edit_text)).setText(email);
        register.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) register.findViewById(R.id.second_page_edit_text)).setText("secret123");
        register.findViewById(R.id.execute_button).performClick();

        Host.idleUntil(() -> Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals("/users") && r.body.contains(email)));
        BackendServer.Recorded sent = Host.BACKEND.requests().stream().filter(r -> r.body.contains(email)).findFirst().get();
        assertEquals("utm_source=friend", JsonParser.parseString(sent.body).getAsJsonObject().get("referrer").getAsString());
    }
}
