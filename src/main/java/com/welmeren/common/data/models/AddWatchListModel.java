package com.welmeren.common.data.models;

public class AddWatchListModel {
}
