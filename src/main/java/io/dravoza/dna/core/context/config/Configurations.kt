/*
 * Holds the program's named tuning values in one singleton object, each a Configuration or
 * ArrayConfiguration built from a key string and a value given inline. Kotlin infers each entry's
 * type parameter from its literal, so 5000L yields a Long entry, 5000 an Int, 2.0 a Double and
 * 0.5f a Float. Changing a literal's form therefore changes the type that every reader gets.
 * @JvmStatic exposes each property as a static getter, so Java callers need no INSTANCE reference.
 * Key strings match property names except STUN_SERVERS, whose key is "STUNSERVERS" with no
 * underscore.
 */
package io.dravoza.dna.core.context.config

object Configurations {

    /**
     * The Boolean literal makes this a Configuration<Boolean>, like every other true or false
     * entry below.
     */
    @JvmStatic val ENABLE_SDP_IPV6 = Configuration("ENABLE_SDP_IPV6", true)

    // ERROR REPORTING
    @JvmStatic val ERROR_FUNNEL_ENABLED = Configuration("ERROR_FUNNEL_ENABLED", true)
    /**
     * The explicit Double type argument agrees with the literal, and 0.005 is one in 200.
     */
    @JvmStatic val ERROR_FUNNEL_SAMPLING_RATE = Configuration<Double>("ERROR_FUNNEL_SAMPLING_RATE", 0.005)
    @JvmStatic val ERROR_FUNNEL_UNCAUGHT_HANDLER = Configuration("ERROR_FUNNEL_UNCAUGHT_HANDLER", false)
    @JvmStatic val ERROR_FUNNEL_ENABLE_JS = Configuration("ERROR_FUNNEL_ENABLE_JS", false)

    /**
     * The L suffix makes 60 * 1000L a Long product, so this entry is Long with the value 60000.
     */
    @JvmStatic val DNA_LOADING_TIMEOUT = Configuration("DNA_LOADING_TIMEOUT", 60 * 1000L)

    // TRACKER BACKOFF PARAMS
    @JvmStatic val TRACKER_RETRY_MIN_DELAY = Configuration("TRACKER_RETRY_MIN_DELAY", 5000L)
    /**
     * This is Long like its minimum, and 180000 is 36 times the 5000 minimum.
     */
    @JvmStatic val TRACKER_RETRY_MAX_DELAY = Configuration("TRACKER_RETRY_MAX_DELAY", 180000L)
    /**
     * The factor pair 2.0 and 2.4 is Double, and signaling and zone selection repeat the pair
     * under their own keys, so each group is tuned separately.
     */
    @JvmStatic val TRACKER_RETRY_MIN_FACTOR = Configuration("TRACKER_RETRY_MIN_FACTOR", 2.0)
    @JvmStatic val TRACKER_RETRY_MAX_FACTOR = Configuration("TRACKER_RETRY_MAX_FACTOR", 2.4)

    // SIGNALING BACKOFF PARAMS
    @JvmStatic val SIGNALING_RETRY_MIN_DELAY = Configuration("SIGNALING_RETRY_MIN_DELAY", 5000L)
    /**
     * Signaling uses the same numbers as tracker backoff, but under separate keys, so changing one
     * group leaves the other untouched.
     */
    @JvmStatic val SIGNALING_RETRY_MAX_DELAY = Configuration("SIGNALING_RETRY_MAX_DELAY", 180000L)
    @JvmStatic val SIGNALING_RETRY_MIN_FACTOR = Configuration("SIGNALING_RETRY_MIN_FACTOR", 2.0)
    @JvmStatic val SIGNALING_RETRY_MAX_FACTOR = Configuration("SIGNALING_RETRY_MAX_FACTOR", 2.4)

    // ZONE SELECTION BACKOFF PARAMS
    @JvmStatic val AVAILABILITY_ZONE_RETRY_MIN_DELAY = Configuration("AVAILABILITY_ZONE_RETRY_MIN_DELAY", 10000L)
    /**
     * Zone retry delays span 10000 to 300000, a 30-fold range, and start at twice the tracker and
     * signaling minimum.
     */
    @JvmStatic val AVAILABILITY_ZONE_RETRY_MAX_DELAY = Configuration("AVAILABILITY_ZONE_RETRY_MAX_DELAY", 300000L)
    @JvmStatic val AVAILABILITY_ZONE_RETRY_MIN_FACTOR = Configuration("AVAILABILITY_ZONE_RETRY_MIN_FACTOR", 2.0)
    @JvmStatic val AVAILABILITY_ZONE_RETRY_MAX_FACTOR = Configuration("AVAILABILITY_ZONE_RETRY_MAX_FACTOR", 2.4)

