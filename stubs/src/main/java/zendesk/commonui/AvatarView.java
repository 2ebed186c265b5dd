// Stand-in for the Zendesk SDK's zendesk.commonui.AvatarView, which no registry serves: a plain view.
package zendesk.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AvatarView extends View {
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
