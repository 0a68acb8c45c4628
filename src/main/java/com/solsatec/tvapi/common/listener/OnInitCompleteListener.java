package com.solsatec.tvapi.common.listener;

/**
 * Listener that MTVCommonManager.setOnInitCompleteListener stores.
 */
public interface OnInitCompleteListener {
}
