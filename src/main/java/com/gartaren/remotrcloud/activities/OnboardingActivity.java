/*
 * Runs a paged onboarding walkthrough with back and next buttons, a tab indicator and D-pad left
 * and right support. The buttons and the D-pad both drive onBack and onNext, while onPageSelected
 * updates the back visibility and the next label for each newly selected page. Finishing the last
 * page records ONBOARDING_SEEN in the injected preferences and closes the screen. Pressing back
 * instead closes the whole affinity.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.RemotrCloud;

import app.ui.listeners.BaseCloudActivity;
import app.home.rows.OnboardingPagerAdapter;
import app.di.DaggerAppComponent;
import app.streaming.session.InGameOnboardingPrefs;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

public class OnboardingActivity extends BaseCloudActivity implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    public TabLayout indicator;

    public Button back;

    public Button next;

    public Unbinder unbinder;

    public PagerAdapter adapter;

    @Inject
    public InGameOnboardingPrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((DaggerAppComponent) ((RemotrCloud) getApplication()).getComponent())
            .onboardingInjector
            .injectMembers(this);

        // The layout is set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_onboarding);

        unbinder = ButterKnife.bind(this);

        // With autoRefresh true the indicator follows adapter changes, so the tabs appear once the
        // adapter is set two lines later.
        indicator.setupWithViewPager(viewPager, true);
        adapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Views are unbound before the superclass teardown.
        unbinder.unbind();
        super.onDestroy();
    }

    public void onBack() {
        int currentPage = viewPager.getCurrentItem();
        if (currentPage > 0)
            viewPager.setCurrentItem(currentPage - 1);
    }

    public void onNext() {
        int currentPage = viewPager.getCurrentItem();

        // With three pages, pages 0 and 1 move forward while page 2 saves the flag and finishes;
        // apply writes asynchronously, so finish does not wait for it.
        if (currentPage < adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentPage + 1);
        } else if (currentPage == adapter.getCount() - 1) {
            preferences.prefs.edit().putBoolean("ONBOARDING_SEEN", true).apply();
            finish();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE rather than GONE keeps the back button's space, so the layout does not shift
        // on the first page.
        if (position == 0)
            back.setVisibility(View.INVISIBLE);
        else
            back.setVisibility(View.VISIBLE);

        if (position == (adapter.getCount() - 1))
            next.setText(getString(R.string.got_it));
        else
            next.setText(getString(R.string.next));
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onBackPressed() {
        // Back closes this activity and those below it in the task with the same affinity, rather
        // than returning to the previous screen.
        finishAffinity();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events for left and right are consumed; their key-up events and all other
        // keys go to the default handling.
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            if (event.getKeyCode()==KeyEvent.KEYCODE_DPAD_RIGHT) {
                onNext();
                updateNextFocus();
                return true;
            } else if (event.getKeyCode()==KeyEvent.KEYCODE_DPAD_LEFT) {
                onBack();
                updateNextFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Elsewhere next loses focus, so it does not hold focus while the user moves between pages.
     */
    public final void updateNextFocus() {
        // Focus goes to "Got it" on the last page.
        if(viewPager.getCurrentItem() == adapter.getCount() - 1) {
            next.requestFocus();
        } else {
            next.clearFocus();
        }
    }
}
