/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

public class CheckDeviceFlowCodeDebug {
}
