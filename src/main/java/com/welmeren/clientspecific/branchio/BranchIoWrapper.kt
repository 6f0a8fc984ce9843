/*
 * Provides one shared instance, the companion BranchIo, which carries the base wrapper's no-op
 * behaviour.
 */
package com.welmeren.clientspecific.branchio

class BranchIoWrapper {

    companion object BranchIo : BaseBranchIoWrapper()
}
