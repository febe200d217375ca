/*
 * Builds a horizontal row of equal-width tabs, each inflated from one item layout, and recolors
 * the titles so only the current tab uses the current color. The createListTab overloads turn
 * resource ids or plain names into arrays and all reach the four-argument version. That version
 * rebuilds every child, tags each one with its index and registers this view as its touch
 * listener. A touch-down reads the tag back, moves the current index and tells the listener.
 * updateListTab rebuilds the same way but keeps the current index and fires no callback.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.TextViewStyles;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定义一条选项卡标签组件
 * 
 */
public class IxtemexListTabIndicator extends LinearLayout implements View.OnTouchListener {

	/**
	 * Index of the highlighted tab; an index with no matching tab leaves every title in the normal
	 * color.
	 */
	private int currentTabIndex = 0;
	private LayoutInflater inflater;
	private Resources resources;


	private int defaultNormalTabColorRes = R.color.indicator_normat_tab_text_color;
	private int defaultCurrentTabColorRes = R.color.indicator_current_tab_text_color;
	private int currentTabColor;
	private int normalTabColor;
	private OnTabChangeListener onTabItemChangeListener;
	/**
	 * 选项卡列表
	 */
	private ArrayList<View> tabItemList = new ArrayList<View>();
	/**
	 * Title size in pixels; createTabItem applies it with COMPLEX_UNIT_PX so it is not scaled a
	 * second time.
	 */
	private int tabTextSize = 0;

	private Context mContext;
	
