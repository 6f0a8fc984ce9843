// Stand-in for the Serendipity audience SDK's error kinds (absent, not served).
package com.norrilor.serendipity.api;

public enum SerendipityError {
    NOT_INITIALISED
}
