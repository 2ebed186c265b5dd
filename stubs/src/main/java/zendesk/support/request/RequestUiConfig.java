// Stand-in for the Zendesk Support SDK's request settings (zendesk.support.request.RequestUiConfig),
// which no registry serves. show() opens no screen and sends nothing: it writes the request to the
// log.
package zendesk.support.request;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RequestUiConfig {
    public static class Builder {
        public List<String> tags = new ArrayList<>();

        public void show(Context context) {
            Log.i("Zendesk", "Support request from " + context.getClass().getSimpleName() + ", tags " + tags);
        }
    }
}
