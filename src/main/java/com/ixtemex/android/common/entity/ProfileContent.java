/*
 * Carries a profile configuration: a configId, a ProfileSetting of home-screen and service
 * switches, and a map from tag-type keys to colour strings.
 */
package com.ixtemex.android.common.entity;

import java.util.HashMap;

public class ProfileContent {
    public ProfileSetting setting;
    public int configId;
    // 购物车角标背景颜色对比,24,25 ......
    public HashMap<String, String> tagTypeColorArray;
    
    /**
     * Inner, not static, class, so each instance belongs to an enclosing ProfileContent; every
     * setting is a String, including the 0/1 switches, so callers compare text.
     */
    public class ProfileSetting{
        public String ServicePhone;
        //首页是否显示今日特价按钮
        public String discount;
        //首页附近的店铺中购物车中的缺省额度
        public String NearbyMaxCount;
        //首页附近的店铺中，选择默认的半径
        public String NearbyRadius;
        //是否只显示有库存的商品.默认否
        public String isInStockButton;
        //首页是否显示发现按钮
        public String panicBuying;
        //是否开启商品筛选对话框.0：未开启； 1：开启
        public String showingFiltrateButton;
        //邀请码默认显示文字
        public String InvitationCode;
        
        //角标背景颜色对比,7
        public String tagTypeColor;
        // 拼购H5链接
        public String teamBuyingUrl;
    }
}
