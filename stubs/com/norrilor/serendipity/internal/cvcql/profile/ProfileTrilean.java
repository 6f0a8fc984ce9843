// Stand-in for the Serendipity SDK's three-valued profile match (absent, not served).
package com.norrilor.serendipity.internal.cvcql.profile;

public enum ProfileTrilean {
    TRUE, FALSE, INDETERMINATE
}
