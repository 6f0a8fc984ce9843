// Stand-in for the Viafoura comments SDK's theme choice (absent from the SDK fragment in src/main/java/com/dorvolia).
package com.dorvolia.src.model.local;

public enum VFTheme { light, dark }
