/*
 * Describes one developer-mode entry and its child options.
 */
package com.ixtemex.android.common.entity;

import java.util.List;

/**开发模式信息*/
public class DevelopModeEntity {
	public int type; // type=1为开发切换框 对应的实体字段为：key、name、flag、children
	public String key; // type=0，key为bannerId，此时flag字段无效
	public String name;

	public List<Child> children;

	/**
	 * A non-static inner class, so each Child instance is tied to an enclosing DevelopModeEntity;
	 * flag starts false.
	 */
	public class Child {
		public String key;
		public String name;
		public String paySystemUrl;
		public String statisticUrl;
		public int type;
		public String url;
		public boolean flag=false;
	}
	
	public String bannerId;

}
