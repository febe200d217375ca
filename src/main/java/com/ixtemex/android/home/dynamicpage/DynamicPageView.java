/*
 * Vertical LinearLayout that turns a list of BaseNode models into module views, one child per
 * divider, title bar or container node, each created and bound through the factory for its type.
 * setNodesByKey is the main entry: a key equal to the current updateKey, ignoring case, only
 * rebinds the existing children. A new key instead rebuilds the children from the given nodes and
 * stores that key. refreshNode, updateTitleBar and setContainerVisibility walk the children and
 * act on those whose node shares a relation key with the node passed in. rendered tells whether a
 * render pass has completed since construction.
 */
package com.ixtemex.android.home.dynamicpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.DividerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.factory.DContainerModuleFactory;
import com.ixtemex.android.home.dynamicpage.factory.DDividerModuleFactory;
import com.ixtemex.android.home.dynamicpage.factory.DTitleBarModuleFactory;
import com.ixtemex.android.home.dynamicpage.view.DContainerView;
import com.ixtemex.android.home.dynamicpage.view.DDividerView;
import com.ixtemex.android.home.dynamicpage.view.DModuleView;
import com.ixtemex.android.home.dynamicpage.view.DTitleBarView;

import java.util.ArrayList;

public class DynamicPageView extends LinearLayout {

    private ArrayList<BaseNode> nodes;
    /**
     * Starts as "0", so with no earlier render a first setNodesByKey call with key "0" only
     * rebinds existing children, which are none, and renders nothing.
     */
    private String updateKey = "0";
    private boolean rendered = false;

    public DynamicPageView(Context context) {
        super(context);
        initView();
    }

    public DynamicPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public boolean isRendered() {
        return rendered;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        rendered = false;
    }

    /**
     * Appends views after any existing children and does not change updateKey; the bindView calls
     * get false as their last argument. Null or empty input returns before rendered is set.
     */
    public void renderNodes(ArrayList<BaseNode> nodes) {
        if (CollectionUtils.isEmpty(nodes)) {
            return;
        }
        this.nodes = nodes;
        for (BaseNode node : nodes) {
            DModuleView moduleview = null;
            // Null nodes and any other node type produce no view and are skipped.
            if (node != null)
                if (node instanceof DividerNode) {
                    moduleview = DDividerModuleFactory.createView(getContext(), this, (DividerNode) node);
                } else if (node instanceof TitleBarNode) {
                    moduleview = DTitleBarModuleFactory.createView(getContext(), this, (TitleBarNode) node);
                    // Title bars and containers are bound right after creation; dividers are only
                    // created.
                    DTitleBarModuleFactory.bindView(getContext(), (TitleBarNode) node, (DTitleBarView) moduleview, false);
                } else if (node instanceof ContainerNode) {
                    moduleview = DContainerModuleFactory.createView(getContext(), this, (ContainerNode) node);
                    DContainerModuleFactory.bindView(getContext(), (ContainerNode) node, (DContainerView) moduleview, false);
                }
            if (moduleview != null) {
                addView(moduleview);
            }
        }
        rendered = true;
    }

    /**
     * Same walk as renderNodes, but every bindView call receives true as its last argument.
     */
    private void renderNodesForce(ArrayList<BaseNode> nodes) {
        if (CollectionUtils.isEmpty(nodes)) {
            return;
        }
        this.nodes = nodes;
        for (BaseNode node : nodes) {
            DModuleView moduleview = null;
            if (node != null)
                if (node instanceof DividerNode) {
                    moduleview = DDividerModuleFactory.createView(getContext(), this, (DividerNode) node);
                } else if (node instanceof TitleBarNode) {
                    moduleview = DTitleBarModuleFactory.createView(getContext(), this, (TitleBarNode) node);
                    DTitleBarModuleFactory.bindView(getContext(), (TitleBarNode) node, (DTitleBarView) moduleview, true);
                } else if (node instanceof ContainerNode) {
                    moduleview = DContainerModuleFactory.createView(getContext(), this, (ContainerNode) node);
                    DContainerModuleFactory.bindView(getContext(), (ContainerNode) node, (DContainerView) moduleview, true);
                }
            if (moduleview != null) {
                addView(moduleview);
            }
        }
        rendered = true;
    }

