package com.welmeren.clientspecific;

/**
 * The client's own user tracking, told the user id after each sign-in. This client tracks no
 * users, so it does nothing, like the other client hooks here.
 */
public class ClientUserTracker
{
    public static void setUserId(String userId)
    {
    }
}
