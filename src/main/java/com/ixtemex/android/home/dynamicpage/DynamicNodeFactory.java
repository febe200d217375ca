/*
 * Converts the module records of a dynamic page response into node models that a page view can
 * render. Each record whose module string is divider, titlebar or container, ignoring case,
 * becomes a DividerNode, TitleBarNode or ContainerNode; any other record yields no node. Sizes in
 * the data are multiplied by a shared static scale, and widths start from a stored screen width.
 * initScale therefore has to be called with a Context before nodes are built; otherwise every
 * scaled size and width comes out as 0. Containers also receive a GridNode with child layouts and
 * timers and an ImageNode with optional line dividers, and params strings are parsed into maps.
 */
package com.ixtemex.android.home.dynamicpage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.common.entity.ChildLayout;
import com.ixtemex.android.common.entity.ChildLayout.Timer;
import com.ixtemex.android.common.response.DynamicPageResponse.DynamicModulesData;
import com.ixtemex.android.common.response.DynamicPageResponse.DynamicWidgetChildLayoutData;
import com.ixtemex.android.common.response.DynamicPageResponse.DynamicWidgetChildLayoutTimerData;
import com.ixtemex.android.common.response.DynamicPageResponse.DynamicWidgetData;
import com.ixtemex.android.common.response.DynamicPageResponse.DynamicWidgetItemData;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.DividerNode;
import com.ixtemex.android.home.dynamicpage.model.GridNode;
import com.ixtemex.android.home.dynamicpage.model.ImageNode;
import com.ixtemex.android.home.dynamicpage.model.LineDivider;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicNodeFactory {

    public static final int DEFAULT_COLUMNS = 2;
    public static final int DEFAULT_ROWS = 2;
    private static final String TYPE_TITLEBAR = "titlebar";
    private static final String TYPE_DIVIDER = "divider";
    private static final String TYPE_CONTAINER = "container";
    /**
     * Compared ignoring case with a paramstype string by isParamsTypeOne and isParamsTypeTwo.
     */
    private static final String PARAMS_TYPE_ONE = "1";
    private static final String PARAMS_TYPE_TWO = "2";
    /**
     * Set only by initScale and shared by every build: scale holds dipToPx of 1 and multiplies
     * every size, and screenWidth is the starting width of each top-level node.
     */
    private static float scale;
    private static float screenWidth;

    public static void initScale(Context context) {
        scale = DimenUtil.dipToPx(context, 1);
        screenWidth = DimenUtil.getScreenWidth(context, 1);
    }

    /**
     * Null or empty input gives an empty list, never null; records that produce no node are
     * skipped, so the result keeps input order but may be shorter.
     */
    public static ArrayList<BaseNode> createNodes(Context context, DynamicModulesData[] datas) {
        ArrayList<BaseNode> nodes = new ArrayList<BaseNode>();
        if (datas != null && datas.length > 0) {
            for (DynamicModulesData data : datas) {
                BaseNode node = createNode(data);
                if (node != null) {
                    nodes.add(node);
                }
            }
        }

        return nodes;
    }

    private static BaseNode createNode(DynamicModulesData data) {

        if (data != null) {
            // A null module matches none of the three names, since equalsIgnoreCase returns false
            // for null, so such a record is dropped.
            if (TYPE_DIVIDER.equalsIgnoreCase(data.module)) {
                DividerNode dDivider = new DividerNode();
                applyCommonAttributes(dDivider, data);
                // A data height of 0 scales to 0 and falls back to 2, which is stored without
                // scaling, unlike heights from the data.
                if (dDivider.getHeight() == 0) {
                    dDivider.setHeight(2);
                }
                dDivider.setUseDefaultHeight(data.usedefaultheight);
                dDivider.setColor(data.dividercolor);
                return dDivider;
            } else if (TYPE_TITLEBAR.equalsIgnoreCase(data.module)) {
                TitleBarNode dTitleBar = new TitleBarNode();
                applyCommonAttributes(dTitleBar, data);
                dTitleBar.setName(data.name);
                dTitleBar.setKey(data.key);
                dTitleBar.setType(data.paramstype);
                // Both the raw params string and the map parsed from it are kept on the node.
                dTitleBar.setParamsString(data.params);
                dTitleBar.setParams(parseParams(data.params));
                dTitleBar.setStyle(data.type);
                dTitleBar.setIndicator(data.indicator);
                dTitleBar.setBgImage(data.bgimg);
                return dTitleBar;
            } else if (TYPE_CONTAINER.equalsIgnoreCase(data.module)) {
                ContainerNode dContainer = new ContainerNode();
                applyCommonAttributes(dContainer, data);
                dContainer.setKey(data.key);
                dContainer.setType(data.paramstype);
                dContainer.setParams(parseParams(data.params));
                dContainer.setParamsString(data.params);
                dContainer.setBlockChildEvent(data.isblockchildevent);
                // Grid and image are only set when their data is present, so a container may carry
                // either, both or neither.
                GridNode dWidget = createWidget(data.widget);
                if (dWidget != null) {
                    dContainer.setGrid(dWidget);
                }
                ImageNode dItem = createWidgetItem(data.item);
                if (dItem != null) {
                    dContainer.setImage(dItem);
                }
                return dContainer;
            }
            return null;
        }
        return null;
    }

    private static void applyCommonAttributes(BaseNode base, DynamicModulesData data) {
        if (base == null || data == null) return;
        base.setWidth(computeWidth(data));
        base.setHeight(scaleSize(data.height));
        // Margin and padding arrays need at least four values, of which only the first four are
        // scaled; shorter or null arrays skip the setter entirely.
        if (data.margin != null && data.margin.length >= 4) {
            float[] margins = new float[4];
            for (int i = 0; i < margins.length; i++) {
                margins[i] = scaleSize(data.margin[i]);
            }
            base.setMargin(margins);
        }
        if (data.padding != null && data.padding.length >= 4) {
            float[] paddings = new float[4];
            for (int i = 0; i < paddings.length; i++) {
                paddings[i] = scaleSize(data.padding[i]);
            }
            base.setPadding(paddings);
        }
        base.setBgColor(data.bgcolor);
        base.setRelationKey(data.relationkey);
    }

    /**
     * Converts a data size to pixels by multiplying with scale, e.g. 10 with scale 3 gives 30.
     */
    private static float scaleSize(float size) {
        return scale * size;
    }

    public static int parseColor(String color) {
        int bgColor = 0;
        // A null or empty string gives 0, and so does any string Color.parseColor rejects, because
        // its exception is caught; "#FF0000" gives 0xFFFF0000.
        try {
            bgColor = TextUtils.isEmpty(color) ? 0
                    : Color.parseColor(color);

        } catch (Exception e) {
        }
        return bgColor;
    }

    /**
     * Width is the screen width less both side margins; on a 1080 px screen with scale 3 and
     * margins 5 and 5 it is 1080 - 15 - 15 = 1050.
     */
    private static float computeWidth(DynamicModulesData data) {
        float rtn = screenWidth;
        if (data != null) {
            // Only margins 0 and 2 are subtracted; with fewer than four margin values, or none,
            // the full screen width is returned.
            if (data.margin != null && data.margin.length >= 4) {
                rtn = rtn - data.margin[0] * scale - data.margin[2] * scale;
            }
        }
        return rtn;
    }

    private static GridNode createWidget(DynamicWidgetData data) {
        if (data != null) {
            GridNode dWidget = new GridNode();
            // Columns, type, rows and indicator are copied as given; only the two spacings are
            // scaled.
            dWidget.setColumns(data.columns);
            dWidget.setType(data.type);
            dWidget.setRows(data.rows);
            dWidget.setIndicator(data.indicator);
            dWidget.setChildLayouts(createChildLayouts(data.childlayouts));
            dWidget.setHorizontalSpacing(scaleSize(data.horizontalspacing));
            dWidget.setVerticalSpacing(scaleSize(data.verticalspacing));
            return dWidget;
        }
        return null;
    }

    private static ImageNode createWidgetItem(DynamicWidgetItemData data) {
        if (data != null) {
            ImageNode dWidgetItem = new ImageNode();
            dWidgetItem.setType(data.type);
            dWidgetItem.setBgColor(data.bgcolor);
            dWidgetItem.setWidth(scaleSize(data.width));
            dWidgetItem.setHeight(scaleSize(data.height));
            dWidgetItem.setImageWidth(scaleSize(data.imgwidth));
            dWidgetItem.setImageHeight(scaleSize(data.imgheight));
            if (data.bottomdivider != null) {
                LineDivider ldivider = new LineDivider();
                // The bottom divider's width is its own scaled width if nonzero, else the item's
                // width, else 1, so with scale 3 and item width 100 it is 300. Its height defaults
                // to 2 and is otherwise the scaled value rounded.
                ldivider.setWidth(data.bottomdivider.width != 0 ? scaleSize(data.bottomdivider.width) : scaleSize(data.width == 0 ? 1 : data.width));
                ldivider.setHeight(data.bottomdivider.height == 0 ? 2 : Math.round(scaleSize(data.bottomdivider.height)));
                ldivider.setColor(data.bottomdivider.bgcolor);
                dWidgetItem.setBottomDivider(ldivider);
            }
            if (data.rightdivider != null) {
                LineDivider ldivider = new LineDivider();
                // The right divider mirrors this across axes: width defaults to 2 or is the
                // rounded scaled value, and height falls back to the item's height and then to 1.
                ldivider.setWidth(data.rightdivider.width == 0 ? 2 : Math.round(scaleSize(data.rightdivider.width)));
                ldivider.setHeight(data.rightdivider.height != 0 ? scaleSize(data.rightdivider.height) : scaleSize(data.height != 0 ? data.height : 1));
                ldivider.setColor(data.rightdivider.bgcolor);
                dWidgetItem.setRightDivider(ldivider);
            }
            return dWidgetItem;
        }
        return null;
    }

    private static ChildLayout[] createChildLayouts(DynamicWidgetChildLayoutData[] datas) {
        if (datas != null) {
            // One ChildLayout is made per input entry, in order; every entry must be non-null,
            // because its fields are read without a check.
            ChildLayout[] dChildLayouts = new ChildLayout[datas.length];
            for (int i = 0; i < datas.length; i++) {
                DynamicWidgetChildLayoutData data = datas[i];
                dChildLayouts[i] = new ChildLayout();
                dChildLayouts[i].setX(scaleSize(data.x));
                dChildLayouts[i].setY(scaleSize(data.y));
                dChildLayouts[i].setWidth(scaleSize(data.width));
                dChildLayouts[i].setHeight(scaleSize(data.height));
                dChildLayouts[i].setBgcolor(data.bgcolor);
                dChildLayouts[i].sethasbottomdivider(data.hasbottomdivider);
                dChildLayouts[i].sethasrightdivider(data.hasrightdivider);
                dChildLayouts[i].setTimer(createTimer(data.timer));
            }
            return dChildLayouts;
        }
        return null;
    }

    private static Timer createTimer(DynamicWidgetChildLayoutTimerData data) {
        if (data != null) {
            Timer timer = new Timer();
            // Timer colors are turned into ints here, 0 for empty or invalid strings, whereas
            // other colors in this class are passed on as strings.
            timer.setFontcolor(parseColor(data.fontcolor));
            timer.setFontsize(scaleSize(data.fontsize));
            timer.setItemcolor(parseColor(data.itemcolor));
            // The timer margins stay 0 unless the margin array has at least 4 entries.
            float[] margins = new float[4];
            if (data.margin != null && data.margin.length >= 4) {
                for (int i = 0; i < margins.length; i++) {
                    margins[i] = scaleSize(data.margin[i]);
                }
            }
            timer.setMargin(margins);
            timer.setItemwidth(scaleSize(data.itemwidth));
            timer.setItemheight(scaleSize(data.itemheight));
            timer.setHorizontaldirection(data.horizontaldirection);
            timer.setVerticaldirectrion(data.verticaldirection);
            return timer;
        }
        return null;
    }


    /**
     * Both checks ignore case, and a null paramstype returns false.
     */
    public static boolean isParamsTypeOne(String paramstype) {
        return PARAMS_TYPE_ONE.equalsIgnoreCase(paramstype);
    }

    public static boolean isParamsTypeTwo(String paramstype) {
        return PARAMS_TYPE_TWO.equalsIgnoreCase(paramstype);
    }

    // Parses "key=value" pairs separated by '&' into a map.
    private static HashMap<String, String> parseParams(String params) {
        HashMap<String, String> maps = new HashMap<String, String>();
        // A null or empty string yields an empty map rather than null.
        if (!TextUtils.isEmpty(params)) {
            // Each piece splits on the first '=' only, so "a=1&b=x=y" maps a to 1 and b to x=y.
            // "c=" maps c to an empty string, pieces without '=' are skipped, and a repeated key
            // keeps its last value.
            if (params.contains("&")) {
                String[] arrays = params.split("&");
                if (arrays != null) {
                    for (String s : arrays) {
                        String[] itemArrays = s.split("=", 2);
                        if (itemArrays != null && itemArrays.length >= 2) {
                            maps.put(itemArrays[0], itemArrays[1]);
                        }
                    }
                }

            } else {
                String[] itemArrays = params.split("=", 2);
                if (itemArrays != null && itemArrays.length >= 2) {
                    maps.put(itemArrays[0], itemArrays[1]);
                }
            }
        }
        return maps;
    }
}
