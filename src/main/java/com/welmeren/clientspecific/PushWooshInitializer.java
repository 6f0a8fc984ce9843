/*
 * Registration hooks for a push token; both methods accept the token and do nothing.
 */
package com.welmeren.clientspecific;

public class PushWooshInitializer
{
    public static void registerDevice(String token)
    {
    }

    public static void unregisterDevice(String token)
    {
    }
}
