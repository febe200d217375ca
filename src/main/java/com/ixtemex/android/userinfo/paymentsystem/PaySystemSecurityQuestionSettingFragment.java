/*
 * Collects a real name, an ID card number and answers to two security questions, then submits them
 * along with a token taken from the fragment's arguments. Clicks, focus changes and text edits
 * post message codes to a work-thread handler, which builds the request parameters and starts the
 * network requests. The success listeners then post the results to a UI-thread handler, which
 * updates the views or the idCardValid flag. The ID number is checked asynchronously, and only the
 * last result is kept in idCardValid, which onClick reads before submitting. A successful submit
 * writes the returned token into the same arguments bundle under key_token and opens
 * PaySystemPasswordFragment.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.SecurityQuestion;
import com.ixtemex.android.common.response.IdentityCardCheckResponse;
import com.ixtemex.android.common.response.SecurityQuestionListResponse;
import com.ixtemex.android.common.response.SimpleVertifyResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.BroadcastUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.userinfo.request.CommitSecurityQuestionRequest;
import com.ixtemex.android.userinfo.request.IdentityCardCheckRequest;
import com.ixtemex.android.userinfo.request.SecurityQuestionListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：支付系统安全问题设置页面
 */
public class PaySystemSecurityQuestionSettingFragment extends AbstractPaySystemSecurityQuestionFragment implements View.OnClickListener,
		View.OnFocusChangeListener, SuccessListener<SecurityQuestionListResponse>, DateSelectCallback {

	/**
	 * Codes 1, 2 and 5 are handled in handleWorkThreadMessage, and codes 3, 4 and 6 in
	 * handleUIThreadMessage.
	 */
	private static final int MSG_LOAD_QUESTIONS = 1;
	private static final int MSG_SUBMIT_ANSWERS = 2;
	private static final int MSG_SHOW_QUESTIONS = 3;
	private static final int MSG_SHOW_TOKEN = 4;
	private static final int MSG_CHECK_ID_CARD = 5;
	private static final int MSG_SHOW_ID_CARD_RESULT = 6;

	/**
	 * The generated injector fills these view fields when the view is bound, and its reset sets
	 * them back to null.
	 */
	@InjectView(R.id.sv_layout_container) 
	ScrollView sv_layout_container;
	
	@InjectView(R.id.btn_confirm) Button btn_confirm;
	@InjectView(R.id.et_input_paysystem_real_name) EditText et_input_paysystem_real_name;
	@InjectView(R.id.et_input_paysystem_identity_card) EditText et_input_paysystem_identity_card;
	@InjectView(R.id.ic_arrow_paysystem_security_question1) ImageView ic_arrow_paysystem_security_question1;
	@InjectView(R.id.ic_arrow_paysystem_security_question2) ImageView ic_arrow_paysystem_security_question2;
	
	/**
	 * The three request objects are created in initProtocol and executed from
	 * handleWorkThreadMessage.
	 */
	SecurityQuestionListRequest questionListRequest; //安全问题列表请求
	IdentityCardCheckRequest idCardCheckRequest; //身份证校验
	
	CommitSecurityQuestionRequest submitRequest; //提交安全问题的请求

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.paysystem_security_question_setting_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		enableSoftInputAdujustResize();
		setTitleBarText(R.string.title_user_account_vertify);
	}

	@Override
	protected void initView() {
		super.initView();

		//设置按钮文本
		btn_confirm.setText(R.string.common_text_commit);
		//设置完成按钮的点击事件
		btn_confirm.setOnClickListener(this);
		//获取安全问题列表
		getWorkThreadHandler().sendEmptyMessage(MSG_LOAD_QUESTIONS);
		//设置输入框焦点改变监听事件
		et_input_paysystem_real_name.setOnFocusChangeListener(this);
		et_input_paysystem_identity_card.setOnFocusChangeListener(this);
		// answerEdit1 and answerEdit2 come from the superclass. Only these two answer fields make
		// onFocusChange scroll the page.
		answerEdit1.setOnFocusChangeListener(this);
		answerEdit2.setOnFocusChangeListener(this);

		//显示箭头图标
		ic_arrow_paysystem_security_question1.setVisibility(View.VISIBLE);
		ic_arrow_paysystem_security_question2.setVisibility(View.VISIBLE);
		
		et_input_paysystem_identity_card.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A server check is sent on every edit that leaves the length at 15 or 18. Typing
				// the 18th character sends one, and so does typing a 19th and deleting it again.
				if(s.length() == 15 || s.length() == 18){
					getWorkThreadHandler().sendEmptyMessage(MSG_CHECK_ID_CARD);
				}
			}
		});
	}

	@Override
	public void initProtocol() {
		submitRequest = new CommitSecurityQuestionRequest();
		questionListRequest = new SecurityQuestionListRequest();
		idCardCheckRequest = new IdentityCardCheckRequest();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		
		if(msg.what == MSG_LOAD_QUESTIONS){
			//加载安全问题列表
			HashMap<String, String> requestParams = new HashMap<String, String>();
			// This fragment is the listener, so the reply reaches
			// onSuccess(SecurityQuestionListResponse).
			questionListRequest.execute(getContext(), requestParams, this, null);
		}else if(msg.what == MSG_SUBMIT_ANSWERS){
			//提交用户答案
			
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("uid", UserSession.getUserId());
			// The token comes from the arguments under key_token, which the previous page wrote
			// there.
			requestParams.put("token", getSelectedDate());
			requestParams.put("realName", et_input_paysystem_real_name.getText().toString());
			requestParams.put("cardType", "1");
			// The card number is lowercased, the same way the MSG_CHECK_ID_CARD request and
			// checkIdCard lowercase it.
			requestParams.put("cardCode", et_input_paysystem_identity_card.getText().toString().toLowerCase());
			
			// If a question has not been chosen, both its question id key and its answer key are
			// left out of the request.
			if(question1 != null){
				requestParams.put("questId1", question1.questId);
				requestParams.put("answer1", getAnswer1());
			}
			
			if(question2 != null){
				requestParams.put("questId2", question2.questId);
				requestParams.put("answer2", getAnswer2());
			}
			// The reply goes to simpleVertifyCallback, which hides the progress dialog that
			// onClick showed.
			submitRequest.execute(getContext(), requestParams, simpleVertifyCallback, null);
		}else if(msg.what == MSG_CHECK_ID_CARD){
			//校验身份证
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("token", getSelectedDate());
			// Runs for both triggers: the text watcher on a 15 or 18 character number, and
			// checkIdCard on tapping confirm.
			requestParams.put("idCard", et_input_paysystem_identity_card.getText().toString().toLowerCase());
			idCardCheckRequest.execute(getContext(), requestParams, idCardCheckCallback, null);
		}
	}
	
	/**
	 * Starts false and changes only when a MSG_SHOW_ID_CARD_RESULT arrives. Editing the ID field
	 * does not reset it, so it holds the result of the last completed check.
	 */
	private boolean idCardValid = false;

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		
		if(msg.what == MSG_SHOW_QUESTIONS){
			//渲染安全问题列表
			ArrayList<SecurityQuestion> questionList = (ArrayList<SecurityQuestion>) msg.obj;
			// A null list leaves the question views as they were.
			if(questionList != null){
				setQuestions(questionList);
			}
		}else if(msg.what == MSG_SHOW_TOKEN){
			//问题提交完成，token已经返回
			SimpleVertifyResponse.SimpleVertifyData vertifyData = (SimpleVertifyResponse.SimpleVertifyData) msg.obj;
			if(vertifyData != null){
				// The broadcast is sent before onDateSelected replaces this fragment.
				BroadcastUtil.sendOrderEvaluateSuccess(getContext(), 2);
				onDateSelected(vertifyData.token);
			}
		}else if(msg.what == MSG_SHOW_ID_CARD_RESULT){
			IdentityCardCheckResponse.IdentityCardCheckData checkData = (IdentityCardCheckResponse.IdentityCardCheckData) msg.obj;
			// A null data object leaves idCardValid at its previous value and shows no toast.
			if(checkData != null){
				if(!checkData.isValid()){
					idCardValid = false;
					ToastUtils.showToastRes(R.string.paysystem_idcard_invaid_tips);
				}else{
					idCardValid = true;
				}
			}
		}
	}

	@Override
	public void onSuccess(SecurityQuestionListResponse response) {
		// A failed reply or one without data is dropped silently, and no questions are shown.
		if(response != null && response.isSuccess() && response.data != null){
			Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_QUESTIONS);
			msg.obj = response.data.quest;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}
	
	SuccessListener<IdentityCardCheckResponse> idCardCheckCallback = new SuccessListener<IdentityCardCheckResponse>() {

		@Override
		public void onSuccess(IdentityCardCheckResponse response) {
			// response.data may still be null here; the UI branch checks for that.
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_ID_CARD_RESULT);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	
	SuccessListener<SimpleVertifyResponse> simpleVertifyCallback = new SuccessListener<SimpleVertifyResponse>() {

		@Override
		public void onSuccess(SimpleVertifyResponse response) {
			// The progress dialog is hidden first, so it closes on success and on failure alike.
			IxtemexApplication.hideProgress();
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_TOKEN);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}else if(response != null){
				// A failed response shows its error message.
				ToastUtils.showLongToast(response.error);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		// Checks run in order: name, ID length, server ID result, answer 1, answer 2. The first
		// failure shows its own toast and stops the chain, so later fields are not checked.
		if(v.getId() == R.id.btn_confirm){
			//点击完成的时候，检查输入信息，全部处理后，提交数据
			//检查真实姓名
			if(checkRealName()){
				if(checkIdCard()){
					if(!idCardValid){
						ToastUtils.showMessage(getString(R.string.paysystem_idcard_invaid_tips));
					}else{
						if(checkAnswer1()){
							if(checkAnswer2()){
								IxtemexApplication.showProgress(getContext(), getResources().getString(R.string.paysystem_security_question_setting));
								// The progress dialog stays up until simpleVertifyCallback hides
								// it.
								getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_SUBMIT_ANSWERS);
							}
						}
					}
				}
			}
		}else if(v.getId() == R.id.et_paysystem_security_answer1){

		}else if(v.getId() == R.id.et_paysystem_security_answer2){

		}
	}
	
	@Override
	protected void onPrepare() {
		
	}

	/**
	 * 安全问题设置成功，跳转到设置支付密码的页面
	 */
	@Override
	public void onDateSelected(String token) {
		Bundle bundle = getArguments();
		// The token is written into the arguments bundle itself, so getSelectedDate on this fragment
		// and getToken on the next fragment both read it from the same bundle.
		bundle.putString("key_token", token);
		// The bundle is passed on and this fragment is removed. getArguments must be non-null here
		// and in getSelectedDate.
		startFragmentBeforeRemoveSelf(PaySystemPasswordFragment.class, bundle);
	}
	
	@Override
	public String getSelectedDate() {
		// Returns null when no token has been stored under key_token.
		return getArguments().getString("key_token");
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The name and ID fields also use this listener, but they fall through without scrolling.
		if(hasFocus && 
				(v.getId() == R.id.et_paysystem_security_answer1 || v.getId() == R.id.et_paysystem_security_answer2)
				&& v.hasFocus()){
			//输入框获得焦点的时候，执行自动滚动
			ViewStyleUtil.scrollToBottom(sv_layout_container);
		}
	}

	/**
	 * The name must match a pattern that needs at least two characters. The first and last
	 * characters must be in the range U+4E00 to U+9FA5, and the middle may also hold the listed
	 * dot-like characters. For example, a single character fails, and any name with Latin letters
	 * fails.
	 */
	private boolean checkRealName() {
		boolean back = false;
		
		String realName = et_input_paysystem_real_name.getText().toString();
		if(TextUtils.isEmpty(realName)){
			ToastUtils.showRes(R.string.paysystem_realname_empty_tips);
		}else{
			Pattern pattern = Pattern .compile("^([\u4e00-\u9fa5])(\u00b7|\u0387|\u05bc|2022|0095|[\u4e00-\u9fa5])*([\u4e00-\u9fa5])$");  
			Matcher matcher = pattern.matcher(realName);
			
			if(!matcher.matches()){
				ToastUtils.showRes(R.string.paysystem_realname_invaid_tips);
			}else{
				back = true;
			}
		}
		
		return back;
	}
	
	/**
	 * Only emptiness and length are checked here. It returns true for any 15 or 18 character value
	 * and starts another server check. Whether the number is valid is left to idCardValid.
	 */
	private boolean checkIdCard(){
		boolean pass = false;
		
		String idcard = et_input_paysystem_identity_card.getText().toString().toLowerCase();
		if(TextUtils.isEmpty(idcard)){
			ToastUtils.showRes(R.string.paysystem_idcard_empty_tips);
		}else if(idcard.length() != 15 && idcard.length() != 18){
			ToastUtils.showRes(R.string.paysystem_idcard_size_invaid_tips);
		}else{
			getWorkThreadHandler().sendEmptyMessage(MSG_CHECK_ID_CARD);
			//号码是否有效由校验请求的返回结果决定
			pass = true;
		}
		
		return pass;
	}
	
	private boolean checkAnswer1() {
		String question1 = questionView1.getText().toString();
		return checkAnswer(question1, getAnswer1(), "1");
	}

	private boolean checkAnswer2() {
		String question2 = questionView2.getText().toString();
		return checkAnswer(question2, getAnswer2(), "2");
	}

	/**
	 * 校验问题答案。
	 * 无论是问题1还是问题2，只要答案不符合规则，都会弹出相应的错误提示。
	 * 
	 * @param question
	 *            问题
	 * @param answer
	 *            答案
	 * @param answerIndex
	 *            第几个问题。有效值是：1 或者 2
	 * @return 答案是否通过校验
	 */
	private boolean checkAnswer(String question, String answer, String answerIndex) {
		boolean checkPass = false;
		
		if (TextUtils.isEmpty(answer)) {
			ToastUtils.showMessage(getString(R.string.paysystem_answer_empty_tips, answerIndex));
		} else {
			// Length counts UTF-16 units, so 60 characters pass and 61 fail.
			if (answer.length() < 1 || answer.length() > 60) {
				ToastUtils.showMessage(getString(R.string.paysystem_answer_length_invaid_tips, answerIndex));
			} else {
				checkPass = true;
			}
		}

		
		return checkPass;
	}
	
	/**
	 * 获得问题1的答案
	 */
	private String getAnswer1(){
		// When isBirthdayQuestion accepts the question text, the answer is read from answerView1,
		// which holds the picked value. Otherwise it is read from the answerEdit1 text field.
		String question = questionView1.getText().toString();
		
		String answer;
		if(isBirthdayQuestion(question)){
			answer = answerView1.getText().toString();
		}else{
			answer = answerEdit1.getText().toString();
		}
		
		return answer;
	}
	
	/**
	 * 获得问题2的答案
	 */
	private String getAnswer2(){
		// Same rule as getAnswer1, applied to the second question's views.
		String question = questionView2.getText().toString();
		
		String answer;
		if(isBirthdayQuestion(question)){
			answer = answerView2.getText().toString();
		}else{
			answer = answerEdit2.getText().toString();
		}
		
		return answer;
	}
	
	@Override
	protected void onTitleBarLeftBtnClick(final View view) {
		String message = getString(R.string.paysystem_security_question_setting_cancel_tips);
		// Leaving happens only in onViewPressed, which runs the superclass back handler with the
		// original view. Releasing does nothing, so the page stays open.
		AppUtil.showMessageDialog(getContext(), message, new ViewClickCallback() {
			
			@Override
			public void onViewReleased(View v) {
				
			}
			
			@Override
			public void onViewPressed(View v) {
				PaySystemSecurityQuestionSettingFragment.super.onTitleBarLeftBtnClick(view);
			}
		});
	}

}
