/*
 * Exposes app features to JavaScript in a WebView page: each @JavascriptInterface method takes a
 * JSON string or no argument and hands the request to the host fragment, page navigation, the
 * shopping cart, analytics or device lookups. The context and fragment come from the constructor.
 * The WebView, page title and page URL arrive later through bindWebView and bindTitleAndUrl, so
 * calls made before binding see null. Getters return strings to the page, for example "1" or "0"
 * for login state. Methods that parse JSON catch their own exceptions, so a malformed call logs or
 * prints the error and does nothing.
 */
package com.ixtemex.android.app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.evrozo.framework.core.util.DeviceUtil;
import com.evrozo.framework.core.util.IntentUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.pay.OnlinePaymentListFragment;
import com.ixtemex.android.app.pay.PayType;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.LinkEvent;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.NetworkUtils;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.widget.IxtemexWebView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class WebJavaScriptProvider {

	/**
	 * Used to start activities and to look up device and network values.
	 */
	private Context context;
    /**
     * Host used for fragment navigation; pay and startShoppingcartPageFragment do nothing while it
     * is null.
     */
    private IxtemexFragment fragment;
    /**
     * Null until bindWebView is called; openUrlWithSameWindow skips loading while it is null.
     */
    private IxtemexWebView webview;
    /**
     * Title and URL stay null until bindTitleAndUrl is called; they are only read to build the
     * LinkEvent for the cart page event.
     */
    private String webTitle;
    private String webUrl;
    
    private Context getContext() {
    	return context;
    }
    
    /**
     * Sets only the context and fragment; the WebView, title and URL must be supplied through the
     * bind methods.
     */
    public WebJavaScriptProvider(Context ctx, IxtemexFragment fragment) {
        this.fragment = fragment;
        this.context=ctx;
    }
    
    public void bindTitleAndUrl(String title, String url) {
    	this.webTitle = title;
    	this.webUrl = url;
    }
    
    public void bindWebView(IxtemexWebView webview) {
    	this.webview = webview;
    }
    
    @JavascriptInterface
    public void pay(String jsonStr) {
        if (fragment == null || jsonStr == null) {
            return;
        }
        // All four keys are required: getString or getDouble throws on a missing key, the catch
        // logs it, and no payment page opens.
        try {
            JSONObject json = new JSONObject(jsonStr);
            String ordercode = json.getString("ordercode");
            double money = json.getDouble("money");
            String returnUrl= json.getString("returnUrl");
            String paySuccessUrl = json.getString("paySuccessUrl");

            Bundle bundle = new Bundle();
            bundle.putString("title", PayType.Online_Payment.typeText);
            bundle.putString("orderform_code", ordercode);
            // The amount is narrowed to float for the bundle, so a value such as 12.34 is stored
            // as the nearest float.
            bundle.putFloat("real_price", (float) money);
            // Source code 3 marks the payment as started from a web page for
            // OnlinePaymentListFragment.
            bundle.putInt("key_from_type", 3);
            bundle.putString("key_return_Url",returnUrl);
            bundle.putString("key_paysuccess_url",paySuccessUrl);
            fragment.startFragment(OnlinePaymentListFragment.class, bundle);
        } catch (Exception ex) {
            IxtemexLogger.error(ex.getMessage());
        }
    }

    @JavascriptInterface
    public void phoneCall(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            String phoneNum = json.getString("telphone");
            if (!TextUtils.isEmpty(phoneNum)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNum));
                // Opens the dialer only when some activity can handle the tel: intent; otherwise
                // the call is silently skipped.
                boolean canPhoneCall = IntentUtil.canResolveIntent(getContext(), intent);
                if (canPhoneCall) {
                    getContext().startActivity(intent);
                }
            }
        } catch (Exception ex) {
            IxtemexLogger.error(ex.getMessage());
        }
    }

    @JavascriptInterface
    public void startPageFromWeb(String jsonStr) {
        PageNavigator.handleWebJsonNavigation(fragment, jsonStr);
    }
    
    @JavascriptInterface
    public void openUrlWithSameWindow(String jsonStr) {
    	if(jsonStr != null) {
    		try {
    			JSONObject json = new JSONObject(jsonStr);
    			String url = json.getString("url");
    			
    			// The page's URL is passed through UrlUtil.appendCommonParams before loading.
    			url = UrlUtil.appendCommonParams(url);
    			final String loadUrl = url;
    			
    			// An unbound WebView means the request is dropped without error.
    			if(webview != null) {
    				// The bridge runs on its own thread; the WebView is driven from the UI thread.
    				webview.post(new Runnable() {
    					@Override
    					public void run() {
    						webview.setClearHistory(true);
    						webview.loadUrl(loadUrl);
    						webview.clearHistory(); //清空网页历史，使html页面实现类似SPA(single page application单页面应用)效果
    					}
    				});
    			}
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		}
    	}
    }

    @JavascriptInterface
    public void startGoodsDetailFragment(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            String goodId = json.getString("goodsId");
            String goodName = json.getString("goodsName");
            // The price becomes a float and is then concatenated into text, so 12 arrives as
            // "12.0" and 12.5 as "12.5".
            float goodPrice = (float)json.getDouble("currentPrice");
            PageNavigator.startGoodsDetailFragment(fragment, goodId, goodName, goodPrice + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showToast(String toast) {
    	ToastUtils.showToast(toast);
    }

    @JavascriptInterface
    public void addToShoppingcart(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
        	JSONObject json = new JSONObject(jsonStr);
        	String goodsId = json.getString("goodsId");
            int storeAmount = json.getInt("storeAmount");
            int num = 1;
            // A non-integer "num" makes getInt throw; the empty catch keeps num at 1 so the item
            // is still added.
            try{
            	if(json.has("num")){
            		num = json.getInt("num");
            	}
            } catch(Exception aex){
            	
            }
            Goods goods = new Goods();
            goods.goodsId = goodsId;
            goods.storeAmount = storeAmount;
            // Quantities of zero or below fall back to 1; for example num 0 gives 1, and num 3
            // stays 3.
            ShoppingcartHelper.addGoodsShowMoney(getContext(), goods, num>1 ? num : 1, null);
        } catch (Exception ex) {
            IxtemexLogger.error(ex.getMessage());
        }
    }

    @JavascriptInterface
    public void startShoppingcartPageFragment() {
        if (fragment != null) {
            PageNavigator.openShoppingCartFragment(fragment);
            
            // Records a "floatCart" view event tagged with the bound page title and URL.
            TriggerEventSender.sendViewEvent(getContext(), null, "floatCart", -1, 
            		new LinkEvent(webTitle, webUrl));
        }
    }

    @JavascriptInterface
    public String getShoppingcartTotalCount() {
        return String.valueOf(ShoppingcartHelper.getTotalGoodsCount());
    }

    @JavascriptInterface
    public String isUserLogined() {
        // The login state is sent as text: "1" when logged in, "0" otherwise.
        return UserSession.isLoggedIn() ? "1" : "0";
    }

    @JavascriptInterface
    public String getUserId() {
    	return UserSession.getUserId();
    }

    @JavascriptInterface
    public String getAppId() {
        return AppUtil.getAppId() + "";
    }

    @JavascriptInterface
    public String getClientVer() {
        return NetworkUtil.getVersionName(getContext()) + "";
    }

    @JavascriptInterface
    public String getIMEI() {
        return DeviceUtil.getImei(getContext());
    }

    @JavascriptInterface
    public String getUUid() {
        return IxtemexApplication.getInstance().getUuid();
    }

    @JavascriptInterface
    public String getMacAddr() {
        return DeviceUtil.getMacAddress(getContext());
    }

    @JavascriptInterface
    public String getPhoneModel() {
        return DeviceUtil.getModel();
    }

    @JavascriptInterface
    public String getOSVersion() {
        return DeviceUtil.getOsVersion();
    }

    @JavascriptInterface
    public String getChannelID() {
        return AppUtil.getChannelId(getContext());
    }

    @JavascriptInterface
    public String getNetWorkType() {
        return NetworkUtils.getNetworkTypeCode(getContext()) + "";
    }

    @JavascriptInterface
    public String getCurrentCityName() {
        return CellIdProvider.getCityName();
    }
    
    @JavascriptInterface
    public String getCurrentCityId() {
    	return CellIdProvider.getCityAreaId();
    }

    @JavascriptInterface
    public void playFullScreenVideo(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            String url = json.getString("url");
            Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void setActivityInfo(String jsonStr) {
    	// These four methods act only when the host is a WebContentFragment; any other host
    	// ignores the call.
    	if(fragment != null && fragment instanceof WebContentFragment) {
    		WebContentFragment web = (WebContentFragment)fragment;
    		web.setPageTriggerEventParamJsonStr(jsonStr);
    	}
    }
    
    @JavascriptInterface
    public void setShareContent(String jsonStr) {
    	if(fragment != null && fragment instanceof WebContentFragment) {
    		WebContentFragment web = (WebContentFragment)fragment;
    		web.setShareContent(jsonStr);
    	}
    }
    
    @JavascriptInterface
    public void share(String jsonStr) {
    	if(fragment != null && fragment instanceof WebContentFragment) {
    		WebContentFragment web = (WebContentFragment)fragment;
    		web.share(jsonStr);
    	}
    }
    
    @JavascriptInterface
    public void forceSendWebPageStatistic() {
    	if(fragment != null && fragment instanceof WebContentFragment) {
    		WebContentFragment web = (WebContentFragment)fragment;
    		web.forceSendWebPageStatistic();
    	}
    }
    
    @JavascriptInterface
    public void sendEventStatistic(String jsonStr) {
    	if(!TextUtils.isEmpty(jsonStr)) {
    		try {
	    		JSONObject jsonObject = new JSONObject(jsonStr);
	    		// A missing or empty eventName means nothing is sent.
	    		String eventName = "";
	    		if(jsonObject.has("eventName")) {
	    			eventName = jsonObject.getString("eventName");
	    		}
	    		if(!TextUtils.isEmpty(eventName)) {
	    			HashMap<String, String> paramsMap = new HashMap<String, String>();
	    			// Each key of "jsonParams" is copied into the map; a value that is not a
	    			// String makes the cast throw, the inner catch stops the copy, and the event
	    			// is still sent with the keys copied so far.
	    			if(jsonObject.has("jsonParams")) {
	    				try {
		    				JSONObject jsonParamsObject = jsonObject.getJSONObject("jsonParams");
			    			Iterator<String> it = jsonParamsObject.keys();
			    			while(it.hasNext()) {
			    				String key = String.valueOf(it.next());
			    				String value = (String) jsonParamsObject.get(key);
			    				paramsMap.put(key, value);
			    			}
	    				} catch(Exception ex) {
	    					ex.printStackTrace();
	    				}
	    			}
		    		TriggerEventSender.sendViewEvent(getContext(), null, eventName, -1, paramsMap);
	    		}
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		}
    	}
    }
    
    @JavascriptInterface
    public void integralExchange() {
    	if(fragment != null) {
    		// Sends the "IntegralExchange" broadcast through the host fragment; it does nothing
    		// when no fragment is set.
    		fragment.sendBroadcast("IntegralExchange");
    	}
    }
}
