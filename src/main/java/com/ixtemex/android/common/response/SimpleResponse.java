/*
 * Plain status result with no data body: a status code, an error code and a message, plus one
 * success check.
 */
package com.ixtemex.android.common.response;

import java.io.Serializable;

/**
 * @Title SimpleResponse
 * @Description 通用返回
 */
public class SimpleResponse implements Serializable{
    // ----------------------------------------------------
    // Private arguments
    // ----------------------------------------------------
    private static final long serialVersionUID = -5394226476860144632L;
    // ----------------------------------------------------
    // Public arguments
    // ----------------------------------------------------
    public int status;
    //错误码
    public int errCode;
    //错误提示
    public String error;
    // ----------------------------------------------------
    // Public methods
    // ----------------------------------------------------

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Both parts must hold: status 1 with errCode 0 is success, while status 1 with errCode 2,
        // or status 0 with errCode 0, is failure.
        return status == 1 && errCode == 0;
    }
}
