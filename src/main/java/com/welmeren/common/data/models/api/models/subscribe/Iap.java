/*
 * An empty class: no fields, no methods, and so no data.
 */
package com.welmeren.common.data.models.api.models.subscribe;

public class Iap {
}
