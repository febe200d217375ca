/*
 * Runs a bottom panel on a discovery detail page that lists goods for the current discovery, opens
 * a good's detail page on tap and shows a shopping cart badge. onViewCreated builds the cart piece
 * and list, registers cart and community listeners and calls loadGoods. loadGoods posts a message
 * to the work thread, where the request is built and run. Its success callback posts the goods to
 * the UI thread, where showGoods fills the adapter. setShown slides the panel in or out, and
 * onDestroy removes the listeners and stops the animations.
 */
package com.ixtemex.android.discover;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.discover.request.DiscoverGoodsListRequest;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.response.GoodsResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.shoppingcart.CartTotalInfoListener;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.shoppingcart.ShoppingcartManager;
import com.ixtemex.android.shoppingcart.ShoppingcartPiece;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverGoodsListViewPiece extends FragmentPresenter<DiscoveryDetailFragment> {

	/**
	 * Both codes are constant variables, which lets them serve as case labels in the two message
	 * handlers; uiMessageWhat tags goods results for the UI handler and workMessageWhat tags load
	 * requests for the work handler.
	 */
	private final int uiMessageWhat = 1;
	private final int workMessageWhat = 2;
	
	private ShoppingcartPiece shoppingcartPiece;
	private DiscoverEntity discoverEntity;
	
	/**
	 * Package-visible, written by setShown and set back to false by resetViews.
	 */
	boolean shown = false;
	
	/**
	 * Fraction of the screen size used for the shadow strip; see getShadowHeight.
	 */
	private final float heightRatio = 0.25F;
	
	/**
	 * Readable arguments for setShown, as in setShown(DISABLED) from the close click.
	 */
	public final static boolean ENABLED = true;
	public final static boolean DISABLED = false;
	
	
	/**
	 * These fields are filled by DiscoverGoodsListViewPiece$$ViewInjector, which assigns them
	 * directly from the same package, so they must not be private.
	 */
	@InjectView(R.id.discover_goods_list_content) View discover_goods_list_content;
	@InjectView(android.R.id.list) ListView list;
	@InjectView(R.id.loading_layout)LoadingFrameLayout loading_layout;
	@InjectView(R.id.v_discover_goods_list_shadow)View v_discover_goods_list_shadow;
	@InjectView(R.id.iv_discover_goods_list_close)View iv_discover_goods_list_close;
	@InjectView(R.id.tv_discover_goods_list_title)TextView discover_goods_list_title; 
	
	private DiscoverGoodsListAdapter goodsAdapter;
	ArrayList<Goods> goodsList;
	private DiscoverGoodsListRequest goodsRequest;

	public DiscoverGoodsListViewPiece(DiscoveryDetailFragment fragment) {
		super(fragment);
	}
	
	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);
		// The cart piece must exist before setupGoodsList, because the adapter is built with it;
		// moving this later would hand the adapter null.
		shoppingcartPiece = new ShoppingcartPiece(getFragment());
		shoppingcartPiece.bindView(createdView);
		setupGoodsList();
		shoppingcartPiece.setClickListener(clickListener);
		// Seeds the badge from the helper's current total; later changes arrive through
		// shoppingcartListener.
		shoppingcartPiece.setNumber(String.valueOf(ShoppingcartHelper.getTotalGoodsCount()));
		
		// Each listener added here is removed in onDestroy; without that, the managers would keep
		// calling into a destroyed panel.
		ShoppingcartManager.getInstance().addListener(shoppingcartListener);
		
		CommunityManager.getInstance().addListener(communityListener);
		
		loadGoods();
		
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
		// handleWorkThreadMessage runs goodsRequest, so initProtocol must have run before the
		// first load message is handled.
		goodsRequest = new DiscoverGoodsListRequest();
	}

	void setupGoodsList() {
		// The title comes from discoverEntity, so setDiscoverEntity has to be called before the
		// view is created for the list name to show; otherwise the default string is used.
		updateTitle(discoverEntity);
		
		ViewUtils.setHeight(v_discover_goods_list_shadow,getShadowHeight());
		
		goodsAdapter = new DiscoverGoodsListAdapter(getFragment(),shoppingcartPiece); 
		// The footer is added before setAdapter, which older ListView versions require, and it is
		// marked not selectable so taps on it do not reach the item click listener.
		list.addFooterView(createFooterView(), null, false);
		list.setDividerHeight(0);
		list.setAdapter(goodsAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Click positions count header views, so the header count is subtracted to get the
				// adapter index; with one header, position 1 maps to item 0.
				Goods mGoods = (Goods) goodsAdapter.getItem(
										position - list.getHeaderViewsCount());
					if (mGoods != null) {
						PageNavigator.startGoodsDetailFragment(getFragment(), 
								String.valueOf(mGoods.goodsId), 
								mGoods.goodsName, 
								String.valueOf(mGoods.currentPrice));
					}
				
			}
		});
		
		// The close icon and the shadow share clickListener, and both hide the panel.
		iv_discover_goods_list_close.setOnClickListener(clickListener);
		v_discover_goods_list_shadow.setOnClickListener(clickListener);
		
	}

	public void setDiscoverEntity(DiscoverEntity de) {
		discoverEntity = de;
	}
	
	/**
	 * Takes the second value from DimenUtil.getScreenSize times 0.25 and truncates it; for 1280
	 * that gives 320.
	 */
	public int getShadowHeight() {
		return (int)(DimenUtil.getScreenSize(getContext())[1] * heightRatio);
	}
	
	public boolean isShown() {
		return shown;
	}

	/**
	 * An empty list changes nothing, so the adapter keeps its old rows and the loading view stays
	 * up.
	 */
	public void showGoods(List<Goods> ls) {
		if (!CollectionUtils.isEmpty(ls)) {
			goodsAdapter.setDatas(ls);
			goodsAdapter.notifyDataSetChanged();
			loading_layout.hideLoadingView();
		}
	}
	
	/**
	 * Starts the slide before changing visibility: showing makes the content visible and loads
	 * goods if goodsList holds none; hiding sets the content to GONE.
	 */
	public void setShown(boolean shown) {
		this.shown = shown;
		if (this.shown) {
			slideIn();
			discover_goods_list_content.setVisibility(View.VISIBLE);
			if(CollectionUtils.isEmpty(goodsList)) {
				loadGoods();
			}
		} else {
			slideOut();
			discover_goods_list_content.setVisibility(View.GONE);
		}
	}
	
	void updateTitle(DiscoverEntity discovery) {
		if(discovery != null && !TextUtils.isEmpty(discovery.listName)) {
			discover_goods_list_title.setText(discovery.listName);
		} else {
			discover_goods_list_title.setText(getResources().getString(R.string.tv_discovery_food_list));
		}
	}
	
	/**
	 * Only queues work; the request itself runs in handleWorkThreadMessage on the work thread.
	 */
	public void loadGoods() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(workMessageWhat);
	}
	
	/**
	 * Only a successful response with data is forwarded. Any other response does nothing, which
	 * leaves the loading view showing. The list goes to the UI handler so that showGoods touches
	 * the views on the UI thread.
	 */
	SuccessListener<GoodsResponse> goodsCallback = new SuccessListener<GoodsResponse>() {

		@Override
		public void onSuccess(GoodsResponse response) {
			if (response != null && response.isSuccess() && response.data != null) {
				Message msg = Message.obtain();
				msg.what = uiMessageWhat;
				msg.obj = response.data.list;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	
	@Override
	public void handleUIThreadMessage(android.os.Message msg) {
		super.handleUIThreadMessage(msg);
		switch(msg.what) {
		case uiMessageWhat:
			// The cast holds because goodsCallback is the only code here that sends uiMessageWhat,
			// and it always puts a goods list in obj.
			List<Goods> ls = (List<Goods>) msg.obj;
			showGoods(ls);
			break;
		}
	};
	
	@Override
	public void handleWorkThreadMessage(android.os.Message msg) {
		super.handleWorkThreadMessage(msg);
		switch(msg.what) {
		case workMessageWhat:
			HashMap<String,String> requestParams = new HashMap<String, String>();
			// With no discovery set, discoverId is sent as an empty string. cellId is read at send
			// time, so a reload after a community change uses the new cell.
			requestParams.put("discoverId", discoverEntity != null ? discoverEntity.discoverId : "");
			requestParams.put("cellId", CellIdProvider.getCellId());
			goodsRequest.execute(getContext(), requestParams, goodsCallback, null);
			break;
		}
		
	};
	
	ThrottledClickListener clickListener = new ThrottledClickListener() {
		@Override
		public void onThrottledClick(View v) {
			// iv_shoppingcart_bg is not bound here; clicks on it arrive through
			// shoppingcartPiece.setClickListener.
			if (v.getId() == R.id.iv_shoppingcart_bg) {
				PageNavigator.openShoppingCartFragment(getFragment());
				
			} else if(v.getId() == R.id.iv_discover_goods_list_close || v.getId() == R.id.v_discover_goods_list_shadow) {
				setShown(DISABLED);
				
			}
		};
	};
	
	private CartTotalInfoListener shoppingcartListener = new CartTotalInfoListener() {

		@Override
		public void onTotalInfoChange(ShoppingcartTotalCountData data) {
			// Keeps the badge in step with the cart total reported by ShoppingcartManager.
			shoppingcartPiece.setNumber(String.valueOf(data.allGoodsAmount));
		}
	};
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ShoppingcartManager.getInstance().removeListener(shoppingcartListener);
		CommunityManager.getInstance().removeListener(communityListener);
		shoppingcartPiece.onDestroy();
		
		resetViews();
	}
	
	/**
	 * Each community result passes through super.onResult and then reloads the goods, so the list
	 * follows the community now selected.
	 */
	CommunityRecordList communityListener = new CommunityRecordList() {
		@Override
		public void onResult(final Community o) {
			Community community = (Community)o;
			onCommunityChanged(community);
		}
		
		public void onCommunityChanged(Community value){
			super.onResult(value);
			loadGoods();
		}
		
	};
	
//slide animation
	
	
	Animation slideOutAnimation = null;
	/**
	 * Both animations are loaded on first use and reused after that; resetViews nulls them, so the
	 * next slide loads them again.
	 */
	Animation slideInAnimation = null;
	
	void loadSlideOutAnimation() {
		slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
		
		
	}
	
	void slideOut() {
		// The shadow is hidden at once; only the end of a slide-in shows it again.
		v_discover_goods_list_shadow.setVisibility(View.INVISIBLE);
		if(slideOutAnimation == null) {
			
			loadSlideOutAnimation();
		}
		// Cancels any slide still running on the content, so the new one starts from its
		// beginning.
		discover_goods_list_content.clearAnimation();
		discover_goods_list_content.startAnimation(slideOutAnimation);
	}
	
	void loadSlideInAnimation() {
		slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
		// The listener shows the shadow only once the slide-in has ended, so the dimmed strip
		// appears after the panel is in place.
		slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				v_discover_goods_list_shadow.setVisibility(View.VISIBLE);
			}
		});
		
	}
	
	void slideIn() {
		v_discover_goods_list_shadow.setVisibility(View.INVISIBLE);
		
		if(slideInAnimation == null) {
			loadSlideInAnimation();
		}
		discover_goods_list_content.clearAnimation();
		discover_goods_list_content.startAnimation(slideInAnimation);
	}
	
	/**
	 * Stops the panel's slides and marks it hidden, so nothing runs on its views after the page
	 * has gone.
	 */
	private void resetViews() {
		shown = false;
		discover_goods_list_content.clearAnimation();
		slideInAnimation = null;
		slideOutAnimation = null;
	}

	private View createFooterView() {
		// Inflated with no parent, so layout parameters on the footer layout's root are not
		// applied; the list assigns its own.
		View v = getLayoutInflater().inflate(R.layout.discover_goods_list_footer_padding, null);

		return v;
	}

}
