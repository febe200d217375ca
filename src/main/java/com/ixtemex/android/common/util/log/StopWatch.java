/*
 * Keeps a stack of millisecond timestamps. record pushes the current time, reset empties the
 * stack, and getTimeCost compares the newest entry with the one before it and with the oldest. All
 * three methods synchronize on the instance, so threads can share one stopwatch.
 */
package com.ixtemex.android.common.util.log;

import java.util.Stack;

/**
 * 计时器，用于统计耗时情况。
 */
public class StopWatch {
	public static final String recordStartLabel = "开始记录:";
	public static final String currentTimeLabel="当前时间:";
	public static final String lastDiffLabel="对比上次耗时:";
	public static final String totalCostLabel="总耗时:";
	public static final String separator=" >>>>>> ";

	/**
	 * The bottom element is the base for totalCost and stays until reset.
	 */
	private Stack<Long> records = new Stack<Long>();
	
	/**
	 * 重置相关记录
	 */
	public synchronized void reset() {
		records.clear();
	}

	public synchronized long record() {
		final long recordTime = System.currentTimeMillis();
		records.push(recordTime);
		return recordTime;
	}

	/**
	 * 取两次记录之间的差值。如果记录少于两个，则所有位域返回的都是-1。
	 * @return 耗时记录。
	 */
	public synchronized TimeRecord getTimeCost(boolean isRemoveRecord) {
		TimeRecord timeRecord =null;
		if(records.size()<2){
			timeRecord = new TimeRecord(-1,-1,-1);
			return timeRecord;
		}
		final long lastRecordTime;
		if(!isRemoveRecord){
			lastRecordTime = records.peek();
		}else{
			lastRecordTime = records.pop();
		}
		// With isRemoveRecord false the newest entry stays on the stack, so index size-2 holds the
		// one recorded just before it.
		final long lastRecordTime2 = records.get(records.size() - 2);
		final long baseTime = records.get(0);
		timeRecord = new TimeRecord(lastRecordTime,lastRecordTime-lastRecordTime2,lastRecordTime-baseTime);
		return timeRecord;
	}

}
