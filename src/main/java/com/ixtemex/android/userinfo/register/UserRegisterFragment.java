/*
 * Runs a stepped registration screen inside one layout that holds three injected step containers.
 * goToStep shows one container and hands it to the matching view piece. onViewCreated sets the
 * title, builds the step-one and step-two pieces, then opens step 0. Step 1 also switches the
 * title to the SMS verification text. The current step is kept in step for callers of getStep, and
 * the step-two piece is released when the view is destroyed.
 */
package com.ixtemex.android.userinfo.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;

public class UserRegisterFragment extends IxtemexFragment {
    private static final String TAG = UserRegisterFragment.class.getName();

    private int step;

    RegisterStepOneViewPiece stepOneViewPiece;
    RegisterStepTwoViewPiece stepTwoViewPiece;

    @InjectView(R.id.user_register_step1)
    View user_register_step1;
    @InjectView(R.id.user_register_step2)
    View user_register_step2;
    @InjectView(R.id.user_register_step3)
    View user_register_step3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so container's layout parameters are not
        // applied to its root.
        return inflater.inflate(R.layout.user_register_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_user_register);

        stepOneViewPiece = new RegisterStepOneViewPiece(this);
        stepTwoViewPiece = new RegisterStepTwoViewPiece(this);

        // This call must come after both pieces are created, because each branch of goToStep binds
        // one of them.
        goToStep(0);
    }

    @Override
    protected void initView() {
        showSoftInputMethed(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        enableSoftInputAdujustResize();

        stepTwoViewPiece.release();
    }


    public int getStep() {
        return step;
    }

    public void goToStep(int step) {
        // Values other than 0 and 1 only record step and leave every container's visibility
        // unchanged.
        this.step = step;
        if (step == 0) {
            user_register_step1.setVisibility(View.VISIBLE);
            user_register_step2.setVisibility(View.GONE);
            user_register_step3.setVisibility(View.GONE);

            stepOneViewPiece.bindView(user_register_step1);
        } else if (step == 1) {
            setTitleBarText(R.string.title_user_sms_verification);

            user_register_step1.setVisibility(View.GONE);
            user_register_step2.setVisibility(View.VISIBLE);
            user_register_step3.setVisibility(View.GONE);

            stepTwoViewPiece.bindView(user_register_step2);
        }
    }

    public void setTitleText(String text) {
        setTitleBarText(text);
    }

    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        super.onTitleBarLeftBtnClick(v);
        IxtemexLogger.debug(TAG, "onTitleBarLeftBtnClick");
    }
}
