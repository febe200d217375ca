/*
 * A Spinner that can veto one chosen position: selecting it runs a callback instead of changing
 * the selection.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.ixtemex.android.common.util.log.IxtemexLogger;

public class IxtemexSpinner extends Spinner {

    /**
     * Starts at -1, so before setDisablePosition runs only a setSelection(-1) call can match.
     */
    private int disablePosition = -1;
    private OnDisableItemClickListener OnDisableItemClickListener;

    public IxtemexSpinner(Context context) {
        super(context);
    }

    public IxtemexSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxtemexSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setSelection(int position) {
        IxtemexLogger.log("IxtemexSpinner", "position:" + position);
        // The veto needs both a matching position and a listener; without a listener the disabled
        // position is selected like any other.
        if (isDisablePosition(position) && OnDisableItemClickListener != null) {
            OnDisableItemClickListener.onClick();
        } else
            super.setSelection(position);
    }

    /**
     * Only one position can be disabled at a time; a new call replaces it.
     */
    public void setDisablePosition(int position) {
        disablePosition = position;
    }

    private boolean isDisablePosition(int position) {
        return disablePosition == position;
    }

    public void setOnDisableItemClickListener(OnDisableItemClickListener l) {
        OnDisableItemClickListener = l;
    }

    public interface OnDisableItemClickListener {
        void onClick();
    }

}
