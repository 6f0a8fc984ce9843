// Stand-in for the Serendipity SDK's action kinds (absent, not served).
package com.norrilor.serendipity.internal.cvcql.parser;

public class CvcqlAction {
    public enum Type {
        JOURNEY, NOTIFICATION
    }
}
