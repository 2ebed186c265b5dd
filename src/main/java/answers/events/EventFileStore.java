package answers.events;

import android.content.Context;

import java.io.IOException;

public class EventFileStore extends f.a.a.a.a.d.c_2<Events> {
    public f.a.a.a.a.g.b_2 settings;

    public EventFileStore(Context context, EventTransform jsonTransform, f.a.a.a.a.b.A currentTimeProvider, f.a.a.a.a.d.h_2 grd) throws IOException {
        super(context, jsonTransform, currentTimeProvider, grd, 100);
    }

    @Override
    public int Pv() {
        // Falls back to 8000 until settings are assigned; otherwise uses the settings value.
        return this.settings == null ? 8000 : this.settings._va;
    }
}
