package com.evrozo.framework.core.injection;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.parent.exception.InjectionException;

/**
 * Routes view injection to ButterKnife by the runtime types of its two arguments, and the module
 * methods do nothing. If the first argument is an Activity, Dialog or View, it is injected on its
 * own and the second is ignored. Otherwise the second argument is the view source for injecting
 * the first.
 */
public final class ViewInjector {
    

    // no-op
    public static void attachModule(Object module) {

    }

    // no-op
    public static void attachModule(Object module, Object key) {

    }

    // no-op
    public static void detachModule(Object key) {
    }

    /**
     * Always returns null.
     */
    public static <T> T getModule(Class<T> classname) {
    	return null;
    }

    /**
     * target1 is checked before target2, so injectViews(activity, view) injects only the activity.
     */
    public static void injectViews(Object target1, Object target2) {
        if (target1 instanceof Activity) {
            ButterKnife.inject((Activity) target1);
        } else if (target1 instanceof Dialog) {
            ButterKnife.inject((Dialog) target1);
        } else if (target1 instanceof View) {
            ButterKnife.inject((View) target1);
        } else if (target2 instanceof Activity) {
            ButterKnife.inject(target1, (Activity) target2);
        } else if (target2 instanceof Dialog) {
            ButterKnife.inject(target1, (Dialog) target2);
        } else if (target2 instanceof View) {
            ButterKnife.inject(target1, (View) target2);
        } else {
        	// Unsupported pairs, including two nulls, only print a stack trace, and nothing
        	// reaches the caller.
        	try{
                throw new InjectionException("the injectView argunment target1 isUnknown Object,And target2 is not support,it must be Activity or Dialog or View");
        	}catch(InjectionException e){
        		e.printStackTrace();
        	}
        }
    }
}