    /**
     * This is an Int literal, although the equal value 300000 just above is Long, so code that
     * combines the two needs a conversion.
     */
    @JvmStatic val AVAILABILITY_ZONE_REFRESH_TIME = Configuration("AVAILABILITY_ZONE_REFRESH_TIME", 300000)


    // Analytics
    @JvmStatic val ANALYTICS_RETRY_COUNT = Configuration("ANALYTICS_RETRY_COUNT", 3)
    /**
     * Both analytics retry values are Int: a count of 3 and a delay of 10000.
     */
    @JvmStatic val ANALYTICS_RETRY_DELAY = Configuration("ANALYTICS_RETRY_DELAY", 10000)

    // Chunks
    @JvmStatic val CHUNK_DIRECT_ALLOCATION = Configuration("CHUNK_DIRECT_ALLOCATION", true)
    /**
     * 15360 equals 15 × 1024.
     */
    @JvmStatic val CHUNK_SIZE = Configuration("CHUNK_SIZE", 15360)

    /**
     * These ratios are Doubles. Starting at 0.2, the 0.015 increment covers the 0.3 gap up to 0.5
     * in exactly 20 steps.
     */
    @JvmStatic val MEMORY_USAGE_RATIO = Configuration("MEMORY_USAGE_RATIO", 0.2)
    @JvmStatic val MAX_MEMORY_USAGE_RATIO = Configuration("MAX_MEMORY_USAGE_RATIO", 0.5)
    @JvmStatic val MEMORY_USAGE_INCREMENT = Configuration("MEMORY_USAGE_INCREMENT", 0.015)
    /**
     * 0.025 is one fortieth.
     */
    @JvmStatic val CHUNK_RECYCLING_RATIO = Configuration("CHUNK_RECYCLING_RATIO", 0.025)

    @JvmStatic val ENABLE_LOW_CAPACITY_DEVICES = Configuration("ENABLE_LOW_CAPACITY_DEVICES", false)

    // ANALYTICS BACKOFF
    @JvmStatic val ANALYTICS_TRAFFIC_INIT_DELAY = Configuration("ANALYTICS_TRAFFIC_INIT_DELAY", 5000)
    /**
     * The analytics traffic delays are Int, unlike the Long backoff delays above. The maximum
     * 120000 is 24 times the 5000 initial delay.
     */
    @JvmStatic val ANALYTICS_TRAFFIC_MAX_DELAY = Configuration("ANALYTICS_TRAFFIC_MAX_DELAY", 120000)
    @JvmStatic val ANALYTICS_TRAFFIC_STEP_DELAY = Configuration("ANALYTICS_TRAFFIC_STEP_DELAY", 10000)
    @JvmStatic val ANALYTICS_DELAY = Configuration("ANALYTICS_DELAY", 60000)
    @JvmStatic val ANALYTICS_STATS_PERIOD_COUNT = Configuration("ANALYTICS_STATS_PERIOD_COUNT", 2)
    /**
     * The period counts 2, 10 and 5 are plain Int values with no unit of their own.
     */
    @JvmStatic val ANALYTICS_CONTROL_PERIOD_COUNT = Configuration("ANALYTICS_CONTROL_PERIOD_COUNT", 10)
    @JvmStatic val ANALYTICS_CONNECTION_PERIOD_COUNT = Configuration("ANALYTICS_CONNECTION_PERIOD_COUNT", 5)

    /**
     * All three sender ratios are Double and start at 1.0.
     */
    @JvmStatic val ANALYTICS_CONTROL_SENDER_RATIO = Configuration("ANALYTICS_CONTROL_SENDER_RATIO", 1.0)
    @JvmStatic val ANALYTICS_STATS_SENDER_RATIO = Configuration("ANALYTICS_STATS_SENDER_RATIO", 1.0)
    @JvmStatic val ANALYTICS_CONNECTION_SENDER_RATIO = Configuration("ANALYTICS_CONNECTION_SENDER_RATIO", 1.0)

    // Integration settings
    @JvmStatic val LIVE_PLAYLIST_LENGTH_RATIO = Configuration("LIVE_PLAYLIST_LENGTH_RATIO", 0)

