/*
 * Plain holder for one timing result: the newest timestamp, the gap from the previous record and
 * the gap from the first record, all in milliseconds. StopWatch sets all three to -1 when it has
 * fewer than two records.
 */
package com.ixtemex.android.common.util.log;

public class TimeRecord {
	public long lastRecordTime;
	public long diffFromLastRecord;
	public long totalCost;

	public TimeRecord(long lastedrecordTime, long diffTimeBetweenLastedTwoRecord, long totalCost) {
		this.lastRecordTime = lastedrecordTime;
		this.diffFromLastRecord = diffTimeBetweenLastedTwoRecord;
		this.totalCost = totalCost;
	}
	
}
