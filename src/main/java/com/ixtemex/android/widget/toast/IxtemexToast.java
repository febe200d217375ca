/*
 * Shows a platform toast with a custom layout and pushes its text into that layout's message view.
 * makeToast creates one instance on first use and after that only sets the text of that shared
 * instance.
 */
package com.ixtemex.android.widget.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtemex.android.R;

public class IxtemexToast extends Toast implements IToast{

	
	TextView tv_Toast = null;
	/**
	 * The message view is captured here so setText can reach it later.
	 */
	public IxtemexToast(Context context) {
		super(context);
		View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_toast, null);
		tv_Toast =  (TextView)v.findViewById(android.R.id.message);

		setView(v);
	}

	private static IToast toast = null;
	
	private static IxtemexToast makeToastInner(Context context,CharSequence text,int duration){
		IxtemexToast result = new IxtemexToast(context);
		result.setText(text);
		result.setDuration(duration);
		return result;
	}
	
	public static IToast makeToast(Context context,String msg,int duration){
		// The context and duration from the first call are kept for the life of the shared
		// instance.
		if(toast == null){
			toast = makeToastInner(context, msg, duration);
		}
		toast.setText(msg);
		return toast;
	}
	
	public void setText(CharSequence s) {
		super.setText(s);
		// The null check skips the update when the layout has no message view.
		if (tv_Toast != null) {
			tv_Toast.setText(s);
		}
	}
}
