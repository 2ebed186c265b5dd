/*
 * Builds one gallery page from its arguments. It sizes the placeholder, then starts two Glide
 * loads: the thumbnail into the placeholder and the full screenshot into the image. Only the
 * screenshot load gets a GalleryImageListener, which receives this fragment.
 */
package com.gartaren.remotrcloud.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import app.home.fragments.GalleryImageListener;

import id.skyegrid.skyegrid.R;

/**
 * One gallery screenshot: the thumbnail shows in the placeholder (the shared element) until the
 * full image has loaded.
 */
public class GalleryPage extends Fragment {

    public ProgressBar loading;
    public ImageView placeholder;
    public ImageView image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery_page, container, false);
        loading = root.findViewById(R.id.loading);
        placeholder = root.findViewById(R.id.placeholder);
        image = root.findViewById(R.id.image);

        Bundle args = getArguments();
        int width = args.getInt("PLACEHOLDER_WIDTH");
        int height = args.getInt("PLACEHOLDER_HEIGHT");
        // Sizes are applied only when both are positive. A missing argument reads as 0 and leaves
        // the layout's own size in place.
        if (width > 0 && height > 0) {
            placeholder.getLayoutParams().width = width;
            placeholder.getLayoutParams().height = height;
        }
        // Glide.with(this) ties both requests to this fragment's lifecycle, so they are cleared
        // when it is destroyed.
        Glide.with(this).load(args.getString("THUMBNAIL_URL")).into(placeholder);
        Glide.with(this).load(args.getString("SCREENSHOT_URL")).listener(new GalleryImageListener(this)).into(image);
        return root;
    }
}
