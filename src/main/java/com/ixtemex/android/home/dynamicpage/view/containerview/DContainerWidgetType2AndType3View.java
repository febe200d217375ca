/*
 * Lays out a container's banners or goods in a GridView inside a horizontal scroll view, so a row
 * of items wider than the screen can be swiped sideways. The constructor inflates the grid only
 * for a non-null node. It takes spacing and column count from the node's grid settings and picks
 * an item adapter by the node's image type. showBanners and showGoods hand their list to that
 * adapter and then resize the grid: grid type 3 becomes one row exactly as wide as all its items,
 * while other types keep the node's width.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerBaseAdapter;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType1Adapter;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType2Adapter;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType3Adapter;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType4Adapter;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.GridNode;
import com.ixtemex.android.home.dynamicpage.model.ImageNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;

import java.util.List;

/**
 * 横向滚动 | 块状元素显示模块
 *
 */
public class DContainerWidgetType2AndType3View extends HorizontalScrollView implements DContainerWidgetListener {
    private static final String TAG = DContainerWidgetType2AndType3View.class.getName();
    private GridView gridView;
    /**
     * Replaced by the constructor argument when that is non-null. With null nothing is inflated,
     * and gridView and adapter stay null, so the show methods do nothing.
     */
    ContainerNode node = new ContainerNode();
    DContainerBaseAdapter adapter;

    public DContainerWidgetType2AndType3View(Context context, ContainerNode node) {
        super(context);
        if (node != null) {
            this.node = node;
            inflateView(context, node);
        }
    }

    public void inflateView(Context ctx, ContainerNode dcontainer) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dcontainerview_style_type_3, this);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        gridView = (GridView) view.findViewById(R.id.dcontainer_gridview);
        GridNode widget = dcontainer.getGrid();
        if (widget != null) {
            // One pixel is added to the configured horizontal spacing. Without grid settings the
            // grid falls back to a single column.
            gridView.setHorizontalSpacing((int) widget.getHorizontalSpacing() + 1);
            gridView.setVerticalSpacing((int) widget.getVerticalSpacing());
            gridView.setNumColumns(widget.getColumns());
        } else {
            gridView.setNumColumns(1);
        }

        // The adapter must exist before it is set on the grid and captured by the click listener
        // below.
        createAdapter(dcontainer);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter));

        // OverScroll close
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Over-scroll effects are turned off on both the inner grid and the outer scroll view.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void createAdapter(ContainerNode dcontainer) {
        ImageNode ditem = dcontainer.getImage();
        if (ditem != null) {
            // Image types 2, 3 and 4 each choose their own adapter. Type 1, any other value and a
            // missing image all fall back to the type 1 adapter, and a missing image gives it a
            // null container.
            switch (ditem.getType()) {
                case 2:
                    adapter = new DContainerItemType2Adapter(getContext(), dcontainer);
                    break;
                case 3:
                    adapter = new DContainerItemType3Adapter(getContext(), dcontainer);
                    break;
                case 4:
                    adapter = new DContainerItemType4Adapter(getContext(), dcontainer);
                    break;
                case 1:
                default:
                    adapter = new DContainerItemType1Adapter(getContext(), dcontainer);
                    break;
            }
        } else {
            adapter = new DContainerItemType1Adapter(getContext(), null);
        }
    }

    @Override
    public void showBanners(ContainerNode node, List<Banner> data) {
        // A null list or a view built without a node is ignored. Otherwise the data is set first
        // so the layout pass can use the adapter's item size.
        if (data != null && adapter != null) {
            adapter.setDatas(data);
            updateGridLayout(node, data.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGoods(ContainerNode node, List<Goods> datas) {
        if (datas != null && adapter != null) {
            adapter.setDatas(datas);
            IxtemexLogger.debug(TAG, "Goods.size-->" + datas.size());
            updateGridLayout(node, datas.size());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The layout changes only when the node has grid settings, and the size is only written when
     * the grid already has layout params.
     */
    private void updateGridLayout(ContainerNode node, int mSize) {
        if (node != null) {
            GridNode dwidget = node.getGrid();
            if (dwidget != null) {
                switch (dwidget.getType()) {
                    case 3:
                        ViewGroup.LayoutParams params = gridView.getLayoutParams();
                        if (params != null && adapter != null) {
                            int columnWidth = adapter.getItemWidth();
                            // Type 3 puts every item in one row. The width is the gaps between
                            // items plus the item widths: 4 items 200 wide with spacing 10 give 3
                            // × 10 + 4 × 200 = 830. The height is one item tall.
                            int horizontalSpacing = (mSize - 1) * (int) dwidget.getHorizontalSpacing();
                            int allWidth = horizontalSpacing + (columnWidth * mSize);
                            params.width = allWidth;
                            params.height = adapter.getItemHeight();
                            gridView.setLayoutParams(params);
                        }
                        // The column count then equals the item count, so nothing wraps to a
                        // second row.
                        gridView.setNumColumns(mSize);
                        break;
                    case 1:
                    case 2:
                    default:
                        // Other grid types keep the node's width, truncated to int, and let the
                        // height wrap the rows.
                        params = gridView.getLayoutParams();
                        if (params != null) {
                            params.width = (int) node.getWidth();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            gridView.setLayoutParams(params);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void updateTitleBar(TitleBarNode titleBarNode, TitleBarBanner titleBarBanner) {
        if (gridView != null) {
            // Rebuilds the item click listener so it also carries the title bar banner. The stored
            // node is used, not the argument.
            gridView.setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter, titleBarBanner));
        }
    }

    @Override
    public void onNodeChanged(ContainerNode node) {

    }

    // 响应HorizontalScrollView横向滚动的事件处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent class still scrolls the view, but false is returned to the caller as if the
        // event had not been consumed.
        super.onTouchEvent(ev);
        return false;
    }
}
