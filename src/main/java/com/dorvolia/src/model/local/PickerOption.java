/*
 * Holds one picker option: a title, an optional image resource id, a selection flag, a selected
 * color and a callback run as its action. The class is Serializable, but the callback is
 * transient, so a deserialized option has a null pickerOptionInterface.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;

public class PickerOption implements Serializable {

    public String title;
    public int image;
    public boolean selected;
    public int selectedColor;

    public interface PickerOptionInterface {
        void onAction();
    }
    public transient PickerOptionInterface pickerOptionInterface;

    /**
     * Sets image to 0 and leaves the callback null and selectedColor at 0.
     */
    public PickerOption(String title, boolean selected) {
        this.title = title;
        this.image = 0;
        this.selected = selected;
    }

    public PickerOption(String title, int image, boolean selected, PickerOptionInterface pickerOptionInterface) {
        this.title = title;
        this.image = image;
        this.selected = selected;
        this.pickerOptionInterface = pickerOptionInterface;
    }

    public PickerOption(String title, int image, boolean selected, int selectedColor, PickerOptionInterface pickerOptionInterface) {
        this.title = title;
        this.image = image;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.pickerOptionInterface = pickerOptionInterface;
    }
}
