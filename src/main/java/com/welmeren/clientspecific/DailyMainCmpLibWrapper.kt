/*
 * Declares an abstract class with no members or constructor parameters.
 */
package com.welmeren.clientspecific

abstract class DailyMainCmpLibWrapper
