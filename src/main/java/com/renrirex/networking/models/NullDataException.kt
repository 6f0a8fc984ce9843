/*
 * A bare Throwable subclass that carries no message, code or cause.
 */
package com.renrirex.networking.models

class NullDataException : Throwable()
