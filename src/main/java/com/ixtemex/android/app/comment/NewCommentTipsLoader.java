/*
 * Fetches the user's new-comment count on a new background thread. When the count is above zero,
 * it stores the count in newCommentCount and announces it to every listener through
 * CouponCountManager.
 */
package com.ixtemex.android.app.comment;

import android.content.Context;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.comment.protocol.NewCommentTipsProtocol;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.CouponNewResponse;

import java.util.HashMap;

public class NewCommentTipsLoader {
    /**
     * Holds the last count above zero. A zero reply leaves both this field and the listeners
     * untouched.
     */
    public static int newCommentCount=0;
    public static void loadNewCommentTips(final Context ctx){
        final SuccessListener<CouponNewResponse> geNewcommentSuccessListener = new SuccessListener<CouponNewResponse>() {
            @Override
            public void onSuccess(CouponNewResponse response) {
                if(response.isSuccess() && response.data >0){
                    newCommentCount = response.data;
                    CouponCountManager.getInstance().notifyCouponCount(response.data);
                }
            }
        };
      new Thread(new Runnable() {
          @Override
          public void run() {
              Context context = ctx;
              NewCommentTipsProtocol newCommmentTipsProtocol = new NewCommentTipsProtocol();
              HashMap<String, String> requestParams = new HashMap<String, String>();
              requestParams.put("userId",UserSession.getUserId());
              requestParams.put("token",UserSession.getUserToken());
              // A null context falls back to the application instance, so callers may pass null.
              if(context==null){
                  context = IxtemexApplication.getInstance();
              }
              // No error listener is given, so only the success listener above can update the
              // count.
              newCommmentTipsProtocol.execute(context, requestParams,geNewcommentSuccessListener, null);
          }
      }).start();
    }
}
