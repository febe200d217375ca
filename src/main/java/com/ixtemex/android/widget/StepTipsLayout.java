/*
 * A horizontal row of step labels joined by arrow icons that switches which step's content view is
 * visible. setSteps must be called first. It rebuilds the children, keeps one TextView per step,
 * and selects step 0. setCurrentStep then recolours the labels, shows only the current step's
 * stepLayout, and notifies the optional listener.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;

/*******************************************************************************
 * <PRE>
 * 类名称 : StepTipsLayout
 *  在符合通用通用格式的情况下生成步骤引导布局
 *  1、首先是步骤名称引导标签
 *	2、步骤标签以箭头连接
 *	3、步骤的切换内容区域由各个Step的stepLayout决定
 *  注意：不可控制每个addview的margin
 * </PRE>
 ******************************************************************************/
public class StepTipsLayout extends LinearLayout {

	//############
	//	成员变量
	//############
	private int currentStep = 0;
	
	private Step[] steps;

	private TextView[] stepNameTextViews;

	//############
	//	构造器
	//############
	public StepTipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public StepTipsLayout(Context context) {
		super(context);
	}

	//############
	//	成员方法
	//############
	public void setSteps(Step[] steps){
		
		this.steps = steps;
		stepNameTextViews = new TextView[steps.length];
		initItems(steps);
		
		setGravity(Gravity.CENTER_VERTICAL);
		//步骤只能从0开始
		setCurrentStep(0);
	}
	
	/**
	 * 依次增加TextView和ImageView到该布局
	 */
	void initItems(Step[] steps){
		if(steps != null){
			// All existing children are removed, so calling setSteps again replaces the row
			// instead of appending to it.
			removeAllViews();
			for (int j = 0; j < steps.length; j++) {
				TextView tv = new TextView(getContext());
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(lp);
				tv.setText(steps[j].stepname);
				addView(tv);
				// Label views are stored by step index so updateSteps can find them. Arrows are
				// not stored. Three steps give five children: label, arrow, label, arrow, label.
				stepNameTextViews[j] = tv;
				//图标大小
				int imageSize = getResources().getDimensionPixelSize(R.dimen.textMinSize);
				//不是最后一个的时候需要增加一个箭头
				if(j < steps.length - 1){
					// The arrow is a square sized from the textMinSize dimension.
					LayoutParams lpImageView = new LayoutParams(imageSize, imageSize);
					ImageView iv = new ImageView(getContext());
					iv.setLayoutParams(lpImageView);
					iv.setImageResource(R.drawable.ic_arrow_right_black);
					addView(iv);
				}
			}

		}

	}
	
	/**
	 * 切换步骤时，更新各个步骤名称的状态
	 * @param step
	 */
	public void setCurrentStep(int step){
		// An index out of range is ignored, with no state change and no listener call. steps must
		// already be set.
		if (step >= 0 && step < steps.length) {
			this.currentStep = step;
			updateSteps();
			//如果注册了监听就调用，否则不调用
			if(OnStepChangeListener != null){
				// The listener also fires when setSteps selects step 0 and when the same step is
				// chosen again.
				OnStepChangeListener.onChange(this.currentStep);
			}
		}
		
	}
	
	public int getCurrentSetp(){
		
		return currentStep;
	}
	
	void updateSteps(){
		for (int j = 0; j < steps.length; j++) {
			if(currentStep == j){
				stepNameTextViews[j].setTextColor(Color.BLACK);
				// Every step's stepLayout must be non-null. The current step's view is VISIBLE and
				// every other one is GONE, so hidden steps take no space.
				steps[j].stepLayout.setVisibility(View.VISIBLE);
			}else{
				stepNameTextViews[j].setTextColor(Color.GRAY);
				steps[j].stepLayout.setVisibility(View.GONE);
			}
		}
	}
	
	//############
	//	内部类
	//############
	public interface OnStepChangeListener{
		
		public void onChange(int step);
	}
	
	/**
	 * The field has the same name as its interface type.
	 */
	OnStepChangeListener OnStepChangeListener;
	public void setOnStepChangeListener(OnStepChangeListener listener){
		this.OnStepChangeListener = listener;
	}

	
}
