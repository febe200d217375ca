package com.ixtemex.android.common.triggerevent;

/**
 * 购买来源统计事件
 */
public class PurchaseTriggerEvent extends TriggerEvent {
}
