/*
 * Builds a toast anchored to the top of the screen that slides in from the top and back out, with
 * its text shown in an inflated layout. The constructor sets up both animations and the gravity,
 * makeToastInner builds a new instance with its view and duration, and makeToast hands out one
 * shared instance whose text it updates on each call.
 */
package com.ixtemex.android.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;

/**
 * 动画toast
 */
public class IxtemexAnimToast extends AnimatableToast {
	
	public IxtemexAnimToast(Context context){
		super(context);
		
		Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
		Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
		
		// A repeat count of 0 plays each animation once; fillAfter keeps the final slide position
		// once it ends, and fillBefore off leaves the start state unapplied before it begins.
		enterAnimation.setRepeatCount(0);
		exitAnimation.setRepeatCount(0);
	
		enterAnimation.setFillAfter(true);
		exitAnimation.setFillAfter(true);
	
		enterAnimation.setFillBefore(false);
		exitAnimation.setFillBefore(false);
	
		setEnterAnimation(enterAnimation);
		setExitAnimation(exitAnimation);
		
		// Top gravity with zero offsets places the toast where the slide animations start and end.
		this.setGravity(Gravity.TOP, 0, 0);
	}
	
	/**
	 * Shared by every makeToast call and null until the first one.
	 */
	private static IToast toast = null;
	
	public static IxtemexAnimToast makeToastInner(Context context,CharSequence text,int duration){
		IxtemexAnimToast result = new IxtemexAnimToast(context);
		
		LayoutInflater inflater = (LayoutInflater)
	                           context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.xqkd_anim_toast, null);
		TextView tv = (TextView)v.findViewById(android.R.id.message);
		// If the layout has no android.R.id.message view, findViewById returns null and this call
		// throws.
		tv.setText(text);
		result.setView(v);
		result.setDuration(duration);
		ViewUtils.setPadding(v,(int)DimenUtil.dipToPx(context,1));
		return result;
	}
	
	public static IToast makeToast(Context context,String msg,int duration){
		// Only the first call uses its context and duration; later calls reuse that instance and
		// change only its text.
		if(toast == null){
			toast = makeToastInner(context, msg, duration);
		}
		toast.setText(msg);
		return toast;
	}
}
