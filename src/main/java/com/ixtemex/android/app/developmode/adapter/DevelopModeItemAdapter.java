/*
 * Base for the develop-mode list adapters, holding the manager that subclasses call back into, the
 * entity whose children are the rows, and the selected position. Count and item lookups read the
 * entity's children and yield 0 or null when the entity or its list is null. Subclasses supply
 * getView and may override these lookups.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.widget.BaseAdapter;

import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.common.entity.DevelopModeEntity;

public abstract class DevelopModeItemAdapter extends BaseAdapter{
	protected DevelopModeManager manager;

	protected DevelopModeEntity developModeEntity;
	
	/**
	 * Starts at the first row; the subclasses in this package update it through
	 * setSelectedPosition when a row is clicked.
	 */
	protected int selectedPosition = 0;
	
	
	
	public DevelopModeItemAdapter(DevelopModeManager manager,DevelopModeEntity developModeEntity) {
		this.manager = manager;
		this.developModeEntity = developModeEntity;
	}
	
	@Override
	public int getCount() {
		return developModeEntity != null && developModeEntity.children != null ? developModeEntity.children.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return developModeEntity != null && developModeEntity.children != null ? developModeEntity.children.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}


	/**
	 * @return the developModeEntity
	 */
	public DevelopModeEntity getDevelopModeEntity() {
		return developModeEntity;
	}

	/**
	 * @param developModeEntity the developModeEntity to set
	 */
	public void setDevelopModeEntity(DevelopModeEntity developModeEntity) {
		this.developModeEntity = developModeEntity;
	}

	/**
	 * @return the selectedPosition
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * @param selectedPosition the selectedPosition to set
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
