package com.ixtemex.android.common.response;

/**
 * @Title SimpleVertifyResponse
 * @Description 验证码返回
 */
public class SimpleVertifyResponse extends BaseResponse<SimpleVertifyResponse.SimpleVertifyData> {
    // ----------------------------------------------------
    // Private arguments
    // ----------------------------------------------------
    private static final long serialVersionUID = 2496768708715305680L;
    // ----------------------------------------------------
    // Public inner class
    // ----------------------------------------------------
    public class SimpleVertifyData{
        // ----------------------------------------------------
        // Public arguments
        // ----------------------------------------------------
        //令牌
        public String token;

    }
}
