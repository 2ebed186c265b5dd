/*
 * Inflates one onboarding page and fills it from int arguments. Glide loads IMAGE_ARG into the
 * image with an OnboardingImageListener that gets this fragment, whose public loading field is the
 * page's progress bar.
 */
package com.gartaren.remotrcloud.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.home.fragments.OnboardingImageListener;

import com.bumptech.glide.Glide;

import id.skyegrid.skyegrid.R;

/**
 * One onboarding page: the image, caption and message whose resource ids OnboardingPagerAdapter
 * puts in the arguments.
 */
public class OnboardingFragment extends Fragment {
    public ProgressBar loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        Bundle args = getArguments();
        loading = view.findViewById(R.id.onboarding_loading);
        // Arguments must be set before the view is created. TITLE_ARG and MESSAGE_ARG go to
        // setText(int), so they must be string resource ids, not text.
        Glide.with(this).load(args.getInt("IMAGE_ARG")).listener(new OnboardingImageListener(this))
                .into((ImageView) view.findViewById(R.id.onboarding_image));
        ((TextView) view.findViewById(R.id.onboarding_caption)).setText(args.getInt("TITLE_ARG"));
        ((TextView) view.findViewById(R.id.onboarding_message)).setText(args.getInt("MESSAGE_ARG"));
        return view;
    }
}
