// Stand-in for the Zendesk SDK's zendesk.commonui.AlmostRealProgressBar, which no registry serves: a
// plain horizontal progress bar whose saved state and steps can be parcelled.
package zendesk.commonui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import zendesk.commonui.internal.AlmostRealProgressBarStateCreator;
import zendesk.commonui.internal.AlmostRealProgressBarStepCreator;

public class AlmostRealProgressBar extends ProgressBar {

    public AlmostRealProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** One stretch of fake progress: move to {@code progress} over {@code durationMillis}. */
    public static class Step implements Parcelable {
        public static final Parcelable.Creator<Step> CREATOR = new AlmostRealProgressBarStepCreator();

        public final int progress;
        public final long durationMillis;

        public Step(Parcel in) {
            progress = in.readInt();
            durationMillis = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(progress);
            dest.writeLong(durationMillis);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class State extends View.BaseSavedState {
        public static final Parcelable.Creator<State> CREATOR = new AlmostRealProgressBarStateCreator();

        public final int progress;

        public State(Parcel in, ClassLoader loader) {
            super(in, loader);
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
        }
    }
}
