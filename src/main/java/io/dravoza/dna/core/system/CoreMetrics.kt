/*
 * Holds ten cumulative CPU time counters and derives used and total from them. Subtracting an
 * earlier sample from a later one with minus gives the counters for the interval between them. The
 * used and total of that result then describe that interval alone. Equality and hashing cover all
 * ten counters but leave out used and total, which derive from them.
 */
package io.dravoza.dna.core.system

internal class CoreMetrics(
        private val user: Long = 0,
        private val nice: Long = 0,
        private val system: Long = 0,
        private val idle: Long = 0,
        private val ioWait: Long = 0,
        private val irq: Long = 0,
        private val softIrq: Long = 0,
        private val steal: Long = 0,
        private val guest: Long = 0,
        private val guestNice: Long = 0
) {

    /**
     * ioWait is in neither used nor total, so it never counts as busy or idle time.
     */
    val total: Long
        get() = used + idle

    /**
     * guest and guestNice are added on top of user and nice.
     */
    val used: Long
        get() = user + nice + system + irq + softIrq + steal + guest + guestNice

    /**
     * Subtracts field by field. E.g. used going from 500 to 800 and idle from 1500 to 1700 gives a
     * delta with used 300 and total 500, so 60 percent of that interval was busy.
     */
    infix operator fun minus(coreMetrics: CoreMetrics): CoreMetrics = CoreMetrics(
            this.user - coreMetrics.user,
            this.nice - coreMetrics.nice,
            this.system - coreMetrics.system,
            this.idle - coreMetrics.idle,
            this.ioWait - coreMetrics.ioWait,
            this.irq - coreMetrics.irq,
            this.softIrq - coreMetrics.softIrq,
            this.steal - coreMetrics.steal,
            this.guest - coreMetrics.guest,
            this.guestNice - coreMetrics.guestNice)

    override fun toString() =
            "CoreMetrics(total:$total used:$used user=$user, nice=$nice, system=$system, idle=$idle, ioWait=$ioWait, irq=$irq, softIrq=$softIrq, steal=$steal, guest=$guest, guestNice=$guestNice)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoreMetrics

        if (user != other.user) return false
        if (nice != other.nice) return false
        if (system != other.system) return false
        if (idle != other.idle) return false
        if (ioWait != other.ioWait) return false
        if (irq != other.irq) return false
        if (softIrq != other.softIrq) return false
        if (steal != other.steal) return false
        if (guest != other.guest) return false
        if (guestNice != other.guestNice) return false

        return true
    }

    /**
     * Folds the same ten fields as equals with multiplier 31, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + nice.hashCode()
        result = 31 * result + system.hashCode()
        result = 31 * result + idle.hashCode()
        result = 31 * result + ioWait.hashCode()
        result = 31 * result + irq.hashCode()
        result = 31 * result + softIrq.hashCode()
        result = 31 * result + steal.hashCode()
        result = 31 * result + guest.hashCode()
        result = 31 * result + guestNice.hashCode()
        return result
    }
}
