/*
 * Gives the NumberCounter base a fixed set of button and text drawables plus starting values,
 * applied by init from every constructor.
 */
package com.ixtemex.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.EmptyClickListener;

/**
 * 系统级NumberCounter
 * 负责提供默认数字控件
 */
public class IxtemexNumberCounter extends NumberCounter {

    public IxtemexNumberCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IxtemexNumberCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IxtemexNumberCounter(Context context) {
        super(context);
        init();
    }

    void init() {
        setNumberCounterTextInput(R.drawable.btn_number_counter_text_input);
        setReduceBackgroundResource(R.drawable.btn_number_counter_reduce);
        setIncreaseBackgroundResource(R.drawable.btn_number_counter_increase);
        // Starting bounds: the minimum is 0 and the count begins at 1.
        setMinTotalCount(0);
        setTotalCount(1);

        setOnClickListener(new EmptyClickListener());
    }

    /**
     * Both setters reach the base class's button views and replace only their backgrounds.
     */
    public void setReduceBackgroundResource(int resId) {
        getReduceBtnImageView().setBackgroundResource(resId);
    }

    public void setIncreaseBackgroundResource(int resId) {
        getIncreaseBtnImageView().setBackgroundResource(resId);
    }

    /**
     * 加号和减号之间的文本框设置
     */
    @SuppressLint("NewApi")
    public void setNumberCounterTextInput(int resId) {
        // A resId of -1 removes the text view's background entirely; View.setBackground needs API
        // 16, which is why lint's NewApi check is suppressed here.
        if (resId == -1) {
            getTotalCountTextView().setBackground(null);
        } else {
            getTotalCountTextView().setBackgroundResource(resId);
        }
    }
}
