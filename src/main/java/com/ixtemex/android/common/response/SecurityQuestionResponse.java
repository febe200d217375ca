package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.SecurityQuestion;

/**
 * @Title SecurityQuestionResponse
 * @Description 安全问题返回
 */
public class SecurityQuestionResponse extends BaseResponse<SecurityQuestionResponse.SecurityQuestionData> {
    // ----------------------------------------------------
    // Private arguments
    // ----------------------------------------------------
    private static final long serialVersionUID = -4474240162470658269L;

    // ----------------------------------------------------
    // Public inner class
    // ----------------------------------------------------
    public class SecurityQuestionData extends SecurityQuestion {

        // ----------------------------------------------------
        // Public arguments
        // ----------------------------------------------------
        //令牌
        public String token;
    }
}
