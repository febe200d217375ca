/*
 * Hosts a two-step password-recovery screen. A StepTipsLayout shows either the account step or the
 * verification step. The two view pieces are created in initViewPiece but bound to their
 * containers only when onChange reports that step. Step one moves the layout to step 1 itself, and
 * step two leaves the screen by starting the password fragment.
 */
package com.ixtemex.android.userinfo.findpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.Step;
import com.ixtemex.android.widget.StepTipsLayout;

/**
 *  忘记密码
 */
public class UserFindPasswordFragment extends IxtemexFragment implements StepTipsLayout.OnStepChangeListener {
	FindPasswordStepOneViewPiece stepOnePiece;
	FindPasswordStepTwoViewPiece stepTwoPiece;

	@InjectView(R.id.steps)
	StepTipsLayout findpassword_steps;

	@InjectView(R.id.user_find_password_step1)
	View user_find_password_step1;

	@InjectView(R.id.user_find_password_step2)
	View user_find_password_step2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with no parent, so the layout is not attached to the container here.
		return inflater.inflate(R.layout.user_findpassword_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_user_password_find);
		setupSteps();
	}

	@Override
	protected void initViewPiece() {
		super.initViewPiece();
		// Pieces are constructed here without views. Each gets its container later, through
		// bindView in onChange.
		stepOnePiece = new FindPasswordStepOneViewPiece(this);
		stepTwoPiece = new FindPasswordStepTwoViewPiece(this);
	}

	@Override
	protected void initView() {
		super.initView();
		showSoftInputMethed(null);
	}

	/**
	 * Step 0 is "确认账号" on the step-one container and step 1 is "安全验证" on the step-two container.
	 * The listener is registered before setSteps and setCurrentStep(0), so any change these raise
	 * reaches onChange.
	 */
	void setupSteps() {
		Step step1 = new Step();
		step1.stepname = "确认账号";
		step1.stepLayout = user_find_password_step1;
		Step step2 = new Step();
		step2.stepname = "安全验证";
		step2.stepLayout = user_find_password_step2;
		Step[] steps = {step1,step2};
		findpassword_steps.setOnStepChangeListener(this);
		findpassword_steps.setSteps(steps);
		findpassword_steps.setCurrentStep(0);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		enableSoftInputAdujustResize();
		// Only step two receives onDestroy; it is the piece that owns the countdown timer.
		stepTwoPiece.onDestroy();
	}

	@Override
	public void onChange(int step) {
		// Indexes match the Step array built in setupSteps. Any other value binds nothing.
		if(step==0){
			stepOnePiece.bindView(user_find_password_step1);
		}else if(step==1){
			stepTwoPiece.bindView(user_find_password_step2);
		}
		
	}
}
