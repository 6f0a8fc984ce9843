/*
 * Single-method callback taking a TileItemUiModel, so a lambda can implement it.
 */
package com.welmeren.common.presentation.base;

import com.welmeren.common.presentation.models.TileItemUiModel;

public interface OnTileClickListener {
    void onTileClick(TileItemUiModel tileItemModel);
}
