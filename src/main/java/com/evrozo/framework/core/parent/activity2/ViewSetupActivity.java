/*
 * Seals both view hooks so the manager is always built before setupView sets up the event registry
 * and injects views, whether the view came from createView or setContentView.
 */
package com.evrozo.framework.core.parent.activity2;

import android.app.Activity;
import android.view.View;

public abstract class ViewSetupActivity extends ActivityHelper {

    public ViewSetupActivity(Activity activity) {
        super(activity);
    }

    @Override
    final void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        setupView(contentView);
    }

    @Override
    final void onContentViewSet(View contentView) {
        super.onContentViewSet(contentView);
        setupView(contentView);
    }
}
