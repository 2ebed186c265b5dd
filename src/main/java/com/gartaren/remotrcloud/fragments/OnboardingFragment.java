package com.gartaren.remotrcloud.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import id.skyegrid.skyegrid.R;

/**
 * One onboarding page: the image, caption and message whose resource ids OnboardingPagerAdapter
 * puts in the arguments.
 */
public class OnboardingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        Bundle args = getArguments();
        ((ImageView) view.findViewById(R.id.onboarding_image)).setImageResource(args.getInt("IMAGE_ARG"));
        ((TextView) view.findViewById(R.id.onboarding_caption)).setText(args.getInt("TITLE_ARG"));
        ((TextView) view.findViewById(R.id.onboarding_message)).setText(args.getInt("MESSAGE_ARG"));
        return view;
    }
}
