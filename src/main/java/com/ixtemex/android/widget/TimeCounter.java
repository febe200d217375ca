/*
 * A countdown timer driven by messages on a main-looper handler. start queues a loop message
 * carrying the remaining milliseconds. Each loop message at once queues a UI message with that
 * value. While the value is above zero, it also schedules the next loop message one interval later
 * with the value reduced by the interval. Each UI message calls the listener and then the subclass
 * hook with milliseconds and whole seconds.
 */
package com.ixtemex.android.widget;

import android.os.Looper;
import android.os.Message;

import com.evrozo.framework.core.parent.handler.RemovingHandler;

/**
 * 通用计时器类
 * 1、可以进行倒数计时
 * 2、进行计时器管理
 * 
 */
public class TimeCounter {
	static final int msg_time_counter_loop = 1;
	static final int msg_update_time_counter_ui = 2;
	/**
	 * Despite the name, this value is in milliseconds: 30 seconds.
	 */
	static final long default_total_time_second = 30 * 1000;
	private long total_time_second = default_total_time_second;
	private long time_interval = 1000;
	/**
	 * The handler uses the main looper, so every callback runs on the main thread.
	 */
	UIHandler mHandler = new UIHandler(Looper.getMainLooper());

	//########################inner class start########################
	public interface OnTimeChangeListener{

		/**
		 * 时间发生变化时调用
		 * @param timeMillis 毫秒
		 * @param timeSecond 秒(取整)
		 */
		public void onTimeChange(long timeMillis, long timeSecond);
	}
	OnTimeChangeListener OnTimeChangeListener;
	//########################inner class end#########################
	
	//########################private class start########################
	class UIHandler extends RemovingHandler{

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == msg_time_counter_loop) {
				long currenttime = (Long) msg.obj;//单位ms


				//先发送消息通知刷新UI
				Message uiMsg = mHandler.obtainMessage(msg_update_time_counter_ui);
				uiMsg.obj = currenttime;
				mHandler.sendMessage(uiMsg);

				if (currenttime > 0) {

					Message workMsg = mHandler.obtainMessage(msg_time_counter_loop);
					workMsg.obj = currenttime - time_interval;
					// With a total of 3000 and an interval of 1000, updates report 3000, 2000,
					// 1000 and 0, then the loop ends. With a total of 2500, they report 2500,
					// 1500, 500 and then -500.
					mHandler.sendMessageDelayed(workMsg, time_interval);
				}

			} else if (msg.what == msg_update_time_counter_ui) {
				if(OnTimeChangeListener != null){
					// Seconds come from integer division, so 1500 ms reports 1 second.
					OnTimeChangeListener.onTimeChange((Long) msg.obj, (Long) msg.obj / 1000);
				}
				onTimeChangeUpdateView((Long) msg.obj, (Long) msg.obj / 1000);
			}
		}

	}
	//########################private class end########################

	//########################public method start########################
	public void setOnTimeChangeListener(OnTimeChangeListener listener){
		this.OnTimeChangeListener = listener;
	}

	public void start() {

		//启动该计时器
		Message msg = mHandler.obtainMessage(msg_time_counter_loop);
		msg.obj = total_time_second;
		mHandler.sendMessageAfterRemove(msg);
	}

	public void setTimeinterval(long time_interval){
		this.time_interval = time_interval;
	}

	/**
	 * 停止该计时器
	 */
	public void stop(){

		// Only pending loop messages are removed. A UI message already queued is still delivered
		// once.
		mHandler.removeMessages(msg_time_counter_loop);
	}

	/**
	 * 设置总时间(单位毫秒)
	 * @param time
	 */
	public void setTotalTime(long time){

		// The new total applies from the next start.
		this.total_time_second = time;
	}
	//########################public method end#########################

	/**
	 * 时间变化时调用，供子类更新界面
	 * @param timeMillis 毫秒
	 * @param timeSecond 秒(取整)
	 */
	protected void onTimeChangeUpdateView(long timeMillis, long timeSecond){}
}
