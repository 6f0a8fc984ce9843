package com.welmeren.clientspecific.dravoza;

/**
 * This client's P2P delivery wrapper: the base's pass-through (P2P off), as the bandwidth meter
 * wrapper beside it.
 */
public class DravozaWrapper extends BaseDravozaWrapper {
}
