/*
 * Routes a debounced click on the onboarding back control to the activity's onBack step.
 */
package app.ui.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.gartaren.remotrcloud.activities.OnboardingActivity;
import com.gartaren.remotrcloud.activities.OnboardingActivity_ViewBinding;

public class OnboardingBackClickListener extends DebouncingOnClickListener {
    public final OnboardingActivity activity;


    /**
     * The Butter Knife view binding argument is accepted but only the activity reference is kept.
     */
    public OnboardingBackClickListener(OnboardingActivity_ViewBinding target, OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBack();

    }
}
