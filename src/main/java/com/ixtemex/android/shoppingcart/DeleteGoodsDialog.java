/*
 * Confirmation dialog preset with the delete-goods message that also carries a list position,
 * stored before showing and read back later.
 */
package com.ixtemex.android.shoppingcart;

import android.content.Context;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.ConfirmDialog;

public class DeleteGoodsDialog extends ConfirmDialog {

    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public DeleteGoodsDialog(Context context) {
        super(context);

        setMessage(R.string.shoppingcart_dialog_msg_delete_goods);
    }
    
    public void setPosition(int position){
    	this.position = position;
    }
    
    public int getPosition(){
    	return position;
    } 

}
