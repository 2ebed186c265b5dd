/*
 * Finishes a Steam link once the player-summaries lookup returns: it chooses a display name,
 * stores persona and ID through completeLink, and PATCHes the Steam ID to the account API. For an
 * unresolved or non-public profile it also shows a dialog that its OK button closes.
 */
package app.streaming.session;

import com.android.volley.Response;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.gartaren.remotrcloud.models.DefaultResponseModel;
import com.gartaren.remotrcloud.models.SteamIdUpdateRequestModel;
import com.gartaren.remotrcloud.models.SteamPlayer;
import com.gartaren.remotrcloud.models.SteamPlayerSummariesResponse;

import app.network.GsonPatchRequest;
import id.skyegrid.skyegrid.R;

public class SteamLookupSuccessCallback implements Response.Listener<SteamPlayerSummariesResponse> {

  public SteamLookupSuccessCallback(SteamAccountManager steamAccountManager, String steamId, Activity activity, SteamAccountManager.SteamLinkListener linkListener) {
    this.steamAccountManager = steamAccountManager;
    this.steamId = steamId;
    this.activity = activity;
    this.linkListener = linkListener;
  }

  @Override
  public void onResponse(SteamPlayerSummariesResponse response) {
    String personaName = null;
    if (response != null && response.getResponse() != null && response.getResponse().getPlayers() != null) {
      // If several players match, the last one's persona wins; a null response, an empty list or
      // no public match leaves personaName null.
      for (SteamPlayer player : response.getResponse().getPlayers()) {
        // 3 = public community profile
        if (player.getSteamId().equals(steamId) && player.getCommunityVisibilityState() == 3) {
          personaName = player.getPersonaName();
        }
      }
    }

    boolean privateSteamId = false;
    // A null name means the profile is treated as private: the link still completes, under a
    // placeholder name from resources.
    if (personaName == null) {
      privateSteamId = true;
      personaName = activity.getString(R.string.steam_account_private_name);
    }
    // The local link is stored and reported before the server PATCH, so the UI updates even if
    // that request later fails.
    SteamAccountManager.completeLink(steamAccountManager, activity, linkListener, personaName, steamId);
    SteamIdUpdateRequestModel requestModel = new SteamIdUpdateRequestModel();
    requestModel.setSteamId(steamId);
    GsonPatchRequest<SteamIdUpdateRequestModel, DefaultResponseModel> request = steamAccountManager.steamIdApi.updateSteamId(requestModel, new SteamIdUpdateSuccessCallback(this), new SteamIdUpdateErrorCallback(this));
    steamAccountManager.queue.add(request);
    if (privateSteamId) {
      Activity activity = this.activity;
      // The dialog is shown only while the activity is alive; the private-account link has been
      // stored regardless.
      if (!activity.isDestroyed() && !activity.isFinishing()) {
        View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_steam_account_private_connected, null);
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        ((Button) layoutView.findViewById(R.id.ok_button)).setOnClickListener(new DismissDialogListener(dialog));
        dialog.setView(layoutView);
        dialog.show();
      }
    }
  }

  public final String steamId;
  public final SteamAccountManager.SteamLinkListener linkListener;
  public final Activity activity;
  public final SteamAccountManager steamAccountManager;
}
