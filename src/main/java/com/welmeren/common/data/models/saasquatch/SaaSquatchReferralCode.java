package com.welmeren.common.data.models.saasquatch;

public class SaaSquatchReferralCode {
}
