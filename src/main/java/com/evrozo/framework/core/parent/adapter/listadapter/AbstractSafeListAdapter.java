/*
 * Holds one list of items for a list adapter and guards every change to it with a UI-thread check
 * that throws. The set, add and remove methods only edit the list; getCount and getItem read the
 * same list. It also serves resource lookups through the adapter's context.
 */
package com.evrozo.framework.core.parent.adapter.listadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.evrozo.framework.core.parent.ResourceHelper;
import com.evrozo.framework.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one data list that may only be changed on the UI thread.
 * None of the mutators calls notifyDataSetChanged; callers do that after changing data.
 */
public abstract class AbstractSafeListAdapter<T> extends BaseAdapter implements ResourceHelper {

	protected Context context;
	/**
	 * Never replaced, only cleared and refilled, so getDatas always hands out the same list
	 * object.
	 */
	protected ArrayList<T> datas = new ArrayList<T>();

	public AbstractSafeListAdapter(Context ctx) {
		context = ctx;
	}

	/**
	 * 检查是否在主线程中做修改，如果不在，抛出异常
	 */
	protected void checkUiThread() {
		if (!ThreadUtil.isUiThread()) {
			throw new RuntimeException("Make sure the content of your adapter is modified from UI thread");
		}
	}

	protected Context getContext() {
		return context;
	}

	protected View inflateConvertView(int resource) {
		// Inflated with no parent, so the layout root's own layout params are not applied.
		return LayoutInflater.from(context).inflate(resource, null);
	}

	/**
	 * The list is copied; null leaves the adapter empty.
	 */
	public void setDatas(List<T> list) {
		checkUiThread();
		datas.clear();
		if (list != null) {
			datas.addAll(list);
		}
	}

	/**
	 * Copies the array's elements in order; null elements are kept, unlike addData.
	 */
	public void setDatas(T[] array) {
		checkUiThread();
		datas.clear();
		if (array != null) {
			for (T t : array) {
				datas.add(t);
			}
		}
	}

	public void addDatas(List<T> list) {
		checkUiThread();
		// Appends after the existing items; null and empty lists are no-ops.
		if (list != null && list.size() > 0) {
			datas.addAll(list);
		}
	}

	public void addData(T data) {
		checkUiThread();
		// Null items are ignored rather than stored.
		if (data != null) {
			datas.add(data);
		}
	}

	public void removeData(T data) {
		checkUiThread();
		if (data != null) {
			// Removes only the first element equal to data.
			datas.remove(data);
		}
	}

	public void removeData(int position) {
		checkUiThread();
		// An out-of-range position is ignored instead of throwing.
		if (position >= 0 && position < datas.size()) {
			datas.remove(position);
		}
	}

	public void clearData() {
		checkUiThread();
		datas.clear();
	}

	/**
	 * The live list, so changes made through it skip the UI-thread check.
	 */
	public ArrayList<T> getDatas() {
		return datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * Null for a position outside the list.
	 */
	@Override
	public T getItem(int position) {
		return position >= 0 && position < datas.size() ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are removed or inserted before them.
		return position;
	}

	@Override
	public Resources getResources() {
		return context.getResources();
	}

	@Override
	public int getColorByHelper(int id) {
		// These getters all read through the context given at construction and throw
		// Resources.NotFoundException for an unknown id.
		return getResources().getColor(id);
	}

	@Override
	public float getDimensionByHelper(int id) {
		return getResources().getDimension(id);
	}

	@Override
	public int getDimensionPixelSizeByHelper(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	@Override
	public int getIntegerByHelper(int id) {
		return getResources().getInteger(id);
	}

	@Override
	public String[] getStringArrayByHelper(int id) {
		return getResources().getStringArray(id);
	}

	@Override
	public int[] getIntArrayByHelper(int id) {
		return getResources().getIntArray(id);
	}
}
