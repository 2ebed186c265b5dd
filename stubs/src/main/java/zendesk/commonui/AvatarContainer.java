// Stand-in for the Zendesk SDK's zendesk.commonui.AvatarContainer, which no registry serves: a plain
// layout that holds avatar views.
package zendesk.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AvatarContainer extends FrameLayout {
    public AvatarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