    // MediaWatcher settings
    @JvmStatic val MEDIA_WATCHER_REFRESH_DELAY_IN_MS = Configuration("MEDIA_WATCHER_REFRESH_DELAY_IN_MS", 1000)

    // MediaElement settings
    @JvmStatic val MEDIA_ELEMENT_TICK_COUNT = Configuration("MEDIA_ELEMENT_TICK_COUNT", 1)

    // BufferHealth settings
    @JvmStatic val BUFFER_HEALTH_TICK_COUNT = Configuration("BUFFER_HEALTH_TICK_COUNT", 20)

    // QoS Observer settings
    @JvmStatic val DEFAULT_QOS_TICK_COUNT = Configuration("DEFAULT_QOS_TICK_COUNT", 1)
    /**
     * 0.1 is a Double, so the margin ratio reads back as Double.
     */
    @JvmStatic val DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO = Configuration("DEFAULT_QOS_SEEK_ERROR_MARGIN_RATIO", 0.1)

    /**
     * The decimal point in 0.0 makes this a Double; a bare 0 would give Int, as
     * LIVE_PLAYLIST_LENGTH_RATIO does.
     */
    @JvmStatic val QOS_TESTER_RATIO = Configuration("QOS_TESTER_RATIO", 0.0)

    @JvmStatic val ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK = Configuration("ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK", true)

    // Watchdog settings
    @JvmStatic val ENABLE_WATCHDOG = Configuration("ENABLE_WATCHDOG", true)
    /**
     * This is a Long because of the L suffix: 30 * 1000L gives 30000.
     */
    @JvmStatic val WATCHDOG_REFRESH_DELAY = Configuration("WATCHDOG_REFRESH_DELAY", 30 * 1000L)
    @JvmStatic val ENABLE_MEMORY_WATCHER = Configuration("ENABLE_MEMORY_WATCHER", true)
    @JvmStatic val ENABLE_GC_OBSERVER = Configuration("ENABLE_GC_OBSERVER", false)

    /**
     * The memory kill value 5.0 sits below the action value 15.0, while the CPU pair runs the
     * other way, with kill 95.0 above action 90.0.
     */
    @JvmStatic val WATCHDOG_MEMORY_ACTION_THRESHOLD = Configuration("WATCHDOG_MEMORY_ACTION_THRESHOLD", 15.0)
    @JvmStatic val WATCHDOG_MEMORY_KILL_THRESHOLD = Configuration("WATCHDOG_MEMORY_KILL_THRESHOLD", 5.0)

    @JvmStatic val ENABLE_CPU_WATCHER = Configuration("ENABLE_CPU_WATCHER", false)
    @JvmStatic val WATCHDOG_CPU_ACTION_THRESHOLD = Configuration("WATCHDOG_CPU_ACTION_THRESHOLD", 90.0)
    @JvmStatic val WATCHDOG_CPU_KILL_THRESHOLD = Configuration("WATCHDOG_CPU_KILL_THRESHOLD", 95.0)
    /**
     * Both values are Int, and the window of 60000 is six times the 10000 polling delay.
     */
    @JvmStatic val CPU_SLIDING_WINDOW_SIZE = Configuration("CPU_SLIDING_WINDOW_SIZE", 60000)
    @JvmStatic val CPU_POLLING_DELAY = Configuration("CPU_POLLING_DELAY", 10000)
    @JvmStatic val ENABLE_PROCSTAT_CPU_OBSERVER = Configuration("ENABLE_PROCSTAT_CPU_OBSERVER", false)
    @JvmStatic val ENABLE_TOP_CPU_OBSERVER = Configuration("ENABLE_TOP_CPU_OBSERVER", false)
    @JvmStatic val ENABLE_UPTIME_CPU_OBSERVER = Configuration("ENABLE_UPTIME_CPU_OBSERVER", false)

    @JvmStatic val ENABLE_BATTERY_WATCHER = Configuration("ENABLE_BATTERY_WATCHER", false)
    /**
     * The battery thresholds are Int, and the kill value 2 sits below the action value 20, in the
     * same order as the memory pair.
     */
    @JvmStatic val WATCHDOG_BATTERY_ACTION_THRESHOLD = Configuration("WATCHDOG_BATTERY_ACTION_THRESHOLD", 20)
    @JvmStatic val WATCHDOG_BATTERY_KILL_THRESHOLD = Configuration("WATCHDOG_BATTERY_KILL_THRESHOLD", 2)
    @JvmStatic val WATCHDOG_IGNORE_BATTERY_PLUGGED = Configuration("WATCHDOG_IGNORE_BATTERY_PLUGGED", false)
    @JvmStatic val WATCHDOG_KILL_POWER_SAVE_MODE = Configuration("WATCHDOG_KILL_POWER_SAVE_MODE", false)
    @JvmStatic val WATCHDOG_KILL_LOW_BATTERY = Configuration("WATCHDOG_KILL_LOW_BATTERY", false)