	public IxtemexListTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.IxtemexListTabIndicator);
		// Reads the first attribute of the IxtemexListTabIndicator styleable as a pixel size,
		// falling back to the text_size_no_d dimension when the layout gives none.
		tabTextSize = arr.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.text_size_no_d));// 第二个参数为默认大小
		arr.recycle();
		init();
	}

	public IxtemexListTabIndicator(Context context) {
		this(context, null);
		init();
	}

	/**
	 * Caches the inflater and resources that createTabItem and the resource-id overload depend on,
	 * and resolves both title colors once for all later tabs.
	 */
	void init() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		resources = getContext().getResources();
		currentTabColor = getContext().getResources().getColor(defaultCurrentTabColorRes);
		normalTabColor = getContext().getResources().getColor(defaultNormalTabColorRes);
		initView();
	}

	void initView() {
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);
	}

	/**
	 * With three tabs and currentTabIndex 1, the middle title gets currentTabColor and the outer
	 * two get normalTabColor.
	 */
	void updateItems() {
		for (int i = 0; i < tabItemList.size(); i++) {
			TextView tv_title = (TextView) tabItemList.get(i).findViewById(R.id.tv_title);
			if (i == currentTabIndex) {
				tv_title.setTextColor(currentTabColor);
			} else {
				tv_title.setTextColor(normalTabColor);
			}
		}
	}

	/**
	 * Recolors before notifying, so a listener reading the views sees the new state; the listener
	 * runs even when the index has not changed.
	 */
	public void setCurrentTabIndex(int tabIndex) {
		this.currentTabIndex = tabIndex;
		updateItems();
		if (onTabItemChangeListener != null) {
			onTabItemChangeListener.onTabChange(tabIndex);
		}
	}

	public int getCurrentTabIndex() {
		return currentTabIndex;
	}

	private HashMap<String,LinearLayout> itemIconContainerMap;
	private boolean isItemIconEnable;
	
	/**
	 * Icon containers are tracked only when isItemIconEnable is true, and the map is created
	 * fresh, so entries from an earlier build are dropped.
	 */
	public void createListTab(int[] tabNamesRes, int currentTabIndex, boolean isItemIconEnable) throws IllegalAccessException {
		this.isItemIconEnable=isItemIconEnable;
		if(isItemIconEnable){
			itemIconContainerMap=new HashMap<>();
		}

		createListTab(tabNamesRes, currentTabIndex);
	}
	
	/**
	 * Resolves each string id through the cached resources; a null array throws
	 * IllegalAccessException before any view is removed.
	 */
	public void createListTab(int[] tabNamesRes, int currentTabIndex) throws IllegalAccessException {
		if (tabNamesRes == null) {
			throw new IllegalAccessException("you tabNames array  cant't  be  null");
		}
		String[] tabNames = new String[tabNamesRes.length];
		for (int i = 0; i < tabNames.length; i++) {
			tabNames[i] = resources.getString(tabNamesRes[i]);
		}

		createListTab(tabNames, currentTabIndex);
	}

	/**
	 * One array of -1 values is passed as both the icon and the location array, so no tab gets a
	 * drawable.
	 */
	public void createListTab(String[] tabNames, int currentTabIndex) throws IllegalAccessException {
		int len=tabNames.length;
		int[] loc=new int[len];
		for(int i=0;i<len;i++){
			loc[i]=-1;
		}
		createListTab(tabNames, currentTabIndex, loc, loc);
	}

	/**
	 * res and loc must be at least as long as tabNames, since both are indexed by tab position.
	 */
	public void createListTab(String[] tabNames, int currentTabIndex,
			int[] res, int[] loc) throws IllegalAccessException {

		if (tabNames == null) {
			throw new IllegalAccessException("you tabNames array  cant't  be  null");
		}
		// Clearing first makes indices restart at 0 and match each child's tag.
		this.removeAllViews();
		tabItemList.clear();
		int index = 0;
		for (String tabName : tabNames) {
			View childItem = createTabItem(tabName, res[index], loc[index]);
			View right_lines = childItem.findViewById(R.id.right_line);
			// Only the last tab hides its right divider: with names A, B, C, C's right_line
			// becomes invisible but keeps its space.
			if (index == tabNames.length - 1) {
				right_lines.setVisibility(View.INVISIBLE);//INVISIBLE
			}
			childItem.setTag(index);
			childItem.setOnTouchListener(this);
			this.addView(childItem);
			tabItemList.add(childItem);
			index++;
		}
		
		setCurrentTabIndex(currentTabIndex);
	}

	/**
	 * The third parameter goes unchanged to TextViewStyles.setDrawableAt as its last argument; an
	 * iconRes of -1 skips that call.
	 */
	View createTabItem(String tabName, int iconRes,int index) {
		View v = inflater.inflate(R.layout.list_tab_indicator_item, null);
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title); //标题
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
		tv_title.setText(tabName);


		if (iconRes!=-1) {
			TextViewStyles.setDrawableAt(mContext, iconRes, tv_title, index);
		}

		// Weight 1 on every item makes the tabs split the row's width evenly.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.weight = 1;
		v.setLayoutParams(lp);

		
		// Containers are keyed by tab name, so a later tab with the same name replaces the earlier
		// entry; a null container is still stored.
		if(isItemIconEnable && itemIconContainerMap!=null){
			LinearLayout iv_icon_container = (LinearLayout) v.findViewById(R.id.iv_icon_container);
			if(iv_icon_container!=null){
				iv_icon_container.setVisibility(VISIBLE);
			}
			itemIconContainerMap.put(tabName, iv_icon_container);
		}

		return v;
	}
	
	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.onTabItemChangeListener = listener;
	}

	/**
	 * Acts only on ACTION_DOWN: touching tab 2 delivers onTabChange(2) from setCurrentTabIndex,
	 * then onTabClicked(2).
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Object tag=v.getTag();
			if(tag==null){
				return false;
			}
			int index = (Integer) v.getTag();
			setCurrentTabIndex(index);
			if (onTabItemChangeListener != null) {
				onTabItemChangeListener.onTabClicked(index);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * onTabChange fires on every index set, including the one at build time; onTabClicked fires
	 * only after a touch.
	 */
	public interface OnTabChangeListener {
		void onTabChange(int tabIndex);

		void onTabClicked(int tabIndex);
	}
	
	public LinearLayout findTagIconByTag(String tagName){
		return itemIconContainerMap.get(tagName);
	}

	public void updateListTab(String[] tabNames) {
		int len=tabNames.length;
		int[] loc=new int[len];
		for(int i=0;i<len;i++){
			loc[i]=-1;
		}
		updateListTab(tabNames, loc, loc);
	}


	/**
	 * Unlike createListTab, keeps currentTabIndex and recolors through updateItems without calling
	 * the listener.
	 */
	public void updateListTab(String[] tabNames, int[] resId, int[] loc) {
		this.removeAllViews();
		tabItemList.clear();
		int index = 0;
		for (String tabName : tabNames) {
			View childItem = createTabItem(tabName, resId[index], loc[index]);
			View right_lines = childItem.findViewById(R.id.right_line);
			if (index == tabNames.length - 1) {
				right_lines.setVisibility(View.INVISIBLE);
			}
			childItem.setTag(index);
			childItem.setOnTouchListener(this);
			this.addView(childItem);
			tabItemList.add(childItem);
			index++;
		}

		updateItems();
	}
}
