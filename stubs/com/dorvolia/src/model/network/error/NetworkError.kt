// Stand-in for the Viafoura comments SDK (com/dorvolia: its fragment in src/main/java is left out of
// the build, its auth interface and models being absent): no comments server is reached, so no
// session is ever logged in; only the members the app calls.
package com.dorvolia.src.model.network.error

class NetworkError(val message: String?, val statusCode: Int? = null)
