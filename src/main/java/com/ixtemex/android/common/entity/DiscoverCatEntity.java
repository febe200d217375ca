/*
 * Serializable record of one discover category with string id, name, description and image.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**发现/社区分类列表*/
public class DiscoverCatEntity implements Serializable{

	private static final long serialVersionUID = 4880923274461338661L;
	public String catId;
	public String catName;
	public String catDesc;
	public String catImg;

}
