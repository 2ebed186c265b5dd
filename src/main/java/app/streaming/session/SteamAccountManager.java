/*
 * Links and unlinks a Steam account for the signed-in session. startLogin launches
 * SteamLoginActivity and remembers the request code; the hosting activity must forward
 * onActivityResult, which on success queues a player-summaries lookup tagged "Steam" whose
 * callbacks either finish the link through completeLink or call showApiError. unlinkSteamAccount
 * clears the stored Steam ID locally and PATCHes an empty ID to the server.
 */
package app.streaming.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.gartaren.remotrcloud.activities.SteamLoginActivity;
import com.gartaren.remotrcloud.models.DefaultResponseModel;
import com.gartaren.remotrcloud.models.SteamIdUpdateRequestModel;

import javax.inject.Inject;

import app.account.AccountManager;
import app.network.GsonPatchRequest;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;
import id.skyegrid.skyegrid.R;

public class SteamAccountManager {
  @Inject
  public SteamAccountManager(AccountManager session, RequestQueue queue, RequestFactory steamIdApi, SteamRequestFactory steamLoginApi) {
    this.session = session;
    this.queue = queue;
    this.steamIdApi = steamIdApi;
    this.steamLoginApi = steamLoginApi;
  }

  public void unlinkSteamAccount(Context context) {
    // Toast duration 0 is Toast.LENGTH_SHORT; the local ID is cleared before the request is sent,
    // whatever the server answers.
    Toast.makeText(context, R.string.steam_account_unlinked, 0).show();
    session.setSteamId("");
    SteamIdUpdateRequestModel requestModel = new SteamIdUpdateRequestModel();
    requestModel.setSteamId("");
    GsonPatchRequest<SteamIdUpdateRequestModel, DefaultResponseModel> request = steamIdApi.updateSteamId(requestModel, new SteamUnlinkSuccessCallback(this), new SteamUnlinkErrorCallback(this));
    queue.add(request);
  }

  public void startLogin(Activity activity, int requestCode) {
    // Must be set before the result arrives; onActivityResult ignores every result while it is
    // null.
    this.pendingRequestCode = requestCode;
    activity.startActivityForResult(new Intent(activity, SteamLoginActivity.class), requestCode);
  }

  public final void showApiError(Activity activity) {
    if (!activity.isDestroyed() && !activity.isFinishing()) {
      Toast.makeText(activity, R.string.steam_api_error, 0).show();
    }
  }

  /**
   * Called by SteamLookupSuccessCallback; persona and ID are stored before the listener runs, so
   * onSteamLinked can read the new values.
   */
  public static void completeLink(SteamAccountManager steamAccountManager, Activity activity, SteamLinkListener linkListener, String personaName, String steamId) {
    steamAccountManager.session.setSteamPersona(personaName);
    steamAccountManager.session.setSteamId(steamId);
    linkListener.onSteamLinked();
    Toast.makeText(activity, R.string.steam_account_linked, 0).show();
  }

  public boolean onActivityResult(Activity activity, SteamLinkListener linkListener, int requestCode, int resultCode, Intent data) {
    // The null check comes first because comparing requestCode with the Integer unboxes it;
    // returning true means the result was consumed.
    if (this.pendingRequestCode == null) {
      return false;
    } else {
      if (requestCode == this.pendingRequestCode) {
        switch (resultCode) {
          case Activity.RESULT_OK:
            // RESULT_OK without a steam_id extra is still consumed but sends no lookup.
            if (data != null && data.hasExtra("steam_id")) {
              String steamId = data.getStringExtra("steam_id");
              Request request = steamLoginApi.getPlayerSummaries(steamId, new SteamLookupSuccessCallback(this, steamId, activity, linkListener), new SteamLookupErrorCallback(this, activity));
              request.setTag("Steam");
              queue.add(request);
            }
            return true;

          case Activity.RESULT_CANCELED:
            // Cancelling the login clears any stored Steam ID.
            session.setSteamId("");
            return true;

          default:
            break;
        }
      }
      return false;
    }
  }

  public RequestFactory steamIdApi;
  public SteamRequestFactory steamLoginApi;
  public AccountManager session;
  public RequestQueue queue;
  public Integer pendingRequestCode = null;

  public interface SteamLinkListener {
    void onSteamLinked();
  }
}
