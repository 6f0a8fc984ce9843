package com.dorvolia.src.interfaces;

import android.view.View;

import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFTheme;

/**
 * The host's callback to restyle the SDK's views: each view of a listed type is handed to it once
 * the SDK has styled it for the theme.
 */
public interface VFCustomUIInterface {
    void customizeView(VFTheme theme, VFCustomViewType customViewType, View view);
}
