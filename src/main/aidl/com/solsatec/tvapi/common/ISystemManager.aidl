package com.solsatec.tvapi.common;

/**
 * System; the library calls nothing on it yet.
 */
interface ISystemManager {
}