    @JvmStatic val OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER = Configuration("OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER", false)
    /**
     * Both peer pool values are Int: a base of 4 and a ratio of 1.
     */
    @JvmStatic val BASE_PEER_POOL_LIMIT = Configuration("BASE_PEER_POOL_LIMIT", 4)
    @JvmStatic val PEER_PER_CPU_CORE_RATIO = Configuration("PEER_PER_CPU_CORE_RATIO", 1)

    @JvmStatic val PEER_CONNECTION_DETAILS = Configuration("PEER_CONNECTION_DETAILS", true)
    /**
     * The timeout 1000 is four times the 250 delay, and both are Int.
     */
    @JvmStatic val PEER_CONNECTION_DETAILS_DELAY = Configuration("PEER_CONNECTION_DETAILS_DELAY", 250)
    @JvmStatic val PEER_CONNECTION_DETAILS_TIMEOUT = Configuration("PEER_CONNECTION_DETAILS_TIMEOUT", 1000)

    @JvmStatic val WEBRTC_ENABLE_OPTIONS = Configuration("WEBRTC_ENABLE_OPTIONS", true)

    @JvmStatic val WEBRTC_ENABLE_NETWORK_MONITOR = Configuration("WEBRTC_ENABLE_NETWORK_MONITOR", false)
    /**
     * 16 is an Int literal, so this entry is Configuration<Int>.
     */
    @JvmStatic val WEBRTC_IGNORE_NETWORK_MASK = Configuration("WEBRTC_IGNORE_NETWORK_MASK", 16)
    @JvmStatic val WEBRTC_ENABLE_ENCRYPTION  = Configuration("WEBRTC_ENABLE_ENCRYPTION", true)
    @JvmStatic val WEBRTC_ENABLE_TCP_CANDIDATE = Configuration("WEBRTC_ENABLE_TCP_CANDIDATE", false)

    /**
     * Percentile used by the bitrate estimator
     */
    @JvmStatic val BITRATE_ESTIMATOR_PERCENTILE = Configuration("BITRATE_ESTIMATOR_PERCENTILE", 0.5f)

    /**
     * Configuration for vpn observation
     */
    @JvmStatic val ENABLE_VPN_OBSERVER = Configuration("ENABLE_VPN_OBSERVER", true)
    /**
     * Both VPN flags start false, while ENABLE_VPN_OBSERVER above starts true.
     */
    @JvmStatic val FORCE_QOS_TESTER_ON_VPN = Configuration("FORCE_QOS_TESTER_ON_VPN", false)
    @JvmStatic val KILL_ON_VPN_ACTIVATION = Configuration("KILL_ON_VPN_ACTIVATION", false)

    /**
     * Configuration for webrtc ICE servers, each entry is prefixed with "stun:" when missing
     */
    @JvmStatic val STUN_SERVERS = ArrayConfiguration("STUNSERVERS", arrayOf("stun:stun.l.google.com:19302")) { stunServers ->
        stunServers.map { if(!it.startsWith("stun:")) "stun:$it" else it }.toTypedArray()
    }

    /**
     * Configuration for NAT detection
     */
    @JvmStatic val ENABLE_NAT_DETECTION = Configuration("ENABLE_NAT_DETECTION", true)

    /**
     * No mapping block is passed here, unlike STUN_SERVERS, so entries without "stun:" are not
     * prefixed; both defaults are plain host:port strings.
     */
    @JvmStatic val NAT_DETECTION_STUNSERVERS =
            ArrayConfiguration("NAT_DETECTION_STUNSERVERS", arrayOf("stun.l.google.com:19302", "stun.ekiga.net:3478"))

    /**
     * This is the only scalar Configuration built from a String literal, so its type parameter is
     * String.
     */
    @JvmStatic val HLS_SSAI_VARIANT = Configuration("HLS_SSAI_VARIANT", "")

}
