package com.solsatec.tvapi.common;

import com.solsatec.tvapi.common.vo.MProgramInfo;

/**
 * Programs: selection, listing, editing and ATV tuning.
 */
interface IPhilipsChannelManager {
	boolean changeToFirstService(int type, int mode);
	void addProgramToFavorite(int programType, int favoriteID, int serviceType, int programNumber);
	void deleteProgramFromFavorite(int programType, int favoriteID, int serviceType, int programNumber);
	int setProgramCtrl(int controlComand, int wProgNum, int wData);
	int getProgramCtrl(int controlComand, int wProgNum, int wData);
	void setProgramName(int wProgramNumber, int wServiceType, String sName);
	boolean getProgramAttribute(int programAttri, int programNumber, int wRouteIndex, int wServiceType);
	boolean saveAtvProgram(int programNumber);
	boolean playDtvCurrentProgram();
	void moveProgram(int fromWhichOne, int toWhichOne);
	int getCurrentChannelNumber();
	boolean setAtvProgramInfo(int infoType, int wProgNum, int iInfo);
	int getAtvProgramInfo(int infoType, int wProgramNumber);
	boolean isSignalStabled();
	boolean selectProgram(int wProgramNumber, int wServiceType);
	boolean returnToPreviousProgram();
	boolean programUp();
	boolean programDown();
	int getProgramCount(int programCountType);
	boolean setAtvForceVedioSystem(int videoSystem);
	boolean setAtvForceSoundSystem(int soundSystem);
	int setAtvChannel(int progNum);
	int getAtvCurrentFrequency();
	int getAtvVideoSystem();
	void startAtvManualTuning(int eventIntervalMs, int frequency, int mode);
	void stopAtvManualTuning();
	MProgramInfo getProgramInfoByIndex(int programIndex);
	MProgramInfo getCurrentProgramInfo();
}
