package com.solsatec.tvapi.common.enums;

/**
 * Program attributes, in the order of MTVChannelManager.PROGRAM_ATTRIBUTE_*.
 */
public enum EnumProgramAttribute {
	E_DELETE,
	/**
	 * Reads true once SET_PROGRAMINFO_LOCK_PROGRAM is set to 1 for the program.
	 */
	E_LOCK,
	E_SKIP,
	E_HIDE
}
