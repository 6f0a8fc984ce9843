// Stand-in for the Serendipity audience SDK's user-data callback (absent, not served).
package com.norrilor.serendipity.api.userdata;

public interface UserDataListener {
    void onSuccess(String data);
}