    /**
     * Rebinds title bar and container children in place with true, calling onNodeChanged on
     * containers first; divider children are left as they are and no new node list is used.
     */
    private void refreshChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View moduleview = getChildAt(i);
            if (moduleview != null) {
                if (moduleview instanceof DTitleBarView) {
                    DTitleBarView titlebarView = (DTitleBarView) moduleview;
                    TitleBarNode node = titlebarView.getNode();
                    DTitleBarModuleFactory.bindView(getContext(), node, titlebarView, true);
                } else if (moduleview instanceof DContainerView) {
                    DContainerView containerView = (DContainerView) moduleview;
                    ContainerNode node = containerView.getNode();
                    containerView.onNodeChanged(node);
                    DContainerModuleFactory.bindView(getContext(), node, containerView, true);
                }
            }
        }

    }

    private void resetNodes(ArrayList<BaseNode> nodes) {
        // Old children are removed first so the new nodes replace the current views instead of
        // being appended after them.
        removeAllViews();
        renderNodesForce(nodes);
    }

    private void updateNodes(String updateKey, ArrayList<BaseNode> nodes) {
        // A null or empty list returns before updateKey changes, so a later call with the same key
        // still rebuilds.
        if (nodes == null || nodes.size() <= 0) {
            return;
        }
        this.updateKey = updateKey;
        if (!isRendered()) {
            renderNodesForce(nodes);
        } else {
            resetNodes(nodes);
        }
    }

    public void setNodesByKey(String updateKey, ArrayList<BaseNode> nodes) {
        // Keys compare ignoring case, so "A1" after "a1" only rebinds the existing views.
        if (this.updateKey.equalsIgnoreCase(updateKey)) {
            refreshChildren();
        } else {
            updateNodes(updateKey, nodes);
        }
    }

    public void refreshNode(BaseNode incomenode) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to DModuleView, so every child of this layout has to be a module
            // view.
            DModuleView moduleview = (DModuleView) getChildAt(i);
            if (moduleview == null || incomenode == null) continue;
            BaseNode node = moduleview.getNode();
            // An incoming node with an empty relation key matches nothing. Otherwise every child
            // whose node has the same key, ignoring case, is rebound, not only the first.
            if (!TextUtils.isEmpty(incomenode.getRelationKey()) && incomenode.getRelationKey().equalsIgnoreCase(node.getRelationKey())) {
                if (moduleview instanceof DTitleBarView) {
                    DTitleBarView titlebarView = (DTitleBarView) moduleview;
                    TitleBarNode titlebarnode = titlebarView.getNode();
                    DTitleBarModuleFactory.bindView(getContext(), titlebarnode, titlebarView, true);
                } else if (moduleview instanceof DContainerView) {
                    DContainerView containerView = (DContainerView) moduleview;
                    ContainerNode conatinernode = containerView.getNode();
                    DContainerModuleFactory.bindView(getContext(), conatinernode, containerView, true);
                }
            }

        }

    }

    /**
     * Divider and container children that share the title bar's relation key are updated; title
     * bar children are skipped.
     */
    public void updateTitleBar(TitleBarNode titlebarNode, TitleBarBanner titleBarBanner) {

        for (int i = 0; i < getChildCount(); i++) {
            DModuleView moduleview = (DModuleView) getChildAt(i);
            if (moduleview == null || titlebarNode == null) continue;
            BaseNode node = moduleview.getNode();
            if (!TextUtils.isEmpty(titlebarNode.getRelationKey()) && titlebarNode.getRelationKey().equalsIgnoreCase(node.getRelationKey())) {
                if (moduleview instanceof DDividerView) {
                    DDividerView dividerview = (DDividerView) moduleview;
                    dividerview.updateTitleBar(titlebarNode, titleBarBanner);
                } else if (moduleview instanceof DContainerView) {
                    DContainerView containerView = (DContainerView) moduleview;
                    containerView.updateTitleBar(titlebarNode, titleBarBanner);
                }
            }
        }
    }

    /**
     * Divider and title bar children related to the container are shown or hidden with the given
     * visibility, while container children are left unchanged. containerNode must be non-null
     * whenever there is a child, since its relation key is read for each one.
     */
    public void setContainerVisibility(ContainerNode containerNode, int visibility) {

        for (int i = 0; i < getChildCount(); i++) {
            DModuleView moduleview = (DModuleView) getChildAt(i);
            if (moduleview == null) continue;
            BaseNode node = moduleview.getNode();
            if (!TextUtils.isEmpty(containerNode.getRelationKey()) && containerNode.getRelationKey().equalsIgnoreCase(node.getRelationKey())) {
                if (moduleview instanceof DDividerView) {
                    DDividerView dividerview = (DDividerView) moduleview;
                    dividerview.setVisibility(visibility);
                } else if (moduleview instanceof DTitleBarView) {
                    DTitleBarView dtitlebarview = (DTitleBarView) moduleview;
                    dtitlebarview.setVisibility(visibility);
                }
            }
        }
    }

}
