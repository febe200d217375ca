/*
 * Backs a two-level expandable list with a list of groups and a parallel list of child lists; the
 * child list at index i is shown under the group at index i. Groups and children are set, added
 * and removed independently, so removing a group leaves the child lists unshifted and the pairing
 * by index changes. Every mutator first checks that it runs on the UI thread and throws otherwise.
 * None of them notifies observers, so callers trigger notifyDataSetChanged afterward.
 */
package com.evrozo.framework.core.parent.adapter.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.evrozo.framework.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供两层view模型的适配器
 *
 */
abstract class GroupedAdapter<T1, T2> extends BaseExpandableListAdapter {

    protected ArrayList<T1> groups = new ArrayList<T1>();
    protected ArrayList<ArrayList<T2>> children = new ArrayList<ArrayList<T2>>(); // 每一组对应的内容的集合

    protected Context context;

    public GroupedAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * 检查是否在主线程中做修改，如果不在，抛出异常
     */
    protected void checkUiThread() {
        if (!ThreadUtil.isUiThread()) {
            throw new RuntimeException("Make sure the content of your adapter is modified from UI thread");
        }
    }

    protected View inflateView(int resource) {
        return LayoutInflater.from(context).inflate(resource, null);
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves, so a group's id changes when an earlier group is
        // removed.
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public T1 getGroup(int groupPosition) {
        // Out-of-range positions return null instead of throwing.
        return (groupPosition < groups.size() && groupPosition >= 0) ? groups.get(groupPosition) : null;
    }

    @Override
    public T2 getChild(int groupPosition, int childPosition) {
        List<T2> childs = getChildren(groupPosition);
        return (childs != null && childPosition < childs.size() && childPosition >= 0) ? (childs.get(childPosition)) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group 2, child 3 gives id 23; ids stay distinct only while every group has fewer than
        // ten children.
        return groupPosition * 10 + childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T2> childs = getChildren(groupPosition);
        // A missing group reports zero children rather than failing.
        return childs != null ? childs.size() : 0;
    }

    /**
     * 设置组列表
     *
     * @param datas 要添加的内容
     */
    public void setGroups(List<T1> datas) {
        checkUiThread();
        groups.clear();
        // A null argument leaves the list empty.
        if (datas != null)
            groups.addAll(datas);
    }


    /**
     * 设置组列表
     *
     * @param datas 要添加的内容
     */
    public void setGroups(T1[] datas) {
        checkUiThread();
        groups.clear();
        if (datas != null) {
            for (T1 t : datas) {
                groups.add(t);
            }
        }
    }

    /**
     * 在列表后面添加数据
     *
     * @param datas 要添加的内容
     */
    public void addGroups(List<T1> datas) {
        checkUiThread();
        // Null or empty input is a no-op.
        if (datas != null && datas.size() > 0)
            groups.addAll(datas);
    }

    /**
     * 在列表后面添加单个数据
     *
     * @param data 要添加的内容
     */
    public void addGroup(T1 data) {
        checkUiThread();
        if (data != null) {
            groups.add(data);
        }
    }

    /**
     * 在列表中删除单个数据
     *
     * @param data 要删除的内容
     */
    public void removeGroup(T1 data) {
        checkUiThread();
        if (data != null) {
            // Removes only the first element equal to data; the child lists are not touched.
            groups.remove(data);
        }
    }

    /**
     * 在列表中删除单个数据
     */
    public void removeGroupAt(int position) {
        checkUiThread();
        if (position >= 0 && position < groups.size()) {
            groups.remove(position);
        }
    }

    /**
     * 删除组列表内容
     */
    public void clearGroups() {
        checkUiThread();
        groups.clear();
    }

    /**
     * 返回组列表
     */
    public List<T1> getGroups() {
        // Returns the live list, so changes made through it skip the UI-thread check.
        return groups;
    }

    /**
     * 设置组内列表
     */
    public void setChildren(ArrayList<ArrayList<T2>> datas) {
        checkUiThread();
        children.clear();
        // Only the outer list is copied; the inner child lists stay the caller's own objects.
        if (datas != null)
            children.addAll(datas);
    }

    /**
     * 在组内容列表后面添加数据
     */
    public void addChildren(ArrayList<T2> datas) {
        checkUiThread();
        // The list is stored as is. An empty list adds no slot, so the next non-empty list takes
        // the index this one would have had.
        if (datas != null && datas.size() > 0)
            children.add(datas);
    }

    /**
     * 在组内容列表某一组中增加一条子内容
     */
    public void addChild(int groupPosition, T2 data) {
        checkUiThread();
        if (data != null) {
            List<T2> childsdatas = getChildren(groupPosition);
            // Ignored when the group index has no child list.
            if (childsdatas != null)
                childsdatas.add(data);
        }

    }

    /**
     * 在组内容列表中删除子内容
     *
     * @param data 要删除的子内容
     */
    public void removeChild(int groupPosition, T2 data) {
        checkUiThread();
        List<T2> childsdatas = getChildren(groupPosition);
        if (childsdatas != null && data != null) {
            // Removes the first equal child only.
            childsdatas.remove(data);
        }
    }

    public void removeChildAt(int groupPosition, int childPosition) {
        checkUiThread();
        List<T2> childsdatas = getChildren(groupPosition);
        if (childsdatas != null && (childPosition >= 0 && childPosition < childsdatas.size())) {
            childsdatas.remove(childPosition);
        }

    }

    /**
     * 清除某一组的内容列表
     */
    public void clearChildren(int groupPosition) {
        checkUiThread();
        List<T2> childDatas = getChildren(groupPosition);
        if (childDatas != null) {
            childDatas.clear();
        }
    }


    public List<T2> getChildren(int groupPosition) {
        // Returns the stored inner list itself, or null for an out-of-range group; the mutators
        // above rely on that null to skip work.
        return groupPosition < children.size() && groupPosition >= 0 ? children.get(groupPosition) : null;
    }
}
