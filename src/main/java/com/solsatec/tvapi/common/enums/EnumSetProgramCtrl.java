package com.solsatec.tvapi.common.enums;

/**
 * ATV program control commands, in the order of MTVChannelManager.ATV_PROG_CTRL_* set commands.
 */
public enum EnumSetProgramCtrl {
	E_RESET_CHANNEL_DATA,
	E_INIT_ALL_CHANNEL_DATA,
	E_SET_CURRENT_PROG_NUM,
	E_INC_CURRENT_PROG_NUM,
	E_DEC_CURRENT_PROG_NUM,
	E_DELETE_PROGRAM,
	E_MOVE_PROGRAM,
	/**
	 * Swaps program data: after swapping 1 and 2, program 1's frequency 48250 reads from program
	 * 2.
	 */
	E_SWAP_PROGRAM,
	E_COPY_PROGRAM
}
