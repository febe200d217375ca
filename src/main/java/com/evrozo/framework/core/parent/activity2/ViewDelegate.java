/*
 * Holds an Activity and its content view, which comes either from inflating getLayoutResId() in
 * createView or from a ready view passed to setContentView. Each path stores the view first, then
 * calls its package-private abstract hook, then its protected after-hook. Subclasses outside the
 * package therefore act only after setup has finished.
 */
package com.evrozo.framework.core.parent.activity2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtemex.android.R;

abstract class ViewDelegate {

    private Activity activity;
    private View contentView;

    public ViewDelegate(Activity activity) {
        this.activity = activity;
    }

    public View createView() {

        // Inflated with no parent, so the root layout params from the XML are not applied.
        contentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        onViewCreated(contentView);
        afterViewCreated(contentView);
        return contentView;
    }

    public void setContentView(View contentview) {
        contentView = contentview;
        onContentViewSet(contentView);
        afterContentViewSet(contentView);
    }

    abstract void onViewCreated(View contentView);
    abstract void onContentViewSet(View contentView);

    protected int getLayoutResId(){
        return R.layout.viewpiece_should_override;
    }

    protected void afterViewCreated(View createdView) {

    }
    protected void afterContentViewSet(View createdView) {

    }

    protected Activity getActivity() {
        return activity;
    }

    protected View getContentView(){
        return contentView;
    }

    public void release() {
    }
}
