package com.solsatec.tvapi.common.enums;

/**
 * Program count types, in the order of MTVChannelManager.PROGRAM_COUNT_*.
 */
public enum EnumProgramCountType {
	/**
	 * Radio is counted too: two ATV, one DTV and one radio program give 4.
	 */
	E_COUNT_ATV_DTV,
	E_COUNT_ATV,
	E_COUNT_DTV,
	E_COUNT_DTV_TV,
	E_COUNT_DTV_RADIO,
	E_COUNT_DTV_DATA
}
