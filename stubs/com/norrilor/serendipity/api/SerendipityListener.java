// Stand-in for the Serendipity audience SDK's result callback (absent, not served).
package com.norrilor.serendipity.api;

public interface SerendipityListener {
    void onError(SerendipityError error, String message);

    void onSuccess();
}
