package com.ixtemex.android.common.entity;

/**
 * 订单状态
 */
public class OrderformStatus {
    /**
     * 1：新订单（待支付）
     */
    public final static int New_order_form = 1;
    /**
     * 2：系统确认状态
     */
    public final static int System_confirmed = 2;
    /**
     * 3：配送中状态
     */
    public final static int Deliverying = 3;
    /**
     * 4：已完成（交易成功的订单，只有这个状态的可购买）
     */
    public final static int Finished = 4;
    /**
     * 5：待配送（已支付）
     */
    public final static int Waiting_Delivery = 5;

    /**
     * 9：已拒绝
     */
    public final static int Rejection = 9;
    /**
     * 99：已取消状态 （未支付取消或者拒绝退款画面点击取消后订单状态）
     */
    public final static int Canceled = 99;

    /**
     * 100：【订单级】退货申请中
     */
    public final static int Apply_Goods_Return = 100;
    /**
     * 101：【订单级】待退货（商品级当有退货商品时，订单级为待退货状态）
     */
    public final static int Waiting_For_Goods_Return = 101;
    /**
     * 102：【订单级】退货中（退货中的订单，不显示购物车按钮）
     */
    public final static int Goods_Returning = 102;
    /**
     * 103：【订单级】退货订单已生成（待用户选择同意退款或息化退款）
     */
    public final static int Created_Goods_Returning_OrderForm = 103;
    /**
     * 104：【订单级】 退货退款中（同意退款后状态） 退货退款中达到一定时间后订单级退款完成，商品明细为全部商品退货完成，状态为 120
     */
    public final static int Returning_Mondey = 104;
    /**
     * 120：【商品级】 退货完成（如果是该订单最后一个退货商品，则订单级状态为该退款完成时则变为 CANCELED）
     */
    public final static int Goods_Returning_Finished = 120;

    /**
     * 130：【订单级】 换货申请中（替换记录所有-商品同时存在132\133\134\135\136\150）
     */
    public final static int Apply_Goods_Exchange = 130;
    /**
     * 131：【订单级】 换货审核通过（处理中状态保持一定时间后进入下一步）
     */
    public final static int Goods_Exchange_Audit_through = 131;
    /**
     * 132：【商品级】 待处理状态保持（处理中状态一般是24小时，超过一定时间后进入下一步）
     */
    public final static int Goods_Exchange_Pre_Process = 132;
    /**
     * 133：【商品级】 处理中状态（处理中状态一般是1小时，超过一定时间后进入下一步）
     */
    public final static int Goods_Exchange_Dealing = 133;
    /**
     * 134：【商品级】 打包中（处理中状态一般是1小时，超过一定时间后进入下一步）
     */
    public final static int Goods_Exchange_Packaging = 134;
    /**
     * 135：【商品级】 待换货（已带入换货商品新订单，当前订单的所有换货商品都进入该状态后，进入下一步） 用户确认收货完成后，由获取信息接口返回新订单，并获得待换货状态下的商品变成对应的时间
     */
    public final static int Waiting_For_Goods_Exchange = 135;
    /**
     * 136：【订单级】 待换货订单已生成（无法使用现在的待收货订单了）
     */
    public final static int Goods_Exchanging = 136;
    /**
     * 150：【商品级】 换货完成（处理中状态一般是24小时，超过一定时间后进入下一步）， 当订单的所有商品都到该状态，订单为完成状态FINISHED
     */
    public final static int Goods_Exchange_Finished = 150;
}
