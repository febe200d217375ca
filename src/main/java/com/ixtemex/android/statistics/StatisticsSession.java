/*
 * Holds process-wide static statistics state: a session id, a page counter, the current and
 * previous page paths and the last activity time. markActive stamps the time, and
 * endSessionIfExpired compares it with a 30-minute window, handing two startup record tasks to
 * StatisticsTaskRunner once it lapses. resetSession starts a new id, count and path pair without
 * touching the activity time. A Handler-driven heartbeat separately flushes pending trigger events
 * at a fixed interval.
 */
package com.ixtemex.android.statistics;

import android.content.Context;
import android.os.Handler;

import com.ixtemex.android.statistics.bi.BiStartupRecord;
import com.ixtemex.android.statistics.bi.StartupRecord;
import com.ixtemex.android.statistics.bi.record.TriggerEventTracker;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

/**
 * 统计模块会话类。<br/>
 * 用于管理用户在当前会话内的状态，包括：
 * <ol>
 * <li>当前会话Id
 * <li>会话最后一次操作时间
 * <li>会话内页面浏览数
 * <li>当前页面路径
 * <li>上一个页面路径
 * </ol>
 */
public class StatisticsSession {
	/**
	 * 如用户的最后操作时间到当前时间已超过该时长，我们就认为用户之前的session失效。
	 */
	private static final int sessionTimeout = 30 * 60 * 1000;// 30 minutes
	/**
	 * 当前会话Id
	 */
	private static String sessionId;
	/**
	 * 每个session内的页面数
	 */
	private static int pageCount;
	private static String currentPath;
	private static String previousPath;
	/**
	 * 用户最后一次操作的时间
	 */
	private static long lastActiveTime = 0;

	/**
	 * 判读当最后一次活动时间到现在已经超过有效会话时间
	 */
	private static boolean isSessionExpired() {
		// Zero, the value at class load and after endSessionIfExpired reports, counts as expired
		// until markActive stores a time. Otherwise the gap must exceed 1,800,000 ms, so at
		// exactly 30 minutes the session is still live.
		return lastActiveTime == 0
				|| System.currentTimeMillis() - lastActiveTime > sessionTimeout;
	}

	/**
	 * 获得新会话
	 */
	public static void initSession(Context context) {
		// The Context is not used; this only delegates to resetSession.
		resetSession();
	}

	/**
	 * 会话已超时则上报并清空最后活动时间
	 */
	public static void endSessionIfExpired(Context context) {
		if (isSessionExpired()) {
			// 上报
			StatisticsTaskRunner.startTask(new StartupRecord());
			StatisticsTaskRunner.startTask(new BiStartupRecord());
			// Both records are handed over before the time is cleared, and because zero reads as
			// expired, repeated calls without markActive in between hand over new records each
			// time.
			lastActiveTime = 0;
		}
	}

	/**
	 * 记录最后一次活动时间
	 */
	public static void markActive(Context context) {
		// Only the time changes; the id, page count and paths stay as they are until resetSession
		// runs.
		lastActiveTime = System.currentTimeMillis();
	}

	public static void resetSession() {
		generateSessionId();
		resetPageCount();
		clearPagePaths();
	}

	/**
	 * 生成会话Id
	 */
	private static void generateSessionId() {
		// The id is the current epoch milliseconds as text, so two resets within the same
		// millisecond give the same id.
		sessionId = String.valueOf(System.currentTimeMillis());
	}

	/**
	 * 重置页面计数
	 */
	private static void resetPageCount() {
		// Counting starts at 1, not 0; one incrementPageCount call after a reset makes
		// getPageCount return "2".
		pageCount = 1;
	}

	private static void clearPagePaths() {
		// Empty strings, so the getters return "" after a reset; before resetSession has ever run,
		// both fields are still null.
		previousPath = "";
		currentPath = "";
	}

	public static void incrementPageCount() {
		pageCount++;
	}

	public static void recordPage(String pagePath) {
		// The path pair moves forward by one: recordPage("a") then recordPage("b") leaves previous
		// "a" and current "b".
		previousPath = currentPath;
		currentPath = pagePath;
	}

	public static String getPreviousPath() {
		return previousPath;
	}

	public static String getCurrentPath() {
		return currentPath;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static String getPageCount() {
		// Before any reset, the int default makes this "0".
		return "" + pageCount;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that first initialises this class
	 * and throws if that thread has none.
	 */
	static Handler handler = new Handler();
	// 心跳的时间间隔
	private static long heartbeatInterval = 0;
	static Runnable heartbeatTask = new Runnable() {

		@Override
		public void run() {
			TriggerEventTracker.flushPending();
			// Re-posting itself keeps the flushes going until stopHeartbeat removes the task; each
			// delay uses the interval most recently stored by startHeartbeat.
			handler.postDelayed(this, heartbeatInterval);
		}
	};

	public static void startHeartbeat(long intervalmillis) {
		heartbeatInterval = intervalmillis;
		// The first flush comes one interval after this call. Calling it again without
		// stopHeartbeat starts a second chain, while removeCallbacks in stopHeartbeat clears every
		// pending post of the task.
		handler.postDelayed(heartbeatTask, heartbeatInterval);
	}

	public static void stopHeartbeat() {
		handler.removeCallbacks(heartbeatTask);
	}
}
