/*
 * Base for the app's support fragments: gives access to the dependency graph held by the
 * application object, plus a Volley queue that member injectors fill.
 */
package app.home.fragments;

import android.support.v4.app.Fragment;

import com.gartaren.remotrcloud.RemotrCloud;

import app.di.AppComponent;

import javax.inject.Inject;

public abstract class BaseAppFragment extends Fragment {
    @Inject public com.android.volley.RequestQueue requestQueue;

    /**
     * Only valid while attached, because getActivity() is null before attach and after detach. The
     * cast expects the app's own application class.
     */
    public AppComponent getAppComponent() {
        return ((RemotrCloud) getActivity().getApplication()).getComponent();
    }
}
