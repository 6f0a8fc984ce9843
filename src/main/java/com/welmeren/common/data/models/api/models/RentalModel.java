package com.welmeren.common.data.models.api.models;

public class RentalModel {
}
