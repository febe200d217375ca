/*
 * Lists the four order-status cells in the user-center order grid. Each pairs an icon resource and
 * a display label with a public badge count that starts at zero.
 */
package com.ixtemex.android.userinfo.myorderinfo;

import com.ixtemex.android.R;

public enum MyOrderItem {


    waitpay(R.drawable.ic_userinfo_wait_pay,"待付款",0),
    waitreceive(R.drawable.ic_userinfo_wait_receive,"待收货",0),
    waitcomment(R.drawable.ic_userinfo_wait_comment,"待评价",0),
    waitreturn(R.drawable.ic_userinfo_wait_return,"退换货",0);

    public int iconResId;

    public String label;

    public int count;

    MyOrderItem(int iid,String label,int count){
        this.iconResId=iid;
        this.label=label;
        this.count=count;
    }
}
