/*
 * Builds a horizontal stepper in code, with a reduce image, a centered count text and an increase
 * image laid out left to right, and holds an integer count clamped to minCount..maxCount. A tap on
 * either image goes through onClick to the reduce or increase path. That path asks the optional
 * listener's beforeChange, changes the count, reports onChange, then refreshes the text and the
 * buttons' enabled states. With long-press repeat turned on, onLongClick sets startThread and the
 * direction and sends a switch message, and the handler then posts a runnable that steps the count
 * every intervalTime and reposts itself. Lifting the finger or reaching either bound clears
 * startThread and sends the switch message again, which removes the runnable.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.ixtemex.android.common.util.log.IxtemexLogger;

public class NumberCounter extends RelativeLayout implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener{
	private static String Tag = NumberCounter.class.getName();
	/**
	 * Gates all repeat behavior: when false, long presses are not consumed, count() does nothing,
	 * and neither touch-up nor a bound hit sends a stop message.
	 */
	private boolean isOpenLongClickListener = false;
	private ImageView iv_btn_reduce;
	private TextView totalCountText;
	private ImageView iv_btn_increase;
	private int totalCount = 0;
	private int minCount = 0;
	private int maxCount = Integer.MAX_VALUE;
	OnTotalCountChangeListener onTotalCountChangeListener;
	/**
	 * The only message code the handler reacts to; it turns repeating on or off according to
	 * startThread at the moment the message is handled.
	 */
	private final int msg_handle_thread_switch = 0;
	private final int IntervalTime_Defaut = ViewConfiguration.getJumpTapTimeout();
	/**
	 * Delay in milliseconds before the first repeat and between later ones; setIntervalTime only
	 * affects posts made after the call, because postDelayed reads the field each time.
	 */
	private int intervalTime = IntervalTime_Defaut;
	/**
	 * Set by onLongClick and cleared on touch-up or at a bound; countNumThreadSwitch reads it to
	 * choose between start and stop.
	 */
	private boolean startThread = false;
	/**
	 * Direction of the repeat: true steps up and false steps down.
	 */
	private boolean increase_or_reduce;
	private Runnable runnable = new Runnable(){
		public void run() {
			count();
			// Reposts itself, so repeating goes on until stopCountThread removes it from the
			// handler.
			updateUIHandle.postDelayed(this, intervalTime);
		}
	};
	private RemovingHandler updateUIHandle = new RemovingHandler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == msg_handle_thread_switch){
				countNumThreadSwitch();	
			}
		}  
    };
    
    public interface OnTotalCountChangeListener {
    	/**
    	 * @param currentCount 当前数量
    	 * @return 
    	 * true:数量<b>可变</b>,可继续执行onTotalCountChangeListener.onChange(this,totalCount)<br/>
    	 * false:数量<b>不可变</b>
    	 */
    	boolean beforeChange(NumberCounter numberCounter,int currentCount);
    	void onChange(NumberCounter numberCounter,int totalCount);
	}
    
    public void setIntervalTime(int time){
    	this.intervalTime = time;
    }
    
    public void isOpenLongClickListener(boolean flag){
    	this.isOpenLongClickListener = flag;
    }

	public NumberCounter(Context context) {
		super(context);
		init();
	}

	public NumberCounter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NumberCounter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		iv_btn_reduce = new ImageView(getContext());
		totalCountText = new TextView(getContext());
		iv_btn_increase = new ImageView(getContext());
		// Each id is set to the view's hashCode, so initCenterView and initRightView can pass
		// hashCode() as the RIGHT_OF anchor id, and onClick can tell the views apart by id.
		iv_btn_reduce.setId(iv_btn_reduce.hashCode());
		totalCountText.setId(totalCountText.hashCode());
		iv_btn_increase.setId(iv_btn_increase.hashCode());
		iv_btn_reduce.setOnClickListener(this);
		totalCountText.setOnClickListener(this);
		iv_btn_increase.setOnClickListener(this);
		// The touch listeners return false, so click and long-click detection still run; they are
		// used only to catch the finger lifting.
		iv_btn_increase.setOnTouchListener(this);
		iv_btn_reduce.setOnTouchListener(this);
		iv_btn_increase.setOnLongClickListener(this);
		iv_btn_reduce.setOnLongClickListener(this);
		totalCountText.setGravity(Gravity.CENTER);
		
		// Order matters: each RIGHT_OF rule names the previous view, which gives reduce, count,
		// increase from left to right.
		initLeftView(iv_btn_reduce);
		initCenterView(iv_btn_reduce, totalCountText);
		initRightView(totalCountText, iv_btn_increase);
	}
	
	void initLeftView(View leftview){
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_LEFT);
		leftview.setLayoutParams(params);
		addView(iv_btn_reduce, 0);
	}
	
	void initCenterView(View leftview,View centerView){
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, leftview.hashCode());
		centerView.setLayoutParams(params);
		addView(centerView, 1);
	}
	
	void initRightView(View centerView,View rightview){
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, centerView.hashCode());
		rightview.setLayoutParams(params);
		addView(rightview, 2);
	}
	
	public void setOnTotalCountChangeListener(OnTotalCountChangeListener onTotalCountChangeListener){
		this.onTotalCountChangeListener = onTotalCountChangeListener;
	}
	
	public TextView getTotalCountTextView(){
		return totalCountText;
	}
	
	public ImageView getReduceBtnImageView(){
		return iv_btn_reduce;
	}
	
	public ImageView getIncreaseBtnImageView(){
		return iv_btn_increase;
	}
	
	void reduceCount(){
		// Stops at minCount, so a step at the bound leaves the count unchanged, while the caller
		// still calls onChange with the same value.
		if (totalCount > minCount)
			--totalCount;
	}
	
	void increaseCount(){
		if (totalCount < maxCount)
			++totalCount;
	}
	
	/**
	 * Clamps into the range; for example, with minCount 0 and maxCount 5, setTotalCount(9) stores
	 * 5, shows 5 and disables the increase image.
	 */
	public void setTotalCount(int totalCount){
		if (totalCount<minCount)
			this.totalCount = minCount;
		else if (totalCount>maxCount)
			this.totalCount = maxCount;
		else
			this.totalCount = totalCount;
		updateTotalCountText();
	}
	
	/**
	 * Only stores the bound; the current count, the text and the enabled states change on the next
	 * setTotalCount or updateTotalCountText.
	 */
	public void setMinTotalCount(int mintotalCount){
		minCount = mintotalCount;
	}
	
	public void setMaxTotalCount(int maxtotalCount){
		maxCount = maxtotalCount;
	}
	
	/**
	 * Besides showing the number, this disables the image that would step past a bound. With
	 * repeat on, it also clears startThread and sends the switch message, so a running repeat
	 * stops at the bound.
	 */
	public void updateTotalCountText(){
		totalCountText.setText(totalCount+"");
		if (totalCount==minCount){
			iv_btn_reduce.setEnabled(false);
			if (isOpenLongClickListener){
				this.startThread = false;
				updateUIHandle.sendEmptyMessageAfterRemove(msg_handle_thread_switch);
			}
		}
		else
			iv_btn_reduce.setEnabled(true);
		if (totalCount==maxCount){
			iv_btn_increase.setEnabled(false);
			if (isOpenLongClickListener){
				this.startThread = false;
				updateUIHandle.sendEmptyMessageAfterRemove(msg_handle_thread_switch);
			}
		}
		else
			iv_btn_increase.setEnabled(true);
	}
	
	public int getTotalCount(){
		return totalCount;
	}

	@Override
	public void onClick(View v) {
		IxtemexLogger.info(Tag,"onClick");
		// Clicks on the count text are received but ignored.
		if (v.getId()==iv_btn_reduce.getId()){ 
			onReduceBtnClick();
		}else if (v.getId()==totalCountText.getId()){
			//do nothing
		}else if (v.getId()==iv_btn_increase.getId()){
			onIncreaseBtnClick();
		}
	}

	private void onIncreaseBtnClick() {
		if (onTotalCountChangeListener!=null){
			// The listener sees the proposed value, one above the current count, and can veto the
			// step by returning false; in that case nothing changes or refreshes.
			if (onTotalCountChangeListener.beforeChange(this, totalCount+1)){
				increaseCount();
				onTotalCountChangeListener.onChange(this,totalCount);
				updateTotalCountText();
			}
		}else{
			increaseCount();
			updateTotalCountText();
		}
	}

	private void onReduceBtnClick() {
		if (onTotalCountChangeListener!=null){
			// Here the listener receives the current count, not the proposed one, before the step
			// down.
			if (onTotalCountChangeListener.beforeChange(this, totalCount)){
				reduceCount();
				onTotalCountChangeListener.onChange(this, totalCount);
				updateTotalCountText();
			}
		}else{
			reduceCount();
			updateTotalCountText();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Forwards the flag to the three children, since a ViewGroup does not pass setEnabled
		// down; a later updateTotalCountText re-enables any image that is not at a bound.
		super.setEnabled(enabled);
		iv_btn_increase.setEnabled(enabled);
		iv_btn_reduce.setEnabled(enabled);
		totalCountText.setEnabled(enabled);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		IxtemexLogger.info(Tag,"onTouch");
		if (isOpenLongClickListener){
			// Only ACTION_UP matters here: it ends a repeat started by a long press on either
			// image.
			if (event.getAction() ==MotionEvent.ACTION_UP){
				startThread = false;
				IxtemexLogger.info(Tag,"up");
				if (v.getId() == iv_btn_reduce.getId() || v.getId() == iv_btn_increase.getId()){
						updateUIHandle.sendEmptyMessageAfterRemove(msg_handle_thread_switch);
				}
			}
		}
		// Returns false so the images' own click and long-click handling still run.
		return false;
	}

	/**
	 * Runs on the handler, so both start and stop happen on the thread that owns updateUIHandle.
	 */
	private void countNumThreadSwitch() {
		if(startThread)
			startCountThread();
		else
			stopCountThread();
	}
	
	private void startCountThread(){
		// The first step comes after one intervalTime, and the runnable then keeps stepping.
		updateUIHandle.postDelayed(runnable, intervalTime);
	}
	
	private void stopCountThread(){
		startThread = false;
		updateUIHandle.removeCallbacks(runnable);
	}
	
	/**
	 * Repeats reuse the tap paths, so each step goes through beforeChange, clamping, onChange and
	 * the text refresh.
	 */
	private void count(){
		if (isOpenLongClickListener){
			if (!increase_or_reduce){
				onReduceBtnClick();
			}else{
				onIncreaseBtnClick();
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		IxtemexLogger.info(Tag,"onLongClick");
		if (isOpenLongClickListener){
			startThread = true;
			if (v.getId() == iv_btn_reduce.getId()){
				increase_or_reduce = false;
				updateUIHandle.sendEmptyMessage(msg_handle_thread_switch);
			}else if (v.getId() == iv_btn_increase.getId()){
				increase_or_reduce = true;
				updateUIHandle.sendEmptyMessage(msg_handle_thread_switch);
			}
		}
		// Returning true consumes the long press, so no click step follows when the finger lifts;
		// with repeat off, the press falls through to normal click handling.
		return isOpenLongClickListener;
	}

}
