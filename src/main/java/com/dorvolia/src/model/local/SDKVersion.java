package com.dorvolia.src.model.local;

/**
 * A dotted version such as "2.0.87", compared part by part as numbers; a missing part counts as 0
 * and a part that is no number as 0.
 */
public class SDKVersion implements Comparable<SDKVersion> {
    private final String version;

    public SDKVersion(String version) {
        this.version = version == null ? "" : version;
    }

    @Override
    public int compareTo(SDKVersion other) {
        String[] mine = version.split("\\.");
        String[] theirs = other.version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            int a = i < mine.length ? part(mine[i]) : 0;
            int b = i < theirs.length ? part(theirs[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    private static int part(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
