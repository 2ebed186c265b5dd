/*
 * Pager adapter for a fixed three-page onboarding sequence. The constructor builds one
 * OnboardingFragment per page up front, each carrying title, message and image resource ids as
 * arguments, and the pager hands them back by position.
 */
package app.home.rows;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gartaren.remotrcloud.fragments.OnboardingFragment;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.List;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);

        addPage(R.string.onboarding_page_0_caption, R.string.onboarding_page_0_message, R.drawable.onboarding_img_0);
        addPage(R.string.onboarding_page_1_caption, R.string.onboarding_page_1_message, R.drawable.onboarding_img_1);
        addPage(R.string.onboarding_page_2_caption, R.string.onboarding_page_2_message, R.drawable.onboarding_img_2);
    }

    /**
     * Each call appends a page at the end, so page order follows call order. The ids are stored
     * under TITLE_ARG, MESSAGE_ARG and IMAGE_ARG.
     */
    public final void addPage(int titleId, int messageId, int imageId) {
        Bundle args = new Bundle();
        args.putInt("TITLE_ARG", titleId);
        args.putInt("MESSAGE_ARG", messageId);
        args.putInt("IMAGE_ARG", imageId);

        Fragment fr = new OnboardingFragment();
        fr.setArguments(args);
        fragments.add(fr);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt fragment for a position every time rather than creating a new
        // one.
        return fragments.get(position);
    }
}
