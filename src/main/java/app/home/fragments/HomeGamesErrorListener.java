/*
 * Volley error callback for the home games request, which shows the check-internet-connection
 * message on the home fragment's status panel whatever the error is.
 */
package app.home.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import id.skyegrid.skyegrid.R;

public class HomeGamesErrorListener implements Response.ErrorListener {

  public final HomeFragment homeFragment;

  public HomeGamesErrorListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override public void onErrorResponse(VolleyError error) {
    HomeFragment.getStatusView(homeFragment).showError(homeFragment.getString(R.string.check_internet_connection));
  }
}
