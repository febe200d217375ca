/*
 * Feeds the shopping-cart list from a flat list of ShoppingcartActivityGoods whose selectType
 * marks each entry as an activity header (1), a goods row (0) or an activity footer (2); any other
 * value is treated as goods. getItemViewType reads that flag, and getView inflates one shared row
 * layout for all three kinds, shows the matching section and hands off to bindActivity, bindGoods
 * or bindFooter. bindGoods then splits normal goods from gifts. Selection is held as positions in
 * the base adapter: setDatas rebuilds it from each item's own flag outside edit mode, and
 * getSelectedGoods, getSelectedGoodsForOrder and removeSelectedGoods read it back against the
 * current data list. Listeners for counts, item clicks and checkbox clicks are injected from
 * outside and attached during binding, so a setter affects only rows bound after it is called.
 */
package com.ixtemex.android.shoppingcart;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.EmptyClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.NumberCounter;
import com.ixtemex.android.widget.PriceText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppingcartPageListAdapter extends ShoppingcartBaseAdapter<ShoppingcartActivityGoods>
{
    private static final String                  logTag               = ShoppingcartPageListAdapter.class.getName();

    /**
     * Pixel width given to item_right on every goods bind; it is read once in the constructor from
     * the goods_list_item_right_width dimension.
     */
    private int rightWidth = 0;
    /**
     * Attached to a normal goods row's NumberCounter at bind time, and only when non-null. Rows
     * already on screen pick up a newly set listener only when they are bound again.
     */
    private NumberCounter.OnTotalCountChangeListener totalCountChangeListener;
    /**
     * Host for every page the rows open, namely the activity rule web page and goods detail.
     */
    private IxtemexFragment fragment = null;

    public ShoppingcartPageListAdapter(IxtemexFragment fragment)
    {
        super(fragment.getContext());
        this.fragment = fragment;

        rightWidth = getContext().getResources().getDimensionPixelSize(R.dimen.goods_list_item_right_width);
    }



    /**
     * All three kinds share one row layout, so a recycled view of any kind can be rebound as any
     * other once the sections are switched.
     */
    private final int             viewTypeActivity = 1;
    private final int             viewTypeGoods    = 2;
    private final int             viewTypeFooter   = 3;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final int type = getItemViewType(position);

        final ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflateConvertView(R.layout.shoppingcart_page_goods_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingcartActivityGoods item = (ShoppingcartActivityGoods) getItem(position);
        // Reset to false on every call because the view may be recycled from a normal goods row.
        // Only the goods branch sets it back to true, and only for normal goods.
        convertView.setTag(R.id.swipeable, false);

        if (item == null || holder == null)
        {
            return convertView;
        }

        if (type == viewTypeActivity)
        {
            // Activity type "0" hides the header but still binds its contents; the footer branch
            // applies the same rule to the footer.
            if (!"0".equals(item.activityType))
            {
                holder.shoppingcart_list_item_activity_header.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.shoppingcart_list_item_activity_header.setVisibility(View.GONE);
            }

            // Each branch sets all three sections explicitly, because a recycled view may have
            // shown any of them.
            holder.shoppingcart_list_item_activity_item.setVisibility(View.GONE);
            holder.shoppingcart_list_item_activity_footer.setVisibility(View.GONE);

            bindActivity(item, position, holder);
        }
        else if (type == viewTypeGoods)
        {
            holder.shoppingcart_list_item_activity_header.setVisibility(View.GONE);
            holder.shoppingcart_list_item_activity_item.setVisibility(View.VISIBLE);
            holder.shoppingcart_list_item_activity_footer.setVisibility(View.GONE);

            bindGoods(item, position, holder);

            if (item.isNormalGoods())
            {
                convertView.setTag(R.id.swipeable, true);
            }
        }
        else if (type == viewTypeFooter)
        {
            holder.shoppingcart_list_item_activity_header.setVisibility(View.GONE);
            holder.shoppingcart_list_item_activity_item.setVisibility(View.GONE);
            if (!"0".equals(item.activityType))
            {
                holder.shoppingcart_list_item_activity_footer.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.shoppingcart_list_item_activity_footer.setVisibility(View.GONE);
            }
            bindFooter(item, position, holder);
        }

        return convertView;
    }

    /**
     * Fills the header: the description and the activity id as text, the right arrow only when
     * activityRule is non-empty, and the warning strip with activityImage as its text only when
     * that value is non-empty.
     */
    private void bindActivity(final ShoppingcartActivityGoods item, final int position, ViewHolder holder)
    {
        if (item == null)
        {
            return;
        }

        IxtemexLogger.info(logTag, "activityTitle--->" + item.activityName);
        holder.tv_activity_type_tips.setText(item.activityDesc);
        holder.tv_activity_tips.setText(item.activityId);

        if (TextUtils.isEmpty(item.activityRule))
        {
            holder.ic_arrow_right.setVisibility(View.GONE);
        }
        else
        {
            holder.ic_arrow_right.setVisibility(View.VISIBLE);
        }

        // A new listener on every bind replaces the one left by whatever item the recycled header
        // showed before. It captures item, so a tap uses this row's name and rule, and a header
        // without a rule does nothing when tapped.
        holder.shoppingcart_list_item_activity_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.activityRule)) {
                    PageNavigator.openWebContentFromFragment(ShoppingcartPageListAdapter.this.fragment, item.activityName, item.activityRule);
                }
            }
        });

        if (!TextUtils.isEmpty(item.activityImage)) {
            holder.ll_activity_warn_tips_container.setVisibility(View.VISIBLE);
            holder.tv_activity_warn_tips.setText(item.activityImage);
        } else {
            holder.ll_activity_warn_tips_container.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a goods row in one of two modes. Normal goods get the checkbox, price, counter and
     * stock-dependent hints. Gifts get the compact present container with name, error text, amount
     * and a status label. For items that are neither, only item_right's width is set.
     */
    private void bindGoods(final ShoppingcartActivityGoods goods, final int position, ViewHolder holder)
    {
        if (goods == null)
        {
            return;
        }

        // item_right is given the fixed rightWidth at full row height on each bind, for every
        // goods row regardless of kind.
        LinearLayout.LayoutParams lpRight = new LinearLayout.LayoutParams(rightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lpRight);

        //普通商品显示选中框
        if (goods.isNormalGoods())
        {
            TextViewStyles.showGoodsTags(getContext(), goods, holder.tv_spec_type_new);
            holder.item_left.setVisibility(View.VISIBLE);
            holder.ll_goods_present_container.setVisibility(View.GONE);
            holder.title_and_price_container.setOnClickListener(new EmptyClickListener());

            // The checkbox state comes from the adapter's selected positions, not from the item's
            // own flag; that flag is read only when setDatas restores the selection.
            holder.cb_select_item.setChecked(isSelected(position));

            holder.tv_goods_sub_title.setText(goods.goodsSubTitle);
            holder.tv_reference_price.setPrice(goods.currentPrice);
            holder.nc_count.setTotalCount(goods.goodsAmount);
            // Tagging the counter with its row position lets a count-change listener map the
            // counter back to a row.
            holder.nc_count.setTag(R.id.position, position);
            // Taps on item_right are forwarded with the bound position, and are ignored while no
            // item-view listener is set.
            holder.item_right.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (ShoppingcartPageListAdapter.this.itemViewClickListener != null)
                    {
                        ShoppingcartPageListAdapter.this.itemViewClickListener.onItemViewClick(v, position);
                    }
                }
            });

            getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage, goods.goodsThumb), holder.iv_goods_thumb_pic);

            if (totalCountChangeListener != null)
            {
                holder.nc_count.setOnTotalCountChangeListener(totalCountChangeListener);
            }

            if (goods.isSpecUse()) {
                TextViewStyles.setPrefixIcon(getContext(), R.drawable.icon_goods_detail_spec_price, holder.tv_goods_title, goods.goodsName);
            } else {
                holder.tv_goods_title.setText(goods.goodsName);
            }

            // While stock is available, editing is enabled only when isCanEdit is exactly 1.
            // Otherwise the counter is disabled and the checkbox is made INVISIBLE rather than
            // GONE, so the row keeps its layout.
            if (!goods.isStockEmpty())
            {
                if (goods.isCanEdit == 1)
                {
                    holder.nc_count.setEnabled(true);
                    holder.cb_select_item.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.nc_count.setEnabled(false);
                    holder.cb_select_item.setVisibility(View.INVISIBLE);
                }

                holder.bg_goods_list_item_hover.setVisibility(View.GONE);
                // The join-spec text set here can be replaced below: with goodsSpecType 0, the
                // changeGoodsInfoMsg branch always either sets this view's text or hides it.
                if (goods.isJoinSpec())
                {
                    holder.tv_max_buy_amount.setVisibility(View.VISIBLE);
                    holder.tv_max_buy_amount.setText(goods.isJoinSpecTxt);
                }

                //当商品有规格。goodsSpecType != 0
                if (goods.goodsSpecType != 0)
                {
                    IxtemexLogger.info(logTag, "goods.goodsSpecType-->" + goods.goodsSpecType);
                    if (goods.changeGoodsInfoMsg == null && !goods.isJoinSpec())
                    {
                        //显示降价提示
                        if (goods.specLimitNum > 0 && goods.currentPrice < goods.sellPrice)
                        {
                            holder.tv_max_buy_amount.setVisibility(View.VISIBLE);
                            holder.tv_max_buy_amount.setText(getContext().getString(R.string.shoppingcart_buy_max_num, goods.specLimitNum));
                        }
                        //其他情况，不显示任何提示
                        else
                        {
                            holder.tv_max_buy_amount.setVisibility(View.GONE);
                        }
                    }
                }
                //没有规格，goodsSpecType=0
                else
                {
                    //显示 changeGoodsInfoMsg 提示
                    if (goods.changeGoodsInfoMsg != null)
                    {
                        holder.tv_max_buy_amount.setVisibility(View.VISIBLE);
                        holder.tv_max_buy_amount.setText(goods.changeGoodsInfoMsg);
                    }
                    //其他情况，不显示任何提示
                    else
                    {
                        holder.tv_max_buy_amount.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // Out of stock: the overlay is shown, the hint is hidden, and the counter is
                // disabled only when goodsAmount > 0. Title and thumbnail clicks are cleared, but
                // the selectItemClickListener block below attaches them again when that listener
                // is set.
                holder.bg_goods_list_item_hover.setVisibility(View.VISIBLE);
                holder.tv_max_buy_amount.setVisibility(View.GONE);
                if (goods.goodsAmount > 0)
                {
                    holder.nc_count.setEnabled(false);
                }
                holder.tv_goods_title.setOnClickListener(null);
                holder.iv_goods_thumb_pic.setOnClickListener(null);
            }

            //编辑模式下不显示遮罩
            if (isEditMode())
            {
                holder.bg_goods_list_item_hover.setVisibility(View.GONE);
            }

            // The checkbox container, title and thumbnail are wired only when a select listener
            // has been given. Each gets the row position under R.id.position, which
            // goodsClickListener reads back.
            if (selectItemClickListener != null)
            {
                holder.cb_select_item_container.setOnClickListener(selectItemClickListener);
                holder.cb_select_item_container.setTag(R.id.position, position);
                holder.tv_goods_title.setOnClickListener(goodsClickListener);
                holder.tv_goods_title.setTag(R.id.position, position);

                holder.iv_goods_thumb_pic.setOnClickListener(goodsClickListener);
                holder.iv_goods_thumb_pic.setTag(R.id.position, position);
            }
        }
        else if (goods.isGift())
        {
            holder.bg_goods_list_item_hover.setVisibility(View.GONE);
            holder.tv_max_buy_amount.setVisibility(View.GONE);

            holder.item_left.setVisibility(View.GONE);
            holder.iv_spec_price.setVisibility(View.GONE);
            holder.ll_goods_present_container.setVisibility(View.VISIBLE);
            holder.tv_present_name.setText(goods.goodsName);
            holder.tv_error_tips.setText(goods.error);
            holder.tv_present_num.setContentText(goods.goodsAmount + "");

            // giftStatus 1 with any errCode other than 50000 shows the common gift text in the
            // gift label color. Anything else shows the fixed alternative text with the normal
            // stroke color.
            if (goods.giftStatus == 1 && goods.errCode != 50000)
            {
                holder.tv_gift_label.setText(R.string.common_text_gift);
                TextViewStyles.setStrokeColorRes(getContext(), holder.tv_gift_label,
                        R.color.shoppingcart_item_gift_label_color);
            }
            else
            {
                holder.tv_gift_label.setText("赠完");
                TextViewStyles.setStrokeColorRes(getContext(), holder.tv_gift_label, R.color.tv_normal_color);
            }
        }

    }

    /**
     * Fills the footer. The divider is hidden on the last row. The coupon hint with its buy-more
     * button replaces the total line when present. The nested coupon list is shown only when the
     * item has coupons.
     */
    private void bindFooter(final ShoppingcartActivityGoods item, final int position, ViewHolder holder)
    {
        if (item == null)
        {
            return;
        }

        View footerDivider = holder.shoppingcart_list_item_activity_footer.findViewById(R.id.common_header_divider);
        if (footerDivider != null)
        {
            // Example: with getCount() 5, the footer at position 4 hides its divider and any
            // earlier footer shows it.
            footerDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }

        IxtemexLogger.info(logTag, "item.gitTips--->" + item.hasCouponHint());
        // The buy-more button opens the same rule page as the header, again only when activityRule
        // is non-empty.
        if (item.hasCouponHint()) {
            holder.btn_buy_more.setVisibility(View.VISIBLE);
            holder.tv_activity_hint.setVisibility(View.VISIBLE);
            holder.tv_activity_totalMoney.setVisibility(View.GONE);
            holder.tv_activity_hint.setText(item.couponHint);
            holder.btn_buy_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.activityRule)) {
                        PageNavigator.openWebContentFromFragment(ShoppingcartPageListAdapter.this.fragment, item.activityName, item.activityRule);
                    }
                }
            });
        } else {
            holder.btn_buy_more.setVisibility(View.GONE);
            holder.tv_activity_hint.setVisibility(View.GONE);
            holder.tv_activity_totalMoney.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the markup in activityLink into styled text for the total line.
            if (!TextUtils.isEmpty(item.activityLink))
                holder.tv_activity_totalMoney.setText(Html.fromHtml(item.activityLink));
        }

        if (!CollectionUtils.isEmpty(item.coupons))
        {
            holder.list_activity_coupon.setVisibility(View.VISIBLE);

            // A new coupon adapter is created on every footer bind and given this item's coupons,
            // so the nested list never keeps the coupons of the row it was recycled from.
            ShoppingcartItemCouponListAdapter adapter = new ShoppingcartItemCouponListAdapter(getContext());
            adapter.setDatas(item.coupons);
            holder.list_activity_coupon.setAdapter(adapter);
        }
        else
        {
            holder.list_activity_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Row kind comes only from selectType: 1 gives activity, 0 gives goods and 2 gives footer.
        // A null item or any other value falls through to goods.
        ShoppingcartActivityGoods item = (ShoppingcartActivityGoods) getItem(position);

        if (item != null)
        {
            if (item.selectType == 1)
            {
                return viewTypeActivity;
            }
            else if (item.selectType == 0)
            {
                return viewTypeGoods;
            }
            else if (item.selectType == 2)
            {
                return viewTypeFooter;
            }
        }

        return viewTypeGoods;
    }

    @Override
    public int getItemCount()
    {
        // Every row counts as an item and none as a header.
        return getCount();
    }

    @Override
    public int getHeaderCount()
    {
        return 0;
    }

    public void setOnTotalCountChangeListener(NumberCounter.OnTotalCountChangeListener onTotalCountChangeListener)
    {
        this.totalCountChangeListener = onTotalCountChangeListener;
    }

    private OnItemViewClickListener itemViewClickListener = null;
    public void setOnItemViewClickListener(OnItemViewClickListener listener)
    {
        this.itemViewClickListener = listener;
    }


    private View.OnClickListener selectItemClickListener;
    public void setSelectItemClickListener(View.OnClickListener selectItemClickListener)
    {
        this.selectItemClickListener = selectItemClickListener;
    }

    public interface OnItemViewClickListener
    {
        public void onItemViewClick(View view, int position);
    }

    /**
     * The cast requires each data item to be a ShoppingcartGoods, which ShoppingcartActivityGoods
     * is, since other methods here add one to a list of ShoppingcartGoods. Rows whose stock is not
     * enough are disabled, and all other rows defer to the base adapter.
     */
    @Override
    public boolean isEnabled(int position)
    {
        ShoppingcartGoods goods = (ShoppingcartGoods) getItem(position);
        if (goods != null && !goods.isStockEnough())
        {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * The base adapter stores the list first. Outside edit mode, rows whose item reports itself
     * selected are then marked selected. In edit mode nothing is restored from the items.
     */
    @Override
    public void setDatas(List<ShoppingcartActivityGoods> datas)
    {
        super.setDatas(datas);

        if (!isEditMode())
        {
            restoreSelectedItems(datas);
        }
    }

    private void restoreSelectedItems(List<ShoppingcartActivityGoods> datas)
    {
        if (datas != null)
        {
            ShoppingcartActivityGoods goods;
            for (int position = 0; position < datas.size(); position++)
            {
                goods = datas.get(position);
                // Only items that are both selectable and flagged selected are marked; the others
                // keep whatever selection the base adapter holds for them.
                if (goods != null && goods.canSelect() && goods.isSelected())
                {
                    addSelectedPosition(position, 0);
                }
            }
        }
    }

    /**
     * Returns the selectable goods at the selected positions, in the order getSelectedPositions
     * yields them, skipping positions that are null or out of range. Unlike
     * getSelectedGoodsForOrder, it does not sort and adds no gift rows.
     */
    public ArrayList<ShoppingcartGoods> getSelectedGoods()
    {
        ArrayList<ShoppingcartGoods> selectedArray = new ArrayList<ShoppingcartGoods>();
        ShoppingcartActivityGoods goods = null;
        if (getSelectedPositions() != null)
        {
            for (Integer position : getSelectedPositions())
            {
                if (position != null && position >= 0 && position < getDatas().size())
                {
                    IxtemexLogger.info(logTag, "pos--->" + position);
                    goods = getDatas().get(position);
                    if (goods != null && goods.canSelect())
                    {
                        selectedArray.add(goods);
                    }
                }
            }
        }
        return selectedArray;
    }

    /**
     * The selected goods in list order, each followed by its gift rows (the giftSize rows right
     * after it), as the order confirm page lists them.
     */
    public ArrayList<ShoppingcartGoods> getSelectedGoodsForOrder()
    {
        ArrayList<ShoppingcartGoods> orderGoods = new ArrayList<ShoppingcartGoods>();
        ArrayList<ShoppingcartActivityGoods> datas = getDatas();
        int[] positions = getSelectedPositions();
        // Sorting makes the output follow list order rather than the order in which rows were
        // selected.
        Arrays.sort(positions);
        for (int position : positions)
        {
            if (position >= 0 && position < datas.size())
            {
                ShoppingcartActivityGoods goods = datas.get(position);
                if (goods != null && goods.canSelect())
                {
                    orderGoods.add(goods);
                    // Gift rows are added without a selectability check and are capped at the end
                    // of the list. Example: goods at position 4 with giftSize 2 in a 6-row list
                    // adds row 5, then stops because 6 is not below 6.
                    for (int i = 1; i <= goods.giftSize && position + i < datas.size(); i++)
                    {
                        orderGoods.add(datas.get(position + i));
                    }
                }
            }
        }
        return orderGoods;
    }

    /**
     * Takes the selected rows out of the list, highest position first so that each removal
     * leaves the positions still to go in place; removeData drops them from the selection too.
     */
    public void removeSelectedGoods()
    {
        int[] positions = getSelectedPositions();
        Arrays.sort(positions);
        // Example: selected positions {5, 2} are sorted to {2, 5}, and row 5 is removed before row
        // 2. Removing 2 first would shift the old row 5 to index 4.
        for (int i = positions.length - 1; i >= 0; i--)
        {
            if (positions[i] >= 0 && positions[i] < getDatas().size())
            {
                removeData(positions[i]);
            }
        }
    }

    /**
     * Collects every goods row (selectType 0) in list order, whether selected or not, and leaves
     * out header and footer rows.
     */
    public ArrayList<ShoppingcartGoods> getNormalGoods()
    {
        ArrayList<ShoppingcartGoods> shoppingcartDatas = new ArrayList<>();
        ArrayList<ShoppingcartActivityGoods> datas = getDatas();
        if(datas != null)
        {
            for (ShoppingcartActivityGoods item : datas)
            {
                if (item.selectType == 0)
                {
                    shoppingcartDatas.add(item);
                }
            }
        }
        return shoppingcartDatas;
    }

    /**
     * Holds the widgets of all three row kinds, because every row uses one layout. Each field is
     * bound to the id in its annotation, except that tv_spec_type and goods_present_container are
     * stored under differently named fields.
     */
    class ViewHolder extends BaseViewHolder{

        @InjectView(R.id.shoppingcart_list_item_activity_header)
        View shoppingcart_list_item_activity_header;
        @InjectView(R.id.ic_arrow_right)
        View ic_arrow_right;
        @InjectView(R.id.shoppingcart_list_item_activity_item)
        View shoppingcart_list_item_activity_item;
        @InjectView(R.id.shoppingcart_list_item_activity_footer)
        View shoppingcart_list_item_activity_footer;

        @InjectView(R.id.tv_activity_tips)
        TextView tv_activity_tips;
        @InjectView(R.id.tv_activity_type_tips)
        TextView tv_activity_type_tips;

        @InjectView(R.id.btn_buy_more)
        Button btn_buy_more;
        @InjectView(R.id.tv_activity_hint)
        TextView tv_activity_hint;
        @InjectView(R.id.tv_activity_totalMoney)
        TextView tv_activity_totalMoney;

        @InjectView(R.id.ll_activity_warn_tips_container)
        View ll_activity_warn_tips_container;
        @InjectView(R.id.tv_activity_warn_tips)
        TextView tv_activity_warn_tips;

        @InjectView(R.id.list_activity_coupon)
        ListView list_activity_coupon;


        @InjectView(R.id.bg_goods_list_item_hover)
        View bg_goods_list_item_hover;
        @InjectView(R.id.item_left)
        View item_left;
        @InjectView(R.id.item_right)
        View item_right;
        @InjectView(R.id.cb_select_item)
        CheckBox cb_select_item;
        @InjectView(R.id.iv_goods_thumb_pic)
        ImageView iv_goods_thumb_pic;
        @InjectView(R.id.tv_goods_title)
        TextView tv_goods_title;
        @InjectView(R.id.tv_goods_sub_title)
        TextView tv_goods_sub_title;
        @InjectView(R.id.tv_reference_price)
        PriceText tv_reference_price;
        @InjectView(R.id.nc_count)
        NumberCounter nc_count;
        @InjectView(R.id.title_and_price_container)
        View title_and_price_container;
        @InjectView(R.id.cb_select_item_container)
        View cb_select_item_container;
        @InjectView(R.id.tv_spec_type)
        TextView tv_spec_type_new;

        @InjectView(R.id.goods_present_container)
        View ll_goods_present_container;
        @InjectView(R.id.tv_gift_label)
        TextView tv_gift_label;
        @InjectView(R.id.tv_present_name)
        TextView tv_present_name;
        @InjectView(R.id.tv_present_num)
        LabelText tv_present_num;
        @InjectView(R.id.tv_max_buy_amount)
        TextView tv_max_buy_amount;


        @InjectView(R.id.tv_error_tips)
        TextView tv_error_tips;

        @InjectView(R.id.iv_spec_price)
        ImageView iv_spec_price;
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shared by the title and thumbnail of every normal goods row. It reads the position tag set
     * in bindGoods, reports page type "1" through ShoppingcartHelper, then opens goods detail with
     * the id, the name and the current price as a string. The unboxing cast needs that tag, which
     * bindGoods sets whenever it attaches this listener.
     */
    private View.OnClickListener goodsClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int position = (Integer) v.getTag(R.id.position);
            // A null item at the tagged position leaves the tap without effect.
            ShoppingcartGoods goods = (ShoppingcartGoods) getItem(position);
            if (goods != null)
            {
                ShoppingcartHelper.reportShoppingcartPageType("1");
                PageNavigator.startGoodsDetailFragment(fragment, goods.goodsId, goods.goodsName, String.valueOf(goods.currentPrice));
            }
        }
    };
}
