/*
 * Named registry of session objects ("beans") tied to an Android Context held weakly. Registering
 * a bean also registers it as a broadcast receiver or starts it, according to its type. Lookups
 * match by name or by type and return the earliest registered match. disableDna recycles only
 * beans annotated with DnaBean, while close recycles every bean and makes all later calls throw
 * BeanStoreClosedException.
 */
package io.dravoza.dna.core.context.bean

import android.content.BroadcastReceiver
import android.content.Context
import io.dravoza.dna.core.context.BeanNotFoundException
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.closeSafely
import java.io.Closeable
import java.lang.ref.WeakReference

abstract class BeanStore(
    val sessionInformation: SessionInformation,
    context: Context
) : AutoCloseable {

    class BeanDefinition(val name: String, val bean: Any)

    /**
     * The context is held weakly, so androidContext and getAndroidService return null once it has
     * been collected or after close.
     */
    protected val weakContext = WeakReference(context)
    private val beans = ArrayList<BeanDefinition>()
    val androidContext get() = weakContext.get()

    /**
     * The StateManager receives disableDna as its callback.
     */
    val stateManager = StateManager(this::disableDna)

    /**
     * The flag is volatile because getAndroidService reads it without holding the store lock.
     */
    @Volatile
    private var isClosed = false

    fun <T> getAndroidService(serviceName: String) =
        if (isClosed) throw BeanStoreClosedException()
        else weakContext.get()?.getSystemService(serviceName) as T

    /**
     * Return Bean for [clazz]
     *
     * @throws BeanNotFoundException If nothing is found
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    fun <T> getBean(clazz: Class<T>) =
        getOptionalBean(clazz) ?: throw BeanNotFoundException("No Bean found for type ${clazz.simpleName}")

    /**
     * Return Bean for [name]
     *
     * @throws BeanNotFoundException If nothing is found
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    @Synchronized
    fun <T> getBean(name: String): T =
        if (isClosed) throw BeanStoreClosedException()
        else (beans.firstOrNull { it.name == name }?.bean
            ?: throw BeanNotFoundException("No Bean found for name $name")) as T

    /**
     * Return Bean for [clazz] or null
     *
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    @Synchronized
    fun <T> getOptionalBean(clazz: Class<T>) =
        if (isClosed) throw BeanStoreClosedException()
        else beans.firstOrNull { clazz.isInstance(it.bean) }?.bean as T?

    /**
     * Return all bean for [clazz]
     *
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    @Synchronized
    fun <T> getBeans(clazz: Class<T>): List<T> =
        if (isClosed) throw BeanStoreClosedException()
        else beans.map { it.bean }
            .filter { clazz.isInstance(it) }
            .map { clazz.cast(it) }

    /**
     * Delegates to the class lookup, so it throws BeanNotFoundException when no registered bean is
     * an instance of T.
     */
    inline fun <reified T> getBean(): T = getBean(T::class.java)

    inline fun <reified T> getOptionalBean(): T? = getOptionalBean(T::class.java)

    inline fun <reified T> getBeans(): List<T> = getBeans(T::class.java)

    /**
     * Register bean under the simple name of [T] rather than of its class.
     */
    @JvmName("registerBeanAs")
    inline fun <reified T : Any> registerBean(newBean: T) = registerBean(T::class.java.simpleName.replaceFirstChar { it.lowercase() }, newBean)

    /**
     * Register bean with default named (bean simple name)
     *
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    @Synchronized
    fun registerBean(newBean: Any) =
        if (isClosed) throw BeanStoreClosedException()
        else registerBean(newBean.name(), newBean)

    /**
     * Register bean with custom name
     *
     * @throws BeanStoreClosedException If [BeanStore] is closed
     */
    @Synchronized
    fun registerBean(name: String, newBean: Any) {
        if (isClosed) throw BeanStoreClosedException()

        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[BEAN] New bean ${newBean.javaClass.simpleName}", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        // Duplicates are not checked. Beans are appended, so a later bean with the same name or
        // type is shadowed by the earlier one in lookups.
        beans.add(BeanDefinition(name, newBean))

        if (newBean is BroadcastReceiverBean) {
            // The receiver is registered with its own filter; if the context is already gone, this
            // step is skipped.
            androidContext?.registerReceiver(newBean, newBean.intentFilter())
        }
        if (newBean is AutoStartable) {
            // start runs while the store lock is held.
            newBean.start()
        }
    }

    @Synchronized
    override fun close() {
        // The flag is set first, so calls that do not take the lock see the store as closed while
        // recycling is still in progress.
        isClosed = true
        stateManager.close()
        // Unlike disableDna, close recycles every bean, whether or not it is annotated.
        beans.forEach { recycleBean(it.bean) }
        beans.clear()
        weakContext.clear()
    }

    /**
     * Recycles only DnaBean-annotated beans. Disposable ones are removed; non-disposable ones stay
     * registered even though they have already been recycled. The store itself stays open.
     */
    @Synchronized
    fun disableDna() {
        // An explicit iterator is used so that it.remove() can drop entries during traversal
        // without a ConcurrentModificationException.
        beans.iterator()
            .also {
                while (it.hasNext()) {
                    val bean = it.next().bean
                    bean::class.java.getAnnotation(DnaBean::class.java)?.let { anno ->
                        recycleBean(bean)
                        if (anno.disposable) {
                            it.remove()
                        }
                    }
                }
            }
    }

    /**
     * Unregisters any BroadcastReceiver bean and logs any failure as a warning. The finally block
     * closes the bean regardless of whether unregistering succeeded.
     */
    private fun recycleBean(bean: Any) {
        try {
            if (bean is BroadcastReceiver) {
                androidContext?.unregisterReceiver(bean)
            }
        } catch (th: Throwable) {
            val scopes = arrayOf(LogScope.MISC)
            val level = LogLevel.WARNING
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[DNA] Error when unregister broadcast receiver ${bean.javaClass.simpleName}",
                    th,
                    scopes
                )
                Logger.sink.write(level, "[DNA]", log)
            }
        } finally {
            if (bean is AutoCloseable) {
                bean.closeSafely()
            } else if (bean is Closeable) {
                bean.closeSafely()
            }
        }
    }

    /**
     * Lowercases the first letter of the runtime class's simple name, so PlayerStats becomes
     * "playerStats".
     */
    private fun Any.name() = this::class.java.simpleName.decapitalize()
}
