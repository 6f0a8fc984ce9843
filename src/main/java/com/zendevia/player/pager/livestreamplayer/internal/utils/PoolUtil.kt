package com.zendevia.player.pager.livestreamplayer.internal.utils

import androidx.core.util.Pools
import java.util.LinkedList

/** A pool of the lists the chat batches new messages into, so each batch needs no new list. */
internal object PoolUtil {
    private const val POOL_SIZE = 4

    val pool = Pools.SynchronizedPool<LinkedList<*>>(POOL_SIZE)

    fun getInstance(): PoolUtil = this

    /** Empties [list] and gives it back to the pool (dropped when the pool is full). */
    fun releaseList(list: LinkedList<*>) {
        list.clear()
        pool.release(list)
    }
}
