package com.welmeren.common.data.models.api;

public class Breadcrumb {
}
