/*
 * Provides the base list adapter for grid cells built from a ContainerNode. The constructor reads
 * the container's ImageNode and fixes the item and image sizes once, using subclass defaults
 * wherever the config gives zero. Subclasses supply default image sizes and may override the
 * default item sizes. In getView they then read the stored sizes and call applyBackgroundColor and
 * applyDividers. Divider placement depends on position, column count and getCount(), so it follows
 * the data set as it is when each cell is bound. With a null container the sizes stay zero, and
 * applyDividers only hides both dividers.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.GridNode;
import com.ixtemex.android.home.dynamicpage.model.ImageNode;
import com.ixtemex.android.home.dynamicpage.model.LineDivider;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public abstract class DContainerBaseAdapter<T> extends ImageLoaderListAdapter<T> {

    /**
     * Sizes are kept as float so a fractional column width survives until the int getters truncate
     * it.
     */
    private float itemWidth = 0;
    private float itemHeight = 0;
    private float imageWidth = 0;
    private float imageHeight = 0;

    protected View.OnClickListener onClickListener;

    protected ContainerNode dContainer;
    protected ImageNode itemConfig;

    /**
     * itemConfig must be assigned before the init calls because both read it. The default-size
     * getters are overridable and run here, during super construction, before a subclass's own
     * field initializers.
     */
    public DContainerBaseAdapter(Context ctx, ContainerNode dcontainer) {
        super(ctx);
        if (dcontainer != null) {
            this.dContainer = dcontainer;
            this.itemConfig = dcontainer.getImage();
            initItemSize();
            initImageSize();
            initExtras();
        }
    }

    protected abstract int getDefaultImageWidth();

    protected abstract int getDefaultImageHeight();

    /**
     * Worked example for grid type 2: inner width 720, spacing 10 and 4 columns give (720 - 10*3)
     * / 4 = 172.5, which getItemWidth returns as 172.
     */
    private void initItemSize() {
        itemWidth = getDefaultItemWidth();
        itemHeight = getDefaultItemHeight();
        // The whole override block depends on itemConfig, so even a type 2 grid keeps the default
        // width when the container has no image config.
        if (itemConfig != null) {
            GridNode dwidget = dContainer.getGrid();
            if (dwidget != null && 2 == dwidget.getType()) {
                // split the inner width evenly between the columns, minus the spacing
                if (dwidget.getColumns() > 0) {
                    itemWidth = (dContainer.getInnerWidth() - (dwidget
                            .getHorizontalSpacing() * (dwidget.getColumns() - 1)))
                            / dwidget.getColumns();
                } else {
                    // When there are no columns (zero or negative), one item spans the full inner
                    // width, which also avoids dividing by zero.
                    itemWidth = dContainer.getInnerWidth();
                }
            } else {
                // For other grid types, a configured width of 0 means "not set" and keeps the
                // default.
                itemWidth = itemConfig.getWidth() == 0 ? itemWidth : itemConfig.getWidth();
            }

            itemHeight = itemConfig.getHeight() == 0 ? itemHeight : itemConfig.getHeight();
        }
    }

    /**
     * Follows the same zero-means-default rule as the item size, but the grid plays no part here.
     */
    private void initImageSize() {
        imageWidth = getDefaultImageWidth();
        imageHeight = getDefaultImageHeight();
        if (itemConfig != null) {
            imageWidth = itemConfig.getImageWidth() == 0 ? imageWidth : itemConfig.getImageWidth();
            imageHeight = itemConfig.getImageHeight() == 0 ? imageHeight : itemConfig
                    .getImageHeight();
        }
    }

    private void initExtras() {
        if (itemConfig != null) {

        }
    }

    public int getItemWidth() {
        return (int) itemWidth;
    }

    public int getItemHeight() {
        return (int) itemHeight;
    }

	protected int getDefaultItemWidth() {
		return (int) DimenUtil.getScreenWidth(getContext(), 3);
	}

	protected int getDefaultItemHeight() {
		return (int) DimenUtil.dipToPx(getContext(), 10);
	}

    protected int getImageWidth() {
        return (int) imageWidth;
    }

    protected int getImageHeight() {
        return (int) imageHeight;
    }

    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    /**
     * Does nothing when the view or the image config is missing.
     */
    public void applyBackgroundColor(View converView) {
        if (converView != null && itemConfig != null) {
            converView.setBackgroundColor(itemConfig.getBgColor());
        }
    }

    /**
     * Item width for a position; one pixel wider in the last column.
     *
     * @param position View position
     * @return ItemWidthForPosition
     */
    public int getItemWidthForPosition(int position) {
        return  isLastColumn(position) ? getItemWidth() + 1 : getItemWidth();
    }

    public boolean isLastColumn(int position) {
        boolean isLastColumn = false;
        if (dContainer != null) {
            GridNode dwidget = dContainer.getGrid();
            // Only grids with positive column count and positive horizontal spacing can report a
            // last column. With spacing 0 this stays false, so getItemWidthForPosition never adds
            // the pixel.
            if (dwidget != null && dwidget.getColumns() > 0
                    && dwidget.getHorizontalSpacing() > 0) {

                // Example: with 4 columns, position 7 gives 7 % 4 = 3, which equals columns - 1,
                // so the cell is in the last column.
                int mode = position % dwidget.getColumns();

                if (mode == (dwidget.getColumns() - 1)) {
                    isLastColumn = true;
                }
            }
        }
        return isLastColumn;
    }

    public void applyDividers(View rightdivider, View bottomdivider, int position) {
        // Both dividers are hidden first so a recycled view never keeps a divider shown for its
        // previous position. Each one is then shown only if it is configured with a positive size.
        if (rightdivider != null) {
            rightdivider.setVisibility(View.GONE);
        }
        if (bottomdivider != null) {
            bottomdivider.setVisibility(View.GONE);
        }
        if (itemConfig != null) {
            LineDivider ddr = itemConfig.getRightDivider();
            if (ddr != null && ddr.getWidth() > 0 && rightdivider != null && dContainer != null) {
                GridNode dwidget = dContainer.getGrid();
                if (dwidget != null) {
                    // Grid type 4 draws a right divider on every cell regardless of column.
                    if (dwidget.getType() == 4) {
                        applyDivider(rightdivider, ddr);
                    } else if (dwidget.getColumns() > 0) {
                        // Example: with 3 columns, positions 2, 5 and 8 are rightmost and get no
                        // right divider.
                        int mode = position % dwidget.getColumns();
                        if (mode != (dwidget.getColumns() - 1)) {
                            applyDivider(rightdivider, ddr);
                        }
                    } else if (position < getCount() - 1) {
                        applyDivider(rightdivider, ddr);
                    }
                }

            }
            LineDivider ddb = itemConfig.getBottomDivider();
            if (ddb != null && ddb.getHeight() > 0 && bottomdivider != null && dContainer != null) {
                GridNode dwidget = dContainer.getGrid();

                if (dwidget != null) {
                    if (dwidget.getType() == 4) {
                        applyDivider(bottomdivider, ddb);
                    } else if (dwidget.getColumns() > 0) {
                        // Only cells before the last row get a bottom divider. Example: 10 items
                        // in 4 columns give 3 rows, so positions 0 to 7 get one and 8 and 9 do
                        // not. Without a column count (and not type 4), no bottom divider is
                        // shown.
                        if (position < (getRowCount() - 1) * dwidget.getColumns()) {
                            applyDivider(bottomdivider, ddb);
                        }
                    }
                }
            }
        }
    }

    /**
     * Height and width are both taken from the divider, so a right divider's height and a bottom
     * divider's width also come from config, truncated to int.
     */
    public void applyDivider(View view, LineDivider divider) {
        if (view != null && divider != null) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(divider.getColor());
            ViewUtils.setHeight(view, (int) divider.getHeight());
            ViewUtils.setWidth(view, (int) divider.getWidth());
        }
    }

    /**
     * Computes a ceiling division of getCount() by the column count, e.g. 10 items in 4 columns
     * give 2 + 1 = 3. It returns 1 when there is no grid or no columns, and 0 when the count is 0
     * with columns set.
     */
    public int getRowCount() {
        int lines = 1;
        if (dContainer != null) {
            GridNode dwidget = dContainer.getGrid();
            if (dwidget != null && dwidget.getColumns() > 0) {
                int mode = getCount() % dwidget.getColumns();
                if (mode == 0) {
                    lines = getCount() / dwidget.getColumns();
                } else {
                    lines = 1 + getCount() / dwidget.getColumns();
                }
            }
        }
        return lines;
    }

    protected String removeWhitespace(String strkey) {
        // The pattern matches every whitespace run, including interior spaces, and null or empty
        // input yields "".
        return !TextUtils.isEmpty(strkey) ? strkey.replaceAll("\\s*", "") : "";
    }
}
