package com.dorvolia.src.adapters;

public class HorizontalLoadingViewHolder {
}
