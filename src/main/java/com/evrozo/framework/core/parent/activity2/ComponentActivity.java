/*
 * Public base over ActivityBase that seals both view hooks. They run only the manager setup and
 * never call setupView, so no event registry is set up and no views are injected.
 */
package com.evrozo.framework.core.parent.activity2;

import android.app.Activity;
import android.view.View;

import com.evrozo.framework.core.parent.ActivityHost;

public abstract class ComponentActivity extends ActivityBase implements ActivityHost {

    public ComponentActivity(Activity activity) {
        super(activity);
    }

    @Override
    final void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }

    @Override
    final void onContentViewSet(View contentView) {
        super.onContentViewSet(contentView);
    }

}
