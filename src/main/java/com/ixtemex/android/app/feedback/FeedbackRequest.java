/*
 * Feedback request whose parseHost returns "feedback"; the TYPE_ constants are values for the type
 * parameter, of which FeedbackFragment sends TYPE_1.
 */
package com.ixtemex.android.app.feedback;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.SimpleResponse;

public class FeedbackRequest extends BaseRequest<SimpleResponse> {
    public static String TYPE_1 = "1";
    public static String TYPE_2 = "2";
    public static String TYPE_3 = "3";

    @Override
    protected String parseHost() {
        return "feedback";
    }
}
