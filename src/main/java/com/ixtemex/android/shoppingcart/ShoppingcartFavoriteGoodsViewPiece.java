/*
 * Shows a grid of favorite goods on the cart page. The list is fetched on a work thread and drawn
 * on the UI thread only once the data has arrived and a refresh has been asked for, in either
 * order. onLoad posts the fetch, favoriteGoodsCallback stores the list and sets dataReady, and
 * requestRefresh sets pendingRefresh. Whichever of the two finds the other condition already met
 * posts the render, which clears both flags, toggles the section and tells the empty-state
 * listener. A tap on a cell either adds one unit to the cart, reloading the page on success, or
 * opens the goods detail page.
 */
package com.ixtemex.android.shoppingcart;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.ShoppingCartFavoriteGoods;
import com.ixtemex.android.common.response.ShoppingcartFavoriteGoodsResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.request.ShoppingcartFavoriteGoodsProtocol;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingcartFavoriteGoodsViewPiece extends FragmentPresenter<IxtemexFragment> {
	private final static String TAG = ShoppingcartFavoriteGoodsViewPiece.class.getName();

	@InjectView(R.id.ll_favorite_goods_container)
	View ll_favorite_goods_container;

	@InjectView(R.id.gv_guess_love_goods)
	MaxHeightGridView gv_guess_love_goods;

	ShoppingcartFavoriteGoodsProtocol favoriteGoodsApi;

	ShoppingcartFavoriteGoodsAdapter goodsAdapter;

	ShoppingcartPageFragment pageFragment;

	/**
	 * Told on each render whether the favorites list came back empty, so the page can react to an
	 * empty section.
	 */
	public interface EmptyStateListener {
		public void onEmptyStateChanged(boolean isEmpty);
	}

	private EmptyStateListener emptyStateListener;
	private boolean pendingRefresh = false;

	/**
	 * Static, so the last loaded list is shared by every instance of this piece, not owned by one.
	 */
	public static ArrayList<ShoppingCartFavoriteGoods> favoriteGoodsList = new ArrayList<ShoppingCartFavoriteGoods>();
	public boolean dataReady = false;

	ThrottledItemClickListener gridItemClickListener = new ThrottledItemClickListener() {
		@Override
		public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
			ShoppingCartFavoriteGoods goods = goodsAdapter.getItem(position);
			if (goods != null) {
				ShoppingcartHelper.reportShoppingcartPageType("2");
				PageNavigator.startGoodsDetailFragment(pageFragment, String.valueOf(goods.goodsId), goods.goodsName, String.valueOf(goods.currentPrice));
				TriggerEventSender.sendViewEvent(getContext(), view, "goodListClick", position, goods);
			}
		}
	};

	ThrottledClickListener actionClickListener = new ThrottledClickListener() {

		@Override
		public void onThrottledClick(View v) {
			// Both views share this listener and are told apart by id. The button's position comes
			// from its plain tag and the image's from the R.id.position key, as set in
			// ShoppingcartFavoriteGoodsAdapter.getView.
			if (v.getId() == R.id.iv_favorite_goods_btn_add_to_shopping_cart) {
				int position = (Integer) v.getTag();
				ShoppingCartFavoriteGoods goods = goodsAdapter.getItem(position);
				if (goods != null) {
					ShoppingcartHelper.reportShoppingcartPageType("2");
					// The progress shown here is hidden in cartCallback.onFailure, or by the page reload after a success.
					IxtemexApplication.showProgress(getContext(), "正在处理");
					// Adds one unit of the goods, and the outcome comes back through cartCallback.
					ShoppingcartHelper.addGoodsSilently(getContext(), goods, 1, cartCallback);
				}
			} else if (v.getId() == R.id.iv_favorite_goods) {
				int position = (Integer) v.getTag(R.id.position);
				ShoppingCartFavoriteGoods goods = goodsAdapter.getItem(position);
				if (goods != null) {
					ShoppingcartHelper.reportShoppingcartPageType("2");
					PageNavigator.startGoodsDetailFragment(pageFragment, String.valueOf(goods.goodsId), goods.goodsName, String.valueOf(goods.currentPrice));
					TriggerEventSender.sendViewEvent(getContext(), v, "goodListClick", position, goods);
				}
			}

		}
	};

	private CartActionCallback cartCallback = new CartActionCallback() {
		@Override
		public void onSuccess() {
			// On success the cart page data is requested again through the page fragment.
			pageFragment.requestPageMainData();
		}

		@Override
		public void onFailure() {
			IxtemexApplication.hideProgress();

		}
	};

	public void requestRefresh() {
		pendingRefresh = true;

		// When the helper's favorite-goods semaphore is false and the cached list is non-empty,
		// the cache counts as ready without waiting for a response. After reset the list is empty,
		// so this shortcut does not apply until the next response fills it.
		if (!ShoppingcartHelper.getFavoriteGoodsSemaphore() && !CollectionUtils.isEmpty(favoriteGoodsList)) {
			dataReady = true;
		}

		// Example: if the response has already set dataReady, this call renders at once. If it has
		// not, pendingRefresh stays true and favoriteGoodsCallback posts the render when the data
		// arrives.
		if (dataReady) {
			getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 1);
		}
	}

	/**
	 * Drops the favorites loaded so far and asks the server again, so the next requestRefresh
	 * waits for the new answer instead of showing the old list.
	 */
	public void reset() {
		dataReady = false;
		favoriteGoodsList = new ArrayList<ShoppingCartFavoriteGoods>();
		onLoad();
	}

	private SuccessListener<ShoppingcartFavoriteGoodsResponse> favoriteGoodsCallback = new SuccessListener<ShoppingcartFavoriteGoodsResponse>() {

		@Override
		public void onSuccess(ShoppingcartFavoriteGoodsResponse response) {
			// A failed response, or one without data, leaves the old list and the flags untouched,
			// so a pending refresh keeps waiting.
			if (response != null && response.isSuccess() && response.data != null) {
				favoriteGoodsList = response.data.list;
				dataReady = true;

				if (pendingRefresh) {
					getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 1);
				}
			}
		}
	};

	public ShoppingcartFavoriteGoodsViewPiece(IxtemexFragment fragment) {
		super(fragment);
		// The fragment must be a ShoppingcartPageFragment or this cast throws ClassCastException;
		// navigation and page reloads go through it.
		pageFragment = (ShoppingcartPageFragment) fragment;
	}

	public void setEmptyStateListener(EmptyStateListener listener) {
		this.emptyStateListener = listener;
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		createdView.setTag(R.id.swipeable, false);
		goodsAdapter = new ShoppingcartFavoriteGoodsAdapter(pageFragment.getContext());
		goodsAdapter.setItemClickListener(actionClickListener);
		gv_guess_love_goods.setAdapter(goodsAdapter);
	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Message id MAX_VALUE selects the fetch in handleWorkThreadMessage, while MAX_VALUE - 1
		// selects the render on the UI thread.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.shoppingcart_favorite_goods_gridview;
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		// handleWorkThreadMessage uses favoriteGoodsApi, so this must have run before the first
		// fetch message is handled.
		favoriteGoodsApi = new ShoppingcartFavoriteGoodsProtocol();
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE - 1) {
			IxtemexLogger.debug(TAG, "handleUIThreadMessage");
			// call in UI thread
			pendingRefresh = false;
			// Both flags are cleared, so the next render needs a new requestRefresh and, unless
			// the cached-list shortcut applies, a new response.
			dataReady = false;

			// A null list skips the render entirely and leaves the section as it was, though both
			// flags are already cleared.
			if (favoriteGoodsList != null) {
				if (favoriteGoodsList.isEmpty()) {
					// emptyStateListener is called without a null check, so setEmptyStateListener
					// must be called before the first render.
					emptyStateListener.onEmptyStateChanged(true);
					ll_favorite_goods_container.setVisibility(View.GONE);
				} else {
					emptyStateListener.onEmptyStateChanged(false);
					ll_favorite_goods_container.setVisibility(View.VISIBLE);
				}

				goodsAdapter.setDatas(favoriteGoodsList);
				goodsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == Integer.MAX_VALUE) {
			// call in working thread
			HashMap<String, String> params = new HashMap<String, String>();
			// Logged-in users also send their user id with userType "1"; guests send only the
			// token and cell id with userType "2".
			params.put("token", UserSession.getUserToken());
			params.put("cellId", CellIdProvider.getCellId());
			if (UserSession.isLoggedIn()) {
				params.put("userId", UserSession.getUserId());
				params.put("userType", "1");
			} else {
				params.put("userType", "2");
			}
			favoriteGoodsApi.execute(pageFragment.getContext(), params, favoriteGoodsCallback, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
