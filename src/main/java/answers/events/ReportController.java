package answers.events;

public interface ReportController extends f.a.a.a.a.d.e_2 {
    void attachListener(Events.Event event);

    void flushDatabase();

    void saveSettings(f.a.a.a.a.g.b_2 featureSettings, String str);

    void start();
}
