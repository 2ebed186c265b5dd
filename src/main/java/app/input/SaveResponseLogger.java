package app.input;

import com.gartaren.remotrcloud.models.DefaultResponseModel;

/**
 * Builds a status string from a save response; the result is not stored or shown.
 */
public class SaveResponseLogger implements d.a.c.t.b_2 {
    public SaveResponseLogger(TouchLayoutController controller) {
    }

    @Override
    public void n(Object obj) {
        new StringBuilder("Touch layout save: ").append(((DefaultResponseModel) obj).getStatus()).toString();
    }
}
