package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Goods;

import java.util.ArrayList;

/**
 * @Title SpecialGoodsResponse
 * @Description 特殊商品返回配置类
 */
public class SpecialGoodsResponse extends BaseResponse<SpecialGoodsResponse.SpecialGoodsResponseData> {
    // ----------------------------------------------------
    // Private arguments
    // ----------------------------------------------------
    private static final long serialVersionUID = -2801962811366655023L;

    // ----------------------------------------------------
    // Public inner class
    // ----------------------------------------------------
    public class SpecialGoodsResponseData {
        // ----------------------------------------------------
        // Public arguments
        // ----------------------------------------------------

        // 商品总数
        public int total;
        //商品列表
        public ArrayList< Goods> list;
        //描述段落
        public String promotion;

    }
}
