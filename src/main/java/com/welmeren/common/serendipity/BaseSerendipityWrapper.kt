/*
 * An empty abstract base type with no members of its own.
 */
package com.welmeren.common.serendipity

abstract class BaseSerendipityWrapper
