package com.solsatec.tvapi.common;

/**
 * Ethernet; the library calls nothing on it yet.
 */
interface IPhilipsEthernetManager {
}
