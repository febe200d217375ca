/*
 * Clickable span holding a URL string that, when tapped, hands the view and that URL to a
 * LinkHelper listener. A null listener makes taps do nothing.
 */
package com.evrozo.framework.core.util.span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.evrozo.framework.core.util.LinkHelper;

public class LinkSpan extends ClickableSpan {

    private String url;
    private LinkHelper.OnSpanClickListener listener;

    public LinkSpan(String url, LinkHelper.OnSpanClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (null != listener) {
            listener.onSpanClick(widget, url);
        }
    }
}
