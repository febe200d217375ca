/*
 * Lets a part of a screen own a view and set it up through ViewSetupActivity, whether the view is
 * inflated lazily or supplied from outside. getContentView inflates on demand through createView,
 * which reaches onViewCreated via afterViewCreated. bindView instead passes an existing view to
 * onViewCreated or, if one is already set, to onViewReused. onPause and onDestroy do nothing
 * unless overridden and run only when the owner forwards them.
 */
package com.evrozo.framework.core.parent.presenter;

import android.app.Activity;
import android.view.View;

import com.evrozo.framework.core.parent.activity2.ViewSetupActivity;

/**
 * A piece of a screen with its own view, handlers and bus. Its view is either inflated from
 * getLayoutResId when getContentView is first asked, or an existing view handed to bindView (or
 * straight to onViewCreated); either way the annotated views are injected before the subclass
 * code after super.onViewCreated runs.
 */
public abstract class BasePresenter extends ViewSetupActivity {

    public BasePresenter(Activity activity) {
        super(activity);
    }

    /**
     * The piece's view; inflated from getLayoutResId on the first call if none was bound.
     */
    @Override
    public View getContentView() {
        if (super.getContentView() == null) {
            // createView inflates the layout, and afterViewCreated then sets it as the content
            // view.
            createView();
        }
        return super.getContentView();
    }

    /**
     * Takes an existing view, for example the fragment's layout, as this piece's view. A second
     * bind goes to onViewReused.
     */
    public void bindView(View view) {
        if (super.getContentView() == null) {
            onViewCreated(view);
        } else {
            onViewReused(view);
        }
    }

    @Override
    protected void afterViewCreated(View createdView) {
        onViewCreated(createdView);
    }

    /**
     * Sets the view up (handlers, bus, injected views) unless it is already the content view;
     * subclasses call super first and then use their views.
     */
    protected void onViewCreated(View createdView) {
        // Skipped when the view is already the content view, so that view is not set up twice.
        if (super.getContentView() != createdView) {
            setContentView(createdView);
        }
    }

    /**
     * A new view for a piece that already had one: it is set up and injected again.
     */
    protected void onViewReused(View createdView) {
        setContentView(createdView);
    }

    /**
     * Called by the owner when it pauses.
     */
    public void onPause() {
    }

    /**
     * Called by the owner when it goes away.
     */
    public void onDestroy() {
    }
}
