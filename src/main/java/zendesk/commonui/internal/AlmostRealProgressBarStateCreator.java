/*
 * Rebuilds AlmostRealProgressBar.State from a Parcel through State's two-argument constructor,
 * passing null as the second argument, and allocates State arrays whose slots all start as null.
 */
package zendesk.commonui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import zendesk.commonui.AlmostRealProgressBar;

public final class AlmostRealProgressBarStateCreator implements Parcelable.Creator<AlmostRealProgressBar.State> {
    public AlmostRealProgressBar.State createFromParcel(Parcel source) {
        return new AlmostRealProgressBar.State(source, null);
    }

    public AlmostRealProgressBar.State[] newArray(int size) {
        return new AlmostRealProgressBar.State[size];
    }
}
