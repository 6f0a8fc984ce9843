package com.welmeren.common.data.models.api.models.bfbs;

/**
 * The BFBS service's answer to a password reset (BfbsResetPasswordRequest); the older login view
 * model keeps one, no member of it is read.
 */
public class BfbsResetPasswordResponse {
}
