/*
 * Base for screens that set two payment security questions and their answers. setQuestions fills
 * both slots from the first two list entries. Tapping a question view opens a picker over
 * availableQuestions (the full list minus the two current question texts), and the pick replaces
 * that slot. Binding a birthday question hides the edit field and shows a text view that opens a
 * date picker; any other question shows the text edit field. Subclasses can block picker taps by
 * overriding canHandleClick.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.SecurityQuestion;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.listener.ViewClickCallback;

import java.util.ArrayList;

/**
 * 支付系统密保问题设置抽象Fragment.
 */
public abstract class AbstractPaySystemSecurityQuestionFragment extends AbstractPaySystemFragment {

    protected TextView questionView1;
    protected TextView questionView2;

    /**
     * Each slot has one edit field and one answer view; bindQuestion keeps exactly one of the pair
     * visible.
     */
    protected EditText answerEdit1;
    protected EditText answerEdit2;

    protected TextView answerView1;
    protected TextView answerView2;

    /**
     * The current question in each slot. getSelectedDate compares their texts to build the picker
     * list.
     */
    protected SecurityQuestion question1;
    protected SecurityQuestion question2;

    // 可用密保问题集
    private ArrayList<SecurityQuestion> availableQuestions;
    // 密保问题集
    private ArrayList<SecurityQuestion> allQuestions;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped view's id tells the dialog callback which slot to fill.
            if (canHandleClick()) {
                showQuestionDialog(v.getId());
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The subclass layout must contain all six views. Taps before setQuestions open nothing,
        // because availableQuestions is still null.
        questionView1 = (TextView) findViewById(R.id.tv_paysystem_security_question1);
        questionView2 = (TextView) findViewById(R.id.tv_paysystem_security_question2);

        answerEdit1 = (EditText) findViewById(R.id.et_paysystem_security_answer1);
        answerEdit2 = (EditText) findViewById(R.id.et_paysystem_security_answer2);

        answerView1 = (TextView) findViewById(R.id.tv_paysystem_security_answer1);
        answerView2 = (TextView) findViewById(R.id.tv_paysystem_security_answer2);

        questionView1.setOnClickListener(clickListener);
        questionView2.setOnClickListener(clickListener);
    }

    protected void onPrepare() {

    }

    /**
     * 是否允许继续处理。
     *
     * @return true-允许
     */
    protected boolean canHandleClick() {
        return true;
    }

    /**
     * 显示密保问题选择窗口
     */
    private void showQuestionDialog(final int which) {

        // With no list set yet, the tap shows nothing.
        if (availableQuestions != null) {
            final SecurityQuestionDialog dialog = new SecurityQuestionDialog(getContext(), availableQuestions);
            dialog.show();
            dialog.setButtonListener(new ViewClickCallback() {
                @Override
                public void onViewPressed(View view) {
                    if (which == R.id.tv_paysystem_security_question1) {
                        // The dialog's init result is taken as the picked question. The first slot
                        // is bound with forceTextInput false.
                        SecurityQuestion question = dialog.init();

                        setQuestion1(question, false);
                    } else if (which == R.id.tv_paysystem_security_question2) {
                        SecurityQuestion question = dialog.init();

                        setQuestion2(question);
                    }
                }

                @Override
                public void onViewReleased(View view) {

                }
            });
        }
    }

    protected void setQuestions(ArrayList<SecurityQuestion> questions) {
        // A null list or fewer than two questions leaves all state unchanged.
        if (questions == null || questions.size() < 2) {
            return;
        }
        this.allQuestions = questions;

        // With questions A, B and C, the slots get A and B, and the picker list becomes just C.
        setQuestion1(allQuestions.get(0), false);
        setQuestion2(allQuestions.get(1));

        getSelectedDate();
    }

    protected void setQuestion1(SecurityQuestion question1, boolean forceTextInput) {
        this.question1 = question1;

        // A null question clears the field but leaves the views and the picker list as they were.
        if (this.question1 != null) {

            String questText = this.question1.getQuestText();

            bindQuestion(questText, questionView1, answerEdit1, answerView1, forceTextInput);
        }
    }

    private void setQuestion2(SecurityQuestion question2) {
        this.question2 = question2;

        if (this.question2 != null) {
            String questText = this.question2.getQuestText();

            bindQuestion(questText, questionView2, answerEdit2, answerView2, false);
        }
    }

    private void bindQuestion(String questionText, TextView tv_question, EditText et_answer, final TextView tv_answer, boolean forceTextInput) {
        tv_question.setText(questionText);

        // forceTextInput lets the first slot keep a text field even for a birthday question.
        if (!forceTextInput && isBirthdayQuestion(questionText)) {
            et_answer.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_answer.setVisibility(View.GONE);

            tv_answer.setVisibility(View.VISIBLE);
            tv_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 选取生日
                    AppUtil.showDatePicker(getContext(), tv_answer);
                }
            });
        } else {
            et_answer.setInputType(InputType.TYPE_CLASS_TEXT);
            et_answer.setVisibility(View.VISIBLE);

            tv_answer.setVisibility(View.GONE);
            // Clears any date left in the answer view by an earlier birthday question in this
            // slot.
            tv_answer.setText("");
        }

        // Recomputed after every binding, so the picker never offers a text already in a slot.
        getSelectedDate();
    }

    /**
     * 根据已选择密保问题，过滤出可实用密保问题列表供用户选择
     */
    private void getSelectedDate() {

        if (allQuestions != null) {
            availableQuestions = new ArrayList<SecurityQuestion>();

            for (SecurityQuestion quest : allQuestions) {
                boolean isSelected = true;

                // Matching is by question text, so every entry whose text equals a chosen one is
                // left out.
                if (question1 != null && question1.getQuestText().equals(quest.getQuestText())) {
                    isSelected = false;
                }

                if (question2 != null && question2.getQuestText().equals(quest.getQuestText())) {
                    isSelected = false;
                }

                if (isSelected) {
                    availableQuestions.add(quest);
                }
            }
        }
    }

    protected boolean isBirthdayQuestion(String question) {
        // True only for non-empty text containing the Chinese word for birthday; null or empty
        // text gives false.
        return !TextUtils.isEmpty(question) && question.contains("生日");
    }
}
