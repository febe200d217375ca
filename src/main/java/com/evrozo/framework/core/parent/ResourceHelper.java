/*
 * Declares resource lookups by id: the Resources object plus typed getters for colors, dimensions,
 * pixel sizes, integers, and string and int arrays, leaving resolution to implementers.
 */
package com.evrozo.framework.core.parent;

import android.content.res.Resources;

/**
 * 资源获取类
 */
public interface ResourceHelper {

    public Resources getResources();

    /**
     * 获取颜色
     *
     * @param id
     *         颜色id
     *
     * @return
     */
    public int getColorByHelper(int id);

    public float getDimensionByHelper(int id);

    public int getDimensionPixelSizeByHelper(int id);

    public int getIntegerByHelper(int id);

    public String[] getStringArrayByHelper(int id);
    
    public int[] getIntArrayByHelper(int id);
}
