/*
 * A countdown timer tied to one view that forwards each tick, together with that view, to a
 * listener of its own. It does this by overriding the base class's per-tick hook. That listener is
 * kept apart from the base class's listener.
 */
package com.ixtemex.android.widget;

import android.view.View;

/**
 * 通用计时器类,该类绑定了一个view对象
 *
 *
 */
public class TimeCounterBindView extends TimeCounter{
	private View bindView;

	public TimeCounterBindView(View bindView){

		this.bindView = bindView;

	}
	
	//########################inner class start########################
	public interface OnTimeChangeUpdateViewListener extends OnTimeChangeListener{

		/**
		 * 时间发生变化时调用
		 * @param timeMillis 毫秒
		 * @param timeSecond 秒(取整)
		 */
		public void onTimeChange(View bindView, long timeMillis, long timeSecond);

		
	}
	//########################inner class end#########################
	OnTimeChangeUpdateViewListener onTimeChangeUpdateViewListener;
	/**
	 * This overload stores the listener in its own field and leaves the base listener unset.
	 * Overload resolution picks it whenever the argument's static type is
	 * OnTimeChangeUpdateViewListener. Implementers must also write the two-argument onTimeChange,
	 * which this path never calls.
	 */
	public void setOnTimeChangeListener(OnTimeChangeUpdateViewListener listener){
		onTimeChangeUpdateViewListener = listener;
	}
	
	@Override
	protected void onTimeChangeUpdateView(long timeMillis, long timeSecond) {
		// If either the bound view or this listener is null, the tick is dropped.
		if(bindView != null && onTimeChangeUpdateViewListener != null){
			onTimeChangeUpdateViewListener.onTimeChange(bindView,timeMillis, timeSecond);
		}
	}
}
