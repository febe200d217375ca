/*
 * Reply whose data is a DynamicPageData, and which also declares the nested layout types of a
 * dynamic page. A module holds sizes, padding, margin, colours, images, one item template and one
 * widget. A widget holds grid settings and child layouts, each of which may carry a timer style.
 * An item may carry right and bottom divider styles.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.DynamicPageData;

/**
 * 动态页面response
 * */
public class DynamicPageResponse extends BaseResponse<DynamicPageData>{
	
	private static final long serialVersionUID = -837993717089238476L;

	/**
	 * One page module; padding and margin are float arrays whose length is not checked here, and
	 * int fields such as usedefaultheight and isblockchildevent are kept as raw ints.
	 */
	public class DynamicModulesData {
		public String key;
		public int type;
		public String name;
		public String module;
		public String paramstype;
		public int isblockchildevent;
		public String params;
		public String relationkey;
		public float width;
		public float height;
		public int usedefaultheight;
		public float[] padding;
		public float[] margin;
		public String bgcolor;
		public String bgimg;
		public DynamicWidgetItemData item;
		public DynamicWidgetData widget;
		public int indicator;
		public String dividercolor;
	}

	public class DynamicWidgetData {
		public int type;//type (int),
		public int indicator;//indicator (int, optional): 指示器，此处指的是横向的rb的效果 0 不显示  1 显示 ,
		public int rows;//(int, optional): widget行数 1表示1行，以此类推,
		public int columns;//(int, optional): widget列数 1表示1列，以此类推,
		public float horizontalspacing;//(float, optional): 水平方向的间距,
		public float verticalspacing;//(float, optional): 垂直方向的间距,
		public DynamicWidgetChildLayoutData[] childlayouts;
	}
	
	public class DynamicWidgetChildLayoutData {
		public float x;//表示左上角的 x 坐标（左边距） 
		public float y;//表示左上角的 y 坐标（上边距） 
		public float width;
		public float height;
		public String bgcolor;
		public int hasrightdivider;//是否显示右分割线 0 不显示，1 显示  
		public int hasbottomdivider;//是否显示下分割线 0 不显示，1 显示  
		public DynamicWidgetChildLayoutTimerData timer;
	}
	
	/**
	 * Style for a timer shown inside a child layout: font size and colour, item colour, margin and
	 * item size, plus direction strings kept as given.
	 */
	public class DynamicWidgetChildLayoutTimerData {
		public float fontsize;
		public String fontcolor;
		public String itemcolor;
		public float[] margin;
		public float itemheight;
		public float itemwidth;
		
		public String horizontaldirection;
		public String verticaldirection;
	}
	
	public class DynamicWidgetItemData {
		public int type;
		public float width;
		public float height;
		public float imgwidth;
		public float imgheight;
		public String bgcolor;
		public DynamicWidgetItemDividerData rightdivider;
		public DynamicWidgetItemDividerData bottomdivider;
	}
	
	/**
	 * Size and colour of one divider line, used for both the right and bottom dividers of an item.
	 */
	public class DynamicWidgetItemDividerData {
		public float width;
		public float height;
		public String bgcolor;
	}
}
