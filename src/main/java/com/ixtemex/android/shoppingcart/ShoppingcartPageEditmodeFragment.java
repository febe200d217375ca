/*
 * Drives the shopping cart's edit mode: a bottom bar with a select-all checkbox and a remove
 * button, switched on and off by enterEditMode and exitEditMode using an adapter and list view
 * handed in by the caller. Removing selected goods first asks for confirmation, then builds a
 * comma-joined id list and posts it to the work-thread handler. Some goods get an amount update
 * instead of removal. handleWorkThreadMessage turns both message kinds into ShoppingcartHelper
 * requests. The local list is changed at once, and subclasses react through the empty
 * onGoodsRemoved and onRemoveSucceeded hooks.
 */
package com.ixtemex.android.shoppingcart;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.widget.SwipeLeftListView;

import java.util.ArrayList;

public class ShoppingcartPageEditmodeFragment
        extends IxtemexFragment {
    private static final String TAG = ShoppingcartPageEditmodeFragment.class.getName();

    /**
     * Message codes read by handleWorkThreadMessage: a removal carries the id string in obj, and
     * an amount update carries the goods in obj and the new amount in arg1.
     */
    private static final int REMOVE_GOODS_WHAT = 0x64;
    private static final int UPDATE_GOODS_AMOUNT_WHAT = 0x65;

    /**
     * These views are looked up in onViewCreated, while goodsListView is instead assigned by
     * enterEditMode.
     */
    View selectAllContainer;
    CheckBox selectAllCheckBox;
    View removeButton;
    SwipeLeftListView goodsListView;

    // 当前是否处于编辑模式中，true为编辑模式，false为非编辑模式
    private boolean inEditMode = false;
    // 当前商品列表
    private ShoppingcartPageListAdapter adapter;
    /**
     * Shared by the select-all container and the remove button. Both branches use adapter, so
     * enterEditMode must have stored it before either view is clicked.
     */
    View.OnClickListener editModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.edit_mode_selected_all_container) {
                // The checkbox state decides the action, so each click flips both the box and the
                // adapter's selection together.
                if (!selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(true);
                    adapter.selectAll();
                } else {
                    selectAllCheckBox.setChecked(false);
                    adapter.unselectAll();
                }
            } else if (v.getId() == R.id.btn_edit_mode_remove) {
                // 删除逻辑
                if (adapter.getSelectedItems().size() <= 0) {
                    ToastUtils.showToastRes(R.string.shoppingcart_editmode_without_selected_goods);
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                // The number shown is the sum of goodsAmount over the selected goods, not the
                // count of selected rows.
                dialog.setMessage(getString(R.string.shoppingcart_remove_goods, countSelectedGoods()));
                dialog.setButtonListener(new ViewClickCallback() {

                    @Override
                    public void onViewReleased(View v) {
                    }

                    @Override
                    public void onViewPressed(View v) {
                        // Each kept id is appended with a trailing comma, which is trimmed before
                        // sending.
                        String goodsIds = "";
                        ArrayList<ShoppingcartGoods> selectdata = adapter.getSelectedGoods();
                        for (ShoppingcartGoods goods : selectdata) {
                            boolean hasModify = false;
                            if (goods != null) {
                                // 规格类型为0时，检查同一商品下未被选中的其他规格
                                if (goods.goodsSpecType == 0) {
                                    // The clone keeps removeAll from changing the adapter's own
                                    // list, leaving only the normal goods that are not selected.
                                    ArrayList<ShoppingcartGoods> unSelectData = (ArrayList<ShoppingcartGoods>) adapter
                                            .getNormalGoods().clone();
                                    unSelectData.removeAll(selectdata);

                                    for (ShoppingcartGoods unSelectGoods : unSelectData) {
                                        if (unSelectGoods.goodsId.equals(goods.goodsId)
                                                && unSelectGoods.goodsSpecType != goods.goodsSpecType) {
                                            // 这个id下没被选中的规格与选中的规格不同，则按未选中规格的数量更新，不删除
                                            hasModify = true;
                                            sendUpdateGoodsAmount(goods, unSelectGoods.goodsAmount);
                                        }
                                    }
                                }
                                // A goods is left out of the removal ids if any unselected goods
                                // matched it. Each such match sends its own delayed amount update.
                                if (!hasModify) {
                                    goodsIds += goods.goodsId + ",";
                                }
                            }
                        }
                        // Length above 1 means at least one id was added; for example, ids a and b
                        // give "a,b," which becomes "a,b".
                        if (goodsIds.length() > 1) {
                            Message msg = getWorkThreadHandler().obtainMessage(REMOVE_GOODS_WHAT);
                            msg.obj = goodsIds.substring(0, goodsIds.length() - 1);
                            getWorkThreadHandler().sendMessageAfterRemove(msg);
                        }
                        // The local list, checkbox and layout are updated right after the message
                        // is posted, without waiting for the server reply.
                        adapter.removeSelectedGoods();
                        adapter.notifyDataSetChanged();
                        refreshEditModeState();
                        goodsListView.resetLayout();
                        onGoodsRemoved();
                    }

                });
                dialog.show();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarRightTextViewText("编辑");

        selectAllContainer = findViewById(R.id.edit_mode_selected_all_container);
        selectAllCheckBox = (CheckBox) findViewById(R.id.btn_edit_mode_select_all);
        selectAllContainer.setOnClickListener(editModeClickListener);

        removeButton = findViewById(R.id.btn_edit_mode_remove);
        removeButton.setOnClickListener(editModeClickListener);
    }

    /**
     * The adapter and list view are stored even when the list is empty, but then the method
     * returns without entering edit mode.
     */
    protected void enterEditMode(ShoppingcartPageListAdapter adapter, SwipeLeftListView goodsListView) {
        this.adapter = adapter;
        this.goodsListView = goodsListView;
        if (null == this.adapter || adapter.getCount() <= 0) {
            return;
        }
        // Items with selectType 0 are made force-selectable only while edit mode lasts;
        // exitEditMode turns this off again.
        for (ShoppingcartActivityGoods goods : adapter.getDatas()) {
            if (goods.selectType == 0) {
                goods.setForceSelectable(true);
            }
        }
        inEditMode = true;

        showEditModeBar();

        // Setting the swipe right view width to zero is undone in exitEditMode, which restores it
        // from the goods_list_item_right_width dimension.
        goodsListView.setRightViewWidth(0);
        goodsListView.resetLayout();
        adapter.setEditMode(true);

        // 进入编辑模式时默认不选中任何商品
        adapter.unselectAll();

        setTitleBarRightTextViewText("完成");

        updateSelectAllCheckBox();
    }

    /**
     * Works on the adapter passed in, not the stored field, and leaves the stored adapter and list
     * view as they were.
     */
    protected void exitEditMode(ShoppingcartPageListAdapter adapter, SwipeLeftListView goodsListView) {
        if (null == adapter) {
            return;
        }
        for (ShoppingcartActivityGoods goods : adapter.getDatas()) {
            if (goods.selectType == 0) {
                goods.setForceSelectable(false);
            }
        }
        inEditMode = false;

        hideEditModeBar();

        goodsListView.setRightViewWidth(getResources().getDimensionPixelSize(R.dimen.goods_list_item_right_width));

        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        setTitleBarRightTextViewText("编辑");
    }

    protected boolean isInEditMode() {
        return this.inEditMode;
    }

    private void hideEditModeBar() {
        findViewById(R.id.common_list_editmode_bar).setVisibility(View.GONE);
    }

    private void showEditModeBar() {
        findViewById(R.id.common_list_editmode_bar).setVisibility(View.VISIBLE);
    }

    private void sendUpdateGoodsAmount(ShoppingcartGoods goods, int goodsAmount) {
        Message msg = getWorkThreadHandler().obtainMessage(UPDATE_GOODS_AMOUNT_WHAT);
        msg.obj = goods;
        msg.arg1 = goodsAmount;
        // The update is sent after the double-tap timeout rather than at once.
        getWorkThreadHandler().sendMessageDelayed(msg, ViewConfiguration.getDoubleTapTimeout());
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // Removal sends the joined id string, while an amount update is skipped when the goods is
        // null and otherwise replies through saleActivityCallback.
        if (msg.what == REMOVE_GOODS_WHAT) {
            String goodsIds = (String) msg.obj;
            ShoppingcartHelper.removeGoods(getContext(), goodsIds, removeGoodsCallback);
        } else if (msg.what == UPDATE_GOODS_AMOUNT_WHAT) {
            ShoppingcartGoods goods = (ShoppingcartGoods) msg.obj;
            int goodsAmount = msg.arg1;
            if (goods != null) {
                ShoppingcartHelper.updateGoodsNum(getContext(), goods.goodsId, goodsAmount, saleActivityCallback, null,
                        true);
            }
        }
    }

    /**
     * Only the success path is handled here, and it simply calls the onRemoveSucceeded hook.
     */
    SuccessListener<SimpleResponse> removeGoodsCallback = new SuccessListener<SimpleResponse>() {

        @Override
        public void onSuccess(SimpleResponse response) {
            onRemoveSucceeded();
        }

    };

    private SuccessListener<ShoppingcartSaleActivityResponse> saleActivityCallback
            = new SuccessListener<ShoppingcartSaleActivityResponse>() {

        @Override
        public void onSuccess(ShoppingcartSaleActivityResponse response) {
            // Adapter data is replaced with the rebuilt activity list only when the response
            // succeeds and carries data; otherwise the current list stays.
            if (response.isSuccess()) {
                if (response.data != null) {
                    ArrayList<ShoppingcartActivityGoods> goodslist = ShoppingcartHelper
                            .buildActivityGoodsList(response.data);
                    adapter.setDatas(goodslist);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Example: selected goods with amounts 2 and 3 give 5, and null entries are skipped.
     */
    private int countSelectedGoods() {
        int goodsCount = 0;
        ArrayList<ShoppingcartGoods> goodsList = adapter.getSelectedGoods();
        for (ShoppingcartGoods goods : goodsList) {
            if (goods != null) {
                goodsCount += goods.goodsAmount;
            }
        }
        return goodsCount;

    }

    private void refreshEditModeState() {
        // Once removal leaves the list empty, edit mode is exited and the title bar's right text
        // is hidden. Otherwise the checkbox is resynced to the remaining selection.
        if (null != adapter && adapter.getCount() <= 0) {
            exitEditMode(adapter, goodsListView);
            setTitleBarRightTextViewVisible(false);
        } else {
            updateSelectAllCheckBox();
        }
    }

    protected void updateSelectAllCheckBox() {
        selectAllCheckBox.setChecked(adapter.isAllSelected());
    }

    /**
     * Called right after the local list has been updated on confirm, before any server reply.
     */
    protected void onGoodsRemoved() {
    }

    /**
     * Called from removeGoodsCallback once the removal request reports success.
     */
    protected void onRemoveSucceeded() {
    }
}
