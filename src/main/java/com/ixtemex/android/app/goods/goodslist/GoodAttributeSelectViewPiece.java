/*
 * Drives the goods list's attribute filter drawer. It loads attribute rows for the current
 * category or search keyword, shows them through GoodsAttributeAdapter, and turns the user's
 * choices into a JSON filter for the owning GoodsListFragment. Loading spans two threads:
 * postLoadMessage queues a work-thread message that fires the request, onSuccess (also reached
 * from errorListener) posts the result to the UI thread, and handleUIThreadMessage hides the
 * loading view and fills the adapter. In classification mode a category row sits at index 0.
 * Picking a subcategory there changes catId and reloads, and the picked row is cached in
 * selectedAttribute so it survives the reload. Values picked in the separate value-list screen
 * come back by broadcast through AttributeSelectedReceiver, registered in onViewCreated and
 * unregistered in onDestroy.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.attributeselect.GoodsAttributeValueListFragment;
import com.ixtemex.android.classfication.ClassficationListRequest;
import com.ixtemex.android.classfication.leveltwo.ClassficationLevelThreeListFragment;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.common.entity.GoodsAttribute;
import com.ixtemex.android.common.response.GoodsAttributeResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import android.support.v4.widget.DrawerLayout.SimpleDrawerListener;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodAttributeSelectViewPiece extends FragmentPresenter<GoodsListFragment>
		implements View.OnClickListener, SuccessListener<GoodsAttributeResponse>{

	private static final String TAG = GoodAttributeSelectViewPiece.class.getName();

		/**
		 * Filled in by the view injector. The list shows one row per attribute, and the three
		 * buttons reset, confirm and cancel the filter.
		 */
		@InjectView(R.id.menu_layout_right_list) ListView menu_layout_right_list;
		@InjectView(R.id.btn_reset_selection) View btn_reset_selection;
		@InjectView(R.id.btn_confirm) View btn_confirm;
		@InjectView(R.id.btn_cancel) View btn_cancel;

		/**
		 * Root view of the piece, cast in onViewCreated; it shows a loading view while a request
		 * is running.
		 */
		LoadingFrameLayout loadingLayout;

		DrawerLayout drawerLayout;
		GoodsAttributeAdapter attributeAdapter;
    ClassficationListRequest classficationService;

		AttributeSelectedReceiver selectedReceiver;

		/**
		 * Used outside search results; it sends catId as its only parameter.
		 */
		GoodsAttributeRequest categoryRequest;

		//搜索页使用这个请求
		GoodsAttributeRequest2 keywordRequest;
		private String catId;
		/**
		 * Subcategory id picked in the category row. It is set back to empty on reset and before
		 * each lookup, and it is added to the tracking event on confirm.
		 */
		private String selectedCatId;
		/**
		 * Id of the parent category. It becomes catId again on reset, and also when the category
		 * row goes back to 全部.
		 */
		private String parentId;
		private String title;
		/**
		 * Never null, because setClassfications ignores null. The catName of each entry becomes a
		 * value in the category row.
		 */
		private ArrayList<Classfication> classfications = new ArrayList<Classfication>();

		/**
		 * Row carried across exactly one reload, so that the user's choice in it is put back at
		 * index 0 instead of a fresh row.
		 */
		private GoodsAttribute selectedAttribute = null;

		String searchKeyword;
		boolean fromClassfication = false;

		/**
		 * True only when opened from a classification that has subcategories. In that case row 0
		 * of the adapter is the category row and is treated apart from the attribute rows.
		 */
		public boolean isClassficationMode(){
        return fromClassfication && !classfications.isEmpty() ;
    }

		/****************************************************************************
     * 消息处理
     ***************************************************************************/
		private static final int  WHAT_LOAD_ATTRIBUTES = 0;
		/**
		 * WHAT_LOAD_ATTRIBUTES goes to the work thread handler and WHAT_UPDATE_UI to the UI thread
		 * handler.
		 */
		private static final int  WHAT_UPDATE_UI = 1;


		public GoodAttributeSelectViewPiece(GoodsListFragment parent){
			super(parent);
		}

		/**
		 * Needs the created view to be a LoadingFrameLayout. Wires the adapter's two click
		 * listeners and the buttons, registers the receiver and queues the first load, which reads
		 * catId and searchKeyword only when the work thread handles it.
		 */
		@Override
		protected void onViewCreated(View createdView) {
			super.onViewCreated(createdView);
			loadingLayout = (LoadingFrameLayout)createdView;
			menu_layout_right_list.setClickable(false);
			attributeAdapter = new GoodsAttributeAdapter(getContext());
			attributeAdapter.setItemClickListener(gridItemListener);
			attributeAdapter.setTitleClickListener(titleClickListener);
			menu_layout_right_list.setAdapter(attributeAdapter);
			menu_layout_right_list.setClickable(false);
			btn_reset_selection.setOnClickListener(this);
			btn_cancel.setOnClickListener(this);
			btn_confirm.setOnClickListener(this);
			registerSelectedReceiver();
			postLoadMessage();
		}

		/**
		 * Listens for the action the value list sends back with the chosen name and value.
		 */
		private void registerSelectedReceiver(){
			selectedReceiver = new AttributeSelectedReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_goods_attribute_selected");
			registerReceiver(selectedReceiver,filter);
		}


		/**
		 * Creates the request objects used by handleWorkThreadMessage; a load handled before this
		 * would find them null.
		 */
		@Override
		public void initProtocol() {
			categoryRequest = new GoodsAttributeRequest();
			keywordRequest = new GoodsAttributeRequest2();
      classficationService = new ClassficationListRequest();
		}

		/**
		 * Must be called before confirm or cancel is clicked, because both of them close this
		 * drawer.
		 */
		public void setDrawerLayout(DrawerLayout drawer_layout){
			this.drawerLayout = drawer_layout;
			this.drawerLayout.setDrawerListener(drawerListener);
		}

		SimpleDrawerListener drawerListener = new SimpleDrawerListener(){
			@Override
			public void onDrawerOpened(View drawerView) {
			}
		};

		private void clearSelectedCatId(){
			this.selectedCatId = "";
		}

		public void setCatId(String catId){
			IxtemexLogger.log(TAG,"catId-->"+catId);
			this.catId = catId;
		}

		public String getCatId(){
			return this.catId;
		}

		public void setParentId(String parentId){
			IxtemexLogger.log(TAG,"parentId-->"+parentId);
			this.parentId = parentId;
		}

		public void setTitle(String title){
			this.title = title;
		}

		//设置是从分类过来的
		public void setFromClassfication(boolean isFrom){
		    this.fromClassfication = isFrom;
		}

		//分类过来的二级分类列表
		public void setClassfications(ArrayList<Classfication> classfications){
			if (classfications != null)
				this.classfications = classfications;
		}

		public void setSearchKeyword(String keyword){
			this.searchKeyword = keyword;
		}

		/**
		 * Chooses the request by mode. A non-empty catId outside search results sends
		 * categoryRequest with catId, while a non-empty keyword in search results sends
		 * keywordRequest with keyword. Both report to onSuccess and send errors to errorListener.
		 */
		@Override
		public void handleWorkThreadMessage(Message msg) {
			if(msg.what == WHAT_LOAD_ATTRIBUTES){
				loadingLayout.showLoadingView();
				if(!TextUtils.isEmpty(catId)
						&& !((GoodsListFragment)getFragment()).isSearchResult){
					HashMap<String,String> requestParams = new HashMap<String,String>();
					requestParams.put("catId",catId);
					categoryRequest.execute(getContext(),requestParams,this,errorListener);
				}else if(!TextUtils.isEmpty(searchKeyword)
                && ((GoodsListFragment)getFragment()).isSearchResult){
					HashMap<String,String> requestParams = new HashMap<String,String>();
					requestParams.put("keyword",searchKeyword);
					keywordRequest.execute(getContext(),requestParams,this,errorListener);
				}
			}
		}

		private void postLoadMessage(){
			getWorkThreadHandler().sendEmptyMessageAfterRemove(WHAT_LOAD_ATTRIBUTES);
		}

		/**
		 * Hides the loading view on every update, including the empty one. A null or empty list
		 * leaves the adapter's old rows in place. Otherwise every row starts at 全部, and in
		 * classification mode a category row is added at index 0.
		 */
		@Override
		public void handleUIThreadMessage(Message msg) {
			if(msg.what == WHAT_UPDATE_UI){
				loadingLayout.hideLoadingView();
				ArrayList<GoodsAttribute> data = (ArrayList<GoodsAttribute>)msg.obj;
				if(data != null && data.size()>0){
					//默认都设为全部
					for(GoodsAttribute attr : data){
						attr.selcted_attr_value = "全部";
					}
          //来自分类的
          if(isClassficationMode()){
          	//没有缓存的过滤条件时新建分类属性
						if (selectedAttribute == null) {
							// Example: subcategories X and Y give a row named by
							// classfication_goods_tab_classify, with values [X, Y] and 全部
							// selected.
							GoodsAttribute classfication = new GoodsAttribute();
                classfication.attr_name = getContext()
                        .getString(R.string.classfication_goods_tab_classify);
							classfication.selcted_attr_value = "全部";
                ArrayList<String> classificationNames = new ArrayList<String>();
                for (Classfication c : classfications) {
                    String name = c.catName;
                    classificationNames.add(name);
                }
                classfication.attr_values = classificationNames;
                data.add(0, classfication);
							} else {
							// Reuses the row the user just changed, so its selected value survives
							// the reload.
							data.add(0, selectedAttribute);
							//只用一次，用完置空
							selectedAttribute = null;
						}
            // Set before setDatas so that createItemAdapters clears the selections of rows 1
            // onward but keeps row 0's.
            this.attributeAdapter.setFromClassficationLevelTwo(true);
          }
					this.attributeAdapter.setDatas(data);
					this.attributeAdapter.notifyDataSetChanged();
				}
			}
		}

		/**
		 * Only a successful response carries data to the UI thread.
		 */
		@Override
		public void onSuccess(GoodsAttributeResponse response) {
			if(response != null && response.isSuccess()){
				//更新UI
				Message msg = getUIThreadHandler().obtainMessage(WHAT_UPDATE_UI);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				// without data the loading view is still hidden
				getUIThreadHandler().sendEmptyMessageAfterRemove(WHAT_UPDATE_UI);
			}
		}

		/**
		 * Sends every request error into onSuccess(null), so a failure takes the same empty-update
		 * path.
		 */
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onError(int protocolId, RequestError error) {
				onSuccess(null);
			}
		};

		/**
		 * The chosen value comes back by broadcast to AttributeSelectedReceiver.
		 */
		private void openAttributeValueList(GoodsAttribute gab){
			Bundle bundle = new Bundle();
			bundle.putString("goods_attribute_name",gab.attr_name);
			bundle.putStringArrayList("goods_attribute_values",gab.attr_values);
			startFragment(GoodsAttributeValueListFragment.class,bundle);
		}

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_reset_selection){
				//重置过滤条件，要勾选回去
				resetAttributeSelection();
				//清空过滤条件
				getFragment().clearAttrFilter();
				//清空selectedCatId
				clearSelectedCatId();
				//重置一下catId
				if(isClassficationMode() && !TextUtils.isEmpty(parentId)){
					// Returning to the parent category reloads the attribute rows for the whole
					// parent.
					setCatId(parentId);
					postLoadMessage();
				}

			}else if(v.getId() == R.id.btn_confirm){
				//确定把条件按照规则传过去
				String jsonStr = "";
				// A null or empty JSON reaches filterByAttr as an empty string.
				JSONObject json = buildSelectedJson();
				if(json != null && json.length()>0)
					jsonStr = json.toString();
				if(getFragment() != null){
					getFragment().syncCategoryId();
					getFragment().filterByAttr(jsonStr);
				}

					//埋点
				if(json != null) {
					// catId is added after jsonStr was taken, so it goes into the tracking event
					// but not into the filter string.
					if(!TextUtils.isEmpty(selectedCatId)) {
						try {
							json.put("catId", selectedCatId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// No event is sent when no attribute and no subcategory was chosen.
					if(json.length()>0 ){
							TriggerEventSender.sendViewEvent(getContext(), null, "makeChoose", -1,
								json.toString());
					}
				}

				//关闭抽屉
				drawerLayout.closeDrawers();

			}else if(v.getId() == R.id.btn_cancel){
				//取消关闭
				drawerLayout.closeDrawers();
			}
		}

		/**
		 * Row index of the attribute whose title was clicked last. updateAttributeValue applies a
		 * returned value to this row's grid.
		 */
		private int selectPosition = 0;
		/**
		 * 更新属性值
		 * 更新属性值要调整grid
		 * @param attribute_name
		 * @param attribute_value
		 * @param update_attribute
		 * @param isCanDoubleClick
		 */
		private void updateAttributeValue(String attribute_name,String attribute_value,boolean update_attribute
			,boolean isCanDoubleClick){

			ArrayList<GoodsAttribute> attrlist = attributeAdapter.getDatas();
			if(attrlist != null){
				for(GoodsAttribute attr : attrlist){
					IxtemexLogger.log(TAG,"attr.name-->"+attr.attr_name+"-->attr.value--->"+attr.selcted_attr_value);
					if(attr.attr_name.equals(attribute_name)){
						attr.selcted_attr_value = attribute_value;
						// Example: values [A, B, C] with C picked become [C, A, B] and index 0, so
						// the grid's first cell is the pick. 全部 uses -1, which selects no cell.
						int selectIndex = 0;
						if ("全部".equals(attribute_value)) {
								selectIndex = -1;
						} else {
								if (attr.attr_values != null && attr.attr_values.size() > 0) {
									//调整一下属性值的顺序
										attr.attr_values.remove(attribute_value);
										attr.attr_values.add(0, attribute_value);
								}
						}
				 		//选中该选项
						attributeAdapter.selectItem(selectPosition,selectIndex,isCanDoubleClick);
						//在这里更新过过滤条件,只有重新加载了过滤条件才重新筛选
						if(update_attribute){
							selectedAttribute = attr;
							postLoadMessage();
						}
						break;
					}
				}
				attributeAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * 重置选择,要设置选中属性
		 */
		private void resetAttributeSelection(){
			// Sets every row back to 全部 in the data; the grid selections are cleared separately
			// below.
			ArrayList<GoodsAttribute> attrlist = attributeAdapter.getDatas();
			if(attrlist != null){
				for(GoodsAttribute attr : attrlist){
					attr.selcted_attr_value = "全部";
				}
				attributeAdapter.notifyDataSetChanged();
			}
			//重置每个元素已选位置
			attributeAdapter.clearAllSelections();

		}


		/**
		 * 构建参数Json
		 */
		private JSONObject buildSelectedJson(){
			JSONObject json = null;
			// Clones first so that removing the category row does not change the adapter's list.
			// getDatas() must be non-null here; it is empty until the attributes load.
			ArrayList<GoodsAttribute> attrlist = (ArrayList<GoodsAttribute>)attributeAdapter.getDatas().clone();
			//如果来自分类要去除第一个
      if(isClassficationMode() && !attrlist.isEmpty()){
      		// Row 0 is the category row, whose choice travels as catId and not as a filter key.
      		attrlist.remove(0);
      }

			if(attrlist != null){
				json = new JSONObject();
				for(GoodsAttribute attr : attrlist){
					// In search results the key is attr.fileds. Otherwise it is attr_id, or
					// attr.fileds when attr_id is "0". Example: attr_id 12 set to Red gives
					// {"12":"Red"}. Rows that are empty or at 全部 are left out.
					if(!TextUtils.isEmpty(attr.selcted_attr_value) && !attr.selcted_attr_value.equals("全部")){
						try {
							if(((GoodsListFragment)getFragment()).isSearchResult)
								json.put(attr.fileds, attr.selcted_attr_value);
							else{
								if(attr.attr_id.equals("0"))
									json.put(attr.fileds, attr.selcted_attr_value);
								else
									json.put(attr.attr_id, attr.selcted_attr_value);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return json;
		}


		/**
		 * Reads the row index from the tag that GoodsAttributeAdapter.getView puts on the title
		 * view, and records it in selectPosition.
		 */
		ThrottledClickListener titleClickListener = new ThrottledClickListener() {
			@Override
			public void onThrottledClick(View v) {
                if(v.getId() == R.id.ll_goods_attribute_title){
                    int pos = (Integer)v.getTag();
                    GoodsAttribute attrbute = (GoodsAttribute)attributeAdapter.getItem(pos);
                    if(attrbute != null){
                        selectPosition = pos;
                        // In classification mode, row 0 opens the third-level category list with
                        // the title, parent id and subcategories; every other row opens the value
                        // list.
                        if (isClassficationMode()) {
                            //若是分类，打开二级分类的三级分类
                            //这里传一级和二级的参数
                            if (pos == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("key_from_classfication_level_two", title);
                                bundle.putString("parentcatId", parentId);
                                bundle
                                        .putParcelableArrayList("classfication_list", classfications);
                                startFragment(ClassficationLevelThreeListFragment.class, bundle);
                            } else {
                                openAttributeValueList(attrbute);
                            }

                        } else {
                            openAttributeValueList(attrbute);
                        }
                    }
                }
			}
		};


		/**
		 * Handles taps in a row's grid, where position is the cell within that row. Only the
		 * category row in classification mode goes on past the early return.
		 */
		ThrottledItemClickListener gridItemListener = new ThrottledItemClickListener() {
			@Override
			public void onThrottledItemClick(final AdapterView<?> parent, View arg1, int position, long arg3) {
                if(parent.getId() == R.id.gv_goods_attribute){
                    // Row index taken from the grid's R.id.position tag set in getView. Tapping
                    // the already selected cell sets the row to 全部.
                    int pos = (Integer)parent.getTag(R.id.position);
                    //更新item属性值
                    attributeAdapter.updateSelectedValue(pos, position);
                    String attr_name = "";
                    //过滤的属性
                    GoodsAttribute attr = attributeAdapter.getDatas().get(pos);
                    if(attr !=null )
                        attr_name = attr.attr_name;
                    //只处理分类模式下分类属性的更改
                    if(!isClassficationMode() || TextUtils.isEmpty(attr_name)
                            || !attr_name.equals(getContext().getString(R.string.classfication_goods_tab_classify))) {
                        return;
                    }
                    String attribute_value = attributeAdapter.getSelectedValue(pos);
                    // Stays empty when the chosen name matches no subcategory, as happens for 全部.
                    String selectedCatId = "";
                    if(attribute_value != null){
                        //查找到那个子分类的名字对应的ID，然后改选中的Id
                        clearSelectedCatId();
                        for(Classfication cf : classfications){
                            if(attribute_value.equals(cf.catName)){
                                selectedCatId = cf.catId+"";
                                GoodAttributeSelectViewPiece.this.selectedCatId = selectedCatId;
                                break;
                            }
                        }
                        // Reloads only when the id differs from catId. Example: picking 全部 gives
                        // an empty id, which differs from a non-empty catId, so catId becomes
                        // parentId when that is set.
                        if(selectedCatId != null && !selectedCatId.equals(catId)){
                            //若是选择的全部，则selectedCatId为parentId
                            if("全部".equals(attribute_value) && !TextUtils.isEmpty(parentId))
                                selectedCatId = parentId;
                            //重置catId
                            setCatId(selectedCatId);
                            //把选择的过滤条件缓存一下
                            selectedAttribute = attr;
                            //重新加载属性值
                            postLoadMessage();
                        }
                    }
                }
			}
		};

		/**
		 * Unregisters the receiver that onViewCreated registered.
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			unregisterSelectedReceiver();
		}

		//注销我的接收器
		private void unregisterSelectedReceiver(){
			unregisterReceiver(selectedReceiver);
		}




		/**
		 * Handles a value picked in the value list, and needs both name and value. A catId extra
		 * that differs from the current one switches the category and makes updateAttributeValue
		 * reload, with double-click selection off.
		 */
		class AttributeSelectedReceiver extends BroadcastReceiver{
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals ("action_goods_attribute_selected")){
					String attribute_name = intent.getStringExtra("goods_attribute_name");
					String attribute_value = intent.getStringExtra("goods_attribute_value");
					boolean update = false;
					if(attribute_name != null && attribute_value != null){
						String selectedCatId = intent.getStringExtra("catId");
						if(selectedCatId != null && ! selectedCatId.equals(catId)){
							setCatId(selectedCatId);
							//需要重新加载
							update = true;
						}
						updateAttributeValue(attribute_name, attribute_value, update,false);
					}
				}
			}
		}

}
