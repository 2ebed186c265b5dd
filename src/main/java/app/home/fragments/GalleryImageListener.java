/*
 * Glide listener for a gallery page image: once the image is ready it hides the page's progress
 * bar and placeholder, and a failed load changes nothing on the page.
 */
package app.home.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartaren.remotrcloud.fragments.GalleryPage;

public class GalleryImageListener implements RequestListener {
  public final GalleryPage page;

  public GalleryImageListener(GalleryPage page) {
    this.page = page;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource source,
          boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    ProgressBar loading = page.loading;
    // Each view is checked for null, since the page's views may not be set when Glide calls back.
    if (loading != null) {
      loading.setVisibility(View.GONE);
    }
    ImageView placeholder = page.placeholder;
    if (placeholder != null) {
      placeholder.setVisibility(View.GONE);
    }
    // Returning false lets Glide go on and put the drawable into the target as usual.
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target target,
          boolean isFirstResource) {
    // Returning false keeps Glide's default failure handling, and the progress bar and placeholder
    // stay visible.
    return false;
  }
}
