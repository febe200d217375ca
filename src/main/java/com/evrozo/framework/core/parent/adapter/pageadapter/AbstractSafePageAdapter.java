/*
 * Keeps pager items in one list, maps pager positions to list indices, and can present the items
 * as an endless loop. Every mutator insists on the UI thread, and none of them notifies.
 * notifyDataSetChanged from RecyclingPagerAdapter also empties its recycle bin. Readers go through
 * getItem, which turns any position into a real index and returns null when that index falls
 * outside the list.
 */
package com.evrozo.framework.core.parent.adapter.pageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrozo.framework.core.parent.adapter.pageadapter.recyle.RecyclingPagerAdapter;
import com.evrozo.framework.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PageAdapter
 *
 */
public abstract class AbstractSafePageAdapter<T> extends RecyclingPagerAdapter {
	
	protected Context context;
	protected ArrayList<T> items = new ArrayList<T>();
	
	private boolean infiniteLoop = false;
	

	public AbstractSafePageAdapter(Context ctx) {
		context = ctx;
	}
	
	/**
	 * 检查是否在主线程中做修改，如果不在，抛出异常
	 */
	protected void checkUiThread(){
		if (!ThreadUtil.isUiThread()) {
			throw new RuntimeException("Make sure the content of your adapter is modified from UI thread");
		}
	}
	
	protected Context getContext(){
		return context;
	}
	
	protected View inflateView(int resource) {
		return LayoutInflater.from(context).inflate(resource, null);
	}
	
	public void setItems(List<T> datas) {
		checkUiThread();
		items.clear();
		if (datas != null) {
			items.addAll(datas);
		}
	}
	
	
	public void setItems(T[] datas) {
		checkUiThread();
		items.clear();
		if (datas != null) {
			for (T t : datas) {
				items.add(t);
			}
		}
	}
	
	public void addItems(List<T> datas) {
		checkUiThread();
		
		if (datas != null && datas.size() > 0)
			items.addAll(datas);
	}
	
	public void addItem(T data) {
		checkUiThread();
		
		if (data != null) {
			items.add(data);
		}
	}
	
	public void removeItem(T data) {
		checkUiThread();
		
		if (data != null) {
			items.remove(data);
		}
	}
	
	public void removeItemAt(int index) {
		checkUiThread();
		
		if (index >= 0 && index < items.size()) {
			items.remove(index);
		}
	}
	
	public void clearItems() {
		checkUiThread();
		items.clear();
	}
	
	public ArrayList<T> getItems() {
		return items;
	}
	
	@Override
	public int getCount() {
		// In loop mode the count is Integer.MAX_VALUE even when there are no items.
		return items == null ? 0 : isInfiniteLoop() ? Integer.MAX_VALUE : items.size();
	}
	
	
	public final T getItem(int position) {
        final int realPosition = getRealPosition(position);
		// Out-of-range and negative real indexes give null, including the empty loop case where
		// getRealPosition returns 0.
		return realPosition >= 0 && realPosition < items.size() ? items.get(realPosition) : null;
	}
	
	protected int getRealPosition(int position){
		
		if(isInfiniteLoop()){
			if(items != null && items.size() > 0){
				// With 3 items, position 7 maps to 1. A negative position stays negative, since
				// Java's % keeps the sign of the dividend.
				position = position % items.size();
			}else{
				return 0;
			}
		}
		return position;
	}
	
	/**
	 * @return Whether the pager cycles through its content infinitely.<br>
	 * Or, {@code false} if the content ends at both bounds.
	 */
	public boolean isInfiniteLoop(){
		return infiniteLoop;
	}
	public void setInfiniteLoop(boolean isInfiniteLoop){
		// Only stores the flag; no refresh is triggered here.
		this.infiniteLoop = isInfiniteLoop;
	}

}
