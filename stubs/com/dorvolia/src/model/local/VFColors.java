// Stand-in for the Viafoura comments SDK's colour settings (the SDK fragment in src/main/java/com/dorvolia
// lacks this model): the two colours renrirex's comments settings hand in and the theme they run in.
package com.dorvolia.src.model.local;

import java.io.Serializable;

public class VFColors implements Serializable {
    public int colorPrimary;
    public int colorPrimaryLight;
    public VFTheme theme = VFTheme.light;

    public VFColors(int colorPrimary, int colorPrimaryLight) {
        this.colorPrimary = colorPrimary;
        this.colorPrimaryLight = colorPrimaryLight;
    }
}
