package com.solsatec.tvapi.common;

/**
 * Remote-control keys.
 */
interface IInputKeyCodeManager {
	void injectInputKeyCode(int keyCode);
}
