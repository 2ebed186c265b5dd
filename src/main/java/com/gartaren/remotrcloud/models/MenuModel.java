/*
 * Plain holder for one menu entry: resource ids for the item, its group and its icon, plus the
 * title and check state.
 */
package com.gartaren.remotrcloud.models;

/**
 * One item of a menu resource, as MenuXmlParser reads it, for the app's own menu lists.
 */
public class MenuModel {
    /**
     * id, groupId and iconResId hold resource id ints; each is 0, the Java default, where none was
     * set.
     */
    public int id;
    public int groupId;
    public int iconResId;
    public String title;
    public boolean checkable;
    public boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * checkable and checked have setters but no getters, so readers use the public fields
     * directly.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
