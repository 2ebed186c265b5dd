/*
 * Glide listener for the onboarding image: hides the fragment's loading indicator when the image
 * is ready and leaves it showing if loading fails.
 */
package app.home.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartaren.remotrcloud.fragments.OnboardingFragment;

public class OnboardingImageListener implements RequestListener {
  public final OnboardingFragment fragment;

  public OnboardingImageListener(OnboardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource source,
          boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    // There is no null check here, so the loading view must already be bound when Glide calls
    // back.
    fragment.loading.setVisibility(View.GONE);
    // Returning false lets Glide still set the drawable on its target.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target target,
          boolean isFirstResource) {
    return false;
  }
}
