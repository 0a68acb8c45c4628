/*
 * Plain holder for one input source, filled through its setters: its id, its name and whether it
 * has a signal.
 */
package com.solsatec.tvapi.vo;

/**
 * One input source of the list that MTVCommonManager.getSourcesList gives.
 */
public class MInputSourceInfo {
	private int sourceId;
	private String sourceName;
	private boolean signalFlag;

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public boolean isSignalFlag() {
		return signalFlag;
	}

	public void setSignalFlag(boolean signalFlag) {
		this.signalFlag = signalFlag;
	}
}
