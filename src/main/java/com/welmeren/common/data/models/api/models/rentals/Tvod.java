package com.welmeren.common.data.models.api.models.rentals;

public class Tvod {
}
