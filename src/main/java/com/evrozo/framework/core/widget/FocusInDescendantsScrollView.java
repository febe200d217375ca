/*
 * Extends ScrollView so that focusing a descendant, for example a text field, does not make the
 * view scroll to bring it on screen. The three constructors only pass through to ScrollView.
 */
package com.evrozo.framework.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose descendants take focus without the view scrolling itself to them; the screen
 * that owns it decides where to scroll (for example to the bottom above the keyboard).
 */
public class FocusInDescendantsScrollView extends ScrollView {

    public FocusInDescendantsScrollView(Context context) {
        super(context);
    }

    public FocusInDescendantsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusInDescendantsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView scrolls by the delta returned here whenever a child asks to be shown; 0
        // cancels that automatic scroll.
        return 0;
    }
}
