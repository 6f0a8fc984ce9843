package com.welmeren.common.presentation.configuration;

/**
 * Only one constant exists, and its login type is MM_AUTH_V3. getAll returns it alone in a new
 * array.
 */
public enum LoginConfiguration {

    /**
     * General Login configuration which defines the type of Login to use.
     */
    LOGIN(LoginType.MM_AUTH_V3);

    private final LoginType loginType;

    LoginConfiguration(final LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return this.loginType;
    }

    public static LoginConfiguration[] getAll() {
        return new LoginConfiguration[] {
                LOGIN
        };
    }
}
