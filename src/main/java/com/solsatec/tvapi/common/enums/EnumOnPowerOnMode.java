package com.solsatec.tvapi.common.enums;

/**
 * Power-on modes after AC power returns; sent to the service by ordinal.
 */
public enum EnumOnPowerOnMode {
	E_ACON_POWERON_DIRECT,
	/**
	 * An unknown stored mode, such as 7, reads back as this value.
	 */
	E_ACON_POWERON_MAX
}
