/*
 * Rebuilds AlmostRealProgressBar.Step from a Parcel by handing the whole parcel to Step's
 * constructor, and allocates Step arrays whose slots all start as null.
 */
package zendesk.commonui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import zendesk.commonui.AlmostRealProgressBar;

final public class AlmostRealProgressBarStepCreator implements Parcelable.Creator<AlmostRealProgressBar.Step> {
    public AlmostRealProgressBar.Step createFromParcel(Parcel source) {
        return new AlmostRealProgressBar.Step(source);
    }

    public AlmostRealProgressBar.Step[] newArray(int size) {
        return new AlmostRealProgressBar.Step[size];
    }
}
