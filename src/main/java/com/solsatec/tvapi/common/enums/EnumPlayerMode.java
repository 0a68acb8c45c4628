package com.solsatec.tvapi.common.enums;

/**
 * SIMPLE opens the TV player; FULL opens the TV settings.
 */
public enum EnumPlayerMode {
	SIMPLE,
	/**
	 * Starts the settings root activity with FLAG_ACTIVITY_NEW_TASK instead of the player.
	 */
	FULL
}
