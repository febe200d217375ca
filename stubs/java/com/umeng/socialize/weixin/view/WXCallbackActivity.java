// Stand-in for the Umeng share SDK's WXCallbackActivity, not served by any public registry. The real one takes
// WeChat's answer to a share; with the stand-in share nothing ever answers, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat callback screen stand-in: closes at once. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
