package com.solsatec.tvapi.common;

/**
 * System manager; NetWorkManager locks on this class while it creates its instance.
 */
public class MSystemManager {
}
