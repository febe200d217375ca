/*
 * Decides whether tester mode is enabled by asking a generator service in a separate app over
 * AIDL. init must run first to fill the static sourceBytes, expectedValue and encodedValue;
 * bindService starts and binds the service, and ServiceConn stores the binder proxy in the static
 * service field once the connection arrives. isVerified then needs the package installed, the
 * service's signature over sourceBytes to verify against PUBLIC_KEY, and the service to decode
 * encodedValue back to expectedValue. Until the connection is up, service calls return empty
 * values and verification fails.
 */
package com.ixtemex.android.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.evrozo.framework.core.util.EncryptUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.util.SignatureUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.aidl.IGeneratorService;

import java.util.ArrayList;

public class TesterModeVerifier {
	private static byte[] sourceBytes;
	private static String encodedValue;
	private static String expectedValue;
	
	private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFSV52hNP8tPc5kSxflPhWRMLlRYhVCWUOknWbMEKLe62DYwdMa4ItBGFnHmaEg1gpPVETMnskgzuUcNRFS6bqhlB52sLudCmcP48YHhB5TcK8hmnGjTAb5kDB+nxy0SmCZDbedsk+nwZ9q2vcpi3bP9PF5kidxJzC+MwDIsr4hQIDAQAB";
	private static String SERVICE_PACKAGE = "com.ixtemex.toolbox.generator";
	
	public static void init (){
		try {
			String source = IxtemexApplication.getInstance().getSignSource();

			sourceBytes = source.getBytes();
		    
		    expectedValue = "" + PUBLIC_KEY;
			encodedValue = EncryptUtil.encode(expectedValue);
			
			Log.i("TesterModeVerifyUtils", "source:" + PUBLIC_KEY);
			Log.i("TesterModeVerifyUtils", "encode:" + encodedValue);
			Log.i("TesterModeVerifyUtils", "decode:" + EncryptUtil.decode(encodedValue));
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * decodeBytes returns "" when unbound or on error, so verification then runs against an empty
	 * signature; any exception yields false.
	 */
	private static boolean verifySignature(){
		boolean result = false;
		
		try {
			String sign = decodeBytes(sourceBytes);

			result = SignatureUtil.verify(sourceBytes, PUBLIC_KEY, sign);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	private static boolean checkPassed(){
		
		return true;
	}
	
	/**
	 * Round-trip check: the value EncryptUtil encoded locally must come back unchanged from the
	 * service's decode.
	 */
	private static boolean verifyDecoded(){
		try {
			String decodedStr = decodeString(encodedValue);

			if(decodedStr != null && expectedValue != null && decodedStr.equals(expectedValue)){
				return true;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * The && chain stops at the first failure, so no service call is made when the package is not
	 * installed.
	 */
	public static boolean isVerified(Context ctx){
		return isInstalled(ctx) 
		    && verifySignature()
		    && checkPassed()
		    && verifyDecoded();
	}
	
	public static boolean isInstalled(Context ctx){
		return NetworkUtil.isAppInstalled(ctx, SERVICE_PACKAGE.toString());
	}
	
	
	protected static IGeneratorService service = null;
	private static ServiceConn connection = null;
	
	private static IGeneratorService getService(){
		return service;
	}
	
	/**
	 * Binding is asynchronous: true only means the request was accepted, and service stays null
	 * until onServiceConnected runs. When service is already set, nothing is done and true is
	 * returned.
	 */
	public static boolean bindService(Context context){
		boolean bound = true;
		if(service == null){
			Intent intent = new Intent();
			intent.setAction("com.ixtemex.toolbox.generator.GeneratorServiceAction");
			// bindService requires an explicit intent on current Android, hence the package is set
			// alongside the action.
			intent.setPackage(SERVICE_PACKAGE);
			
			context.startService(intent);
			connection = new ServiceConn();
			bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		
		return bound;
	}
	
	/**
	 * Passes the bytes as a platform-default-charset string; returns "" when unbound or when the
	 * remote call throws, for example after the other process dies.
	 */
	public static String decodeBytes(byte[] encodedData){
		try {
			if(getService() != null) {
				return service.getSign(new String(encodedData));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public static String decodeString(String encodedStr){
		try {
			if(getService() != null) {
				return service.decode(encodedStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * Returns an empty list rather than null when unbound or failing.
	 */
	public static ArrayList<String> getItems(byte[] encodedData){
		try {
			if(getService() != null) {
				return (ArrayList<String>)service.getItems();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new ArrayList<String>();
	}
	
	/**
	 * Keeps the static service field in step with the connection; after a disconnect every
	 * service-backed call falls back to its empty result until the system reconnects.
	 */
	private static class ServiceConn implements ServiceConnection {
		
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			TesterModeVerifier.service = IGeneratorService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			TesterModeVerifier.service = null;
		}
		
	}

}
