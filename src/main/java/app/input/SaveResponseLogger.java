/*
 * Volley success listener for a layout save that reads the response status.
 */
package app.input;

import com.android.volley.Response;
import com.gartaren.remotrcloud.models.DefaultResponseModel;

public class SaveResponseLogger implements Response.Listener<DefaultResponseModel> {
    public SaveResponseLogger(TouchLayoutController controller) {
    }

    @Override
    public void onResponse(DefaultResponseModel obj) {
        // Builds a text line from the status; no other field is read.
        new StringBuilder("Touch layout save: ").append(((DefaultResponseModel) obj).getStatus()).toString();
    }
}
