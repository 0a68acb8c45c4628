package com.solsatec.tvapi.common;

/**
 * The system clock.
 */
interface ITimerManager {
	boolean setDateTimeValue(int year, int nMonth, int nDay, int hour, int minute);
	boolean setDateValue(int year, int nMonth, int nDay);
	boolean setTimeValue(int hour, int minute);
	boolean setTime(String time);
}
