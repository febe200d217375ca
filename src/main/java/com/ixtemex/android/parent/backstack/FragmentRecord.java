/*
 * Serializable description of one back-stack entry: the fragment class to show, whether it is a
 * group or a child, its group name and own name, two indices and a visible flag. getFullName gives
 * a group entry its group name alone and a child entry the group name joined to its own name with
 * "$".
 */
package com.ixtemex.android.parent.backstack;

import com.ixtemex.android.parent.IxtemexFragment;

import java.io.Serializable;

public class FragmentRecord implements Serializable {
    private static final long serialVersionUID = -8546176571942783627L;
    public RecordType type;
    private String name;
    private String groupName;
    public int groupIndex;
    public int childIndex;
    /**
     * Stored as 1 or 0 rather than a boolean. The constructor starts it at 1, so every new record
     * is visible.
     */
    private int visible;
    private Class<? extends IxtemexFragment> fragmentClass;
    public static final int GROUP_TYPE = 0;
    public static final int CHILD_TYPE = 0;

    public FragmentRecord(Class<? extends IxtemexFragment> fragmentCls, RecordType type, String groupName, String fragmentunique, int groupindex, int childeindex) {
        this.type = type;
        this.name = fragmentunique;
        this.groupName = groupName;
        this.groupIndex = groupindex;
        this.childIndex = childeindex;
        this.fragmentClass = fragmentCls;
        this.visible = 1;
    }

    public String getFullName() {
        // For example, group "home" with name "list" gives "home" for a Group record and
        // "home$list" for a Child record.
        return type == RecordType.Group ? groupName : groupName + "$" + name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible ? 1 : 0;
    }

    public boolean isVisible() {
        return this.visible == 1;
    }


    public Class<? extends IxtemexFragment> getFragmentClass() {
        return fragmentClass;
    }

    public enum RecordType {Group, Child}
}
