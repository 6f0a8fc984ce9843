package com.dorvolia.src.interfaces;

import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.model.local.PickerOption;

/** Told which option of a bottom picker the reader chose. */
public interface BottomPickerSelectedInterface {
    void bottomPickerSelected(BottomPickerFragment fragment, PickerOption option);
}
