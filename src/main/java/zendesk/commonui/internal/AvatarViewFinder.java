/*
 * Resolves an Integer view id to an AvatarView by searching the held AvatarContainer with
 * findViewById and casting the result, so a found view of any other class throws
 * ClassCastException.
 */
package zendesk.commonui.internal;

import com.zendesk.func.ZFunc1;

import zendesk.commonui.AvatarContainer;
import zendesk.commonui.AvatarView;

public class AvatarViewFinder implements ZFunc1<Integer, AvatarView> {

    public final AvatarContainer avatarContainer;

    public AvatarViewFinder(final AvatarContainer avatarContainer) {
        this.avatarContainer = avatarContainer;
    }

    @Override
    public AvatarView apply(final Integer integer) {
        return (AvatarView) avatarContainer.findViewById(integer);
    }
}
