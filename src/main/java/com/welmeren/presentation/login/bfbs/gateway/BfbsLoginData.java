package com.welmeren.presentation.login.bfbs.gateway;

/** The account data that the BFBS sign-in page hands back through its web hook, as JSON. */
public class BfbsLoginData {

  private String accountType;
  private String userId;
  private String email;

  public String getAccountType() {
    return accountType;
  }

  public String getUserId() {
    return userId;
  }

  public String getEmail() {
    return email;
  }
}
