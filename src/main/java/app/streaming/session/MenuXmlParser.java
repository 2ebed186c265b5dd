/*
 * Reads an Android menu XML resource into a flat list of MenuModel items. Each item tag gets its
 * id, title, icon, checkable and checked flags, and the id of its enclosing group, or 0 outside a
 * group. loadMenu sets the context used to resolve titles, and returns null on parse or read
 * errors.
 */
package app.streaming.session;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.gartaren.remotrcloud.models.MenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MenuXmlParser {
    public Context context;
    /**
     * Group id applied to items as they are read. A group start tag sets it, and any group end tag
     * resets it to 0, so after a nested group closes, later items in the outer group get 0.
     */
    public int groupId = 0;

    public final List<MenuModel> parseMenu(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<MenuModel> menuItems = new ArrayList<>();
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = parser.getName();
                if ("item".equals(tagName)) {
                    MenuModel menuModel = new MenuModel();
                    menuModel.setId(getResourceAttribute(parser, "http://schemas.android.com/apk/res/android", "id"));
                    Resources resources = this.context.getResources();
                    int title = getResourceAttribute(parser, "http://schemas.android.com/apk/res/android", "title");
                    // 0 means the title is not a reference, so the raw attribute text is used, or
                    // an empty title when the attribute is absent.
                    if (title == 0) {
                        String tmp = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
                        if (tmp == null) {
                            tmp = "";
                        }
                        menuModel.setTitle(tmp);
                    } else {
                        menuModel.setTitle(resources.getString(title));
                    }
                    int iconId = getResourceAttribute(parser, "http://schemas.android.com/apk/res/android", "icon");
                    if (iconId != 0) {
                        menuModel.setIconResId(iconId);
                    }
                    menuModel.setGroupId(this.groupId);
                    // parseBoolean gives true only for the text true in any case, so a missing
                    // attribute means false.
                    menuModel.setCheckable(Boolean.parseBoolean(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "checkable")));
                    menuModel.setChecked(Boolean.parseBoolean(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "checked")));
                    menuItems.add(menuModel);
                } else if ("group".equals(tagName)) {
                    this.groupId = getResourceAttribute(parser, "http://schemas.android.com/apk/res/android", "id");
                }
            } else if (eventType == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                this.groupId = 0;
            }
        }
        return menuItems;
    }

    public List<MenuModel> loadMenu(Context context, int menuResId) {
        // Stored before parsing because parseMenu resolves title strings through this context.
        this.context = context;
        XmlResourceParser parser = context.getResources().getXml(menuResId);
        try {
            // Moves past the start-of-document event so that parseMenu begins at the first tag.
            parser.next();
            return parseMenu(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            // Runs after success and after failure, so the resource parser is always closed.
            parser.close();
        }
    }

    public final int getResourceAttribute(XmlPullParser parser, String namespace, String name) {
        String value = parser.getAttributeValue(namespace, name);
        if (value != null && value.length() > 1 && value.charAt(0) == '@') {
            return Integer.parseInt(value.substring(1));
        }
        return 0;
    }
}
