/*
 * Stores the broadcast's referrer extra under INSTALL_REF in the default shared preferences,
 * overwriting any earlier value. A missing extra puts null, which removes the key.
 */
package com.gartaren.remotrcloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class VortexInstallReferrerReceiver extends BroadcastReceiver {

	public VortexInstallReferrerReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String referrer = intent.getStringExtra("referrer");
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// apply writes in the background, so onReceive returns without waiting for disk.
		sharedPref.edit().putString("INSTALL_REF", referrer).apply();
	}
}
