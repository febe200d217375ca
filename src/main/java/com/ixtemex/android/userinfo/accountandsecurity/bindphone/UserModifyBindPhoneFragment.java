/*
 * Hosts the two-step flow for changing the bound phone number. The layout holds one container per
 * step, and each step's presenter is bound to its own container. onViewCreated builds both
 * presenters and opens step 0. Step one calls showStep(1) once its code is accepted, and step two
 * closes the fragment after the new number is saved. The shared bundle carries the step-one code
 * into step two.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;

/**
 * 修改绑定手机
 */
public class UserModifyBindPhoneFragment extends IxtemexFragment{

	/**
	 * Tag passed to IxtemexLogger when the title bar's left button is clicked.
	 */
	private static final String logTag = UserModifyBindPhoneFragment.class.getName();

    //fragment root view
    @InjectView(R.id.user_modify_bind_phone_step1)
    View user_modify_bind_phone_step1;
    @InjectView(R.id.user_modify_bind_phone_step2)
    View user_modify_bind_phone_step2;

    //fragment view pieces
    UserModifyBindPhoneStepOneViewPiece stepOneViewPiece;
    UserModifyBindPhoneStepTwoViewPiece stepTwoViewPiece;

    //current step. default first step.
    private int currentStep;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.user_modify_bind_phone_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This title is replaced at once by showStep(0), which sets the modify-bind-phone title.
		setTitleBarText(R.string.title_user_register);

        //init step one and two
        stepOneViewPiece = new UserModifyBindPhoneStepOneViewPiece(this);
        // Both pieces are built before any step is shown, because showStep binds one of them to
        // its container.
        stepTwoViewPiece = new UserModifyBindPhoneStepTwoViewPiece(this);

        //show default step.
        showStep(0);
	}
	
	@Override
	protected void initView() {
		showSoftInputMethed(null);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//界面销毁时，恢复软键盘resize方式。
		enableSoftInputAdujustResize();
        stepTwoViewPiece.onDestroy();
	}

    /**
     * 获取当前步骤
     */
    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * 根据步骤index显示对应的界面
     * @param position
     */
    public void showStep(int position) {
        // currentStep is recorded for any position, but only 0 and 1 change the screen. Any other
        // value leaves both containers and the title as they were.
        currentStep = position;
        if(position == 0)
        {
            setTitleBarText(R.string.title_user_modify_bind_phone);
            // Exactly one container is visible, and GONE also takes the hidden step out of the
            // layout. The active piece is then bound to its own container.
            user_modify_bind_phone_step1.setVisibility(View.VISIBLE);
            user_modify_bind_phone_step2.setVisibility(View.GONE);
            stepOneViewPiece.bindView(user_modify_bind_phone_step1);
        }
        else if(position == 1)
        {
            setTitleBarText(R.string.title_user_modify_bind_phone);
            user_modify_bind_phone_step1.setVisibility(View.GONE);
            user_modify_bind_phone_step2.setVisibility(View.VISIBLE);
            stepTwoViewPiece.bindView(user_modify_bind_phone_step2);
        }
    }

    /**
     * 显示title
     * @param title    string
     */
    public void showTitle(String title) {
        setTitleBarText(title);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        super.onTitleBarLeftBtnClick(v);
        IxtemexLogger.log(logTag, "onTitleBarLeftBtnClick");
    }
}
