package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.SecurityQuestion;

import java.util.ArrayList;

/**
 * @Title SecurityQuestionListResponse
 * @Description 安全问题列表返回
 */
public class SecurityQuestionListResponse extends BaseResponse<SecurityQuestionListResponse.SecurityQuestionListResponseData> {
    // ----------------------------------------------------
    // Private arguments
    // ----------------------------------------------------
    private static final long serialVersionUID = -4474240162470658269L;

    // ----------------------------------------------------
    // Public inner class
    // ----------------------------------------------------
    public class SecurityQuestionListResponseData {
        // ----------------------------------------------------
        // Public arguments
        // ----------------------------------------------------
        //安全问题列表
        public ArrayList<SecurityQuestion> quest;

    }
}
