/*
 * Walks the onboarding pager that the dashboard opens, checking its three pages, back and next
 * navigation, and that ONBOARDING_SEEN in the default shared preferences turns true only when the
 * last page's button is pressed. Reaching the last page alone leaves the flag false.
 */
package com.gartaren.remotrcloud.activities;

import static com.gartaren.remotrcloud.activities.RegisterActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.gartaren.remotrcloud.Host;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Test
    public void threePagesThenGotItIsRemembered() {
        DashboardActivity dashboard = WelcomeActivityTest.dashboard();
        OnboardingActivity onboarding = (OnboardingActivity) Host.follow(dashboard);
        assertEquals(3, onboarding.adapter.getCount());
        assertTrue(Host.visibleTexts(onboarding).contains(onboarding.getString(R.string.onboarding_page_0_caption)));
        // Back is invisible on the first page because there is nothing to return to.
        assertEquals(View.INVISIBLE, onboarding.back.getVisibility());

        click(onboarding, R.id.button_next);
        click(onboarding, R.id.back_button);
        assertEquals(0, onboarding.viewPager.getCurrentItem());
        click(onboarding, R.id.button_next);
        click(onboarding, R.id.button_next);
        assertEquals(2, onboarding.viewPager.getCurrentItem());
        // On the last page the next button reads got_it, but the flag is still unset until it is
        // pressed.
        assertEquals(onboarding.getString(R.string.got_it), onboarding.next.getText().toString());
        assertTrue(Host.visibleTexts(onboarding).contains(onboarding.getString(R.string.onboarding_page_2_caption)));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("ONBOARDING_SEEN", false));

        // Pressing Got it both finishes the screen and records the flag.
        click(onboarding, R.id.button_next);
        assertTrue(onboarding.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("ONBOARDING_SEEN", false));
    }
}
