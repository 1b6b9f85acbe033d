package trending

/**
 * Holder class to provide TrendingService instance
 */
class TrendingServiceHolder(val service: TrendingService) {
    
    @JvmName("requireService") // the JVM name getService is the property's
    fun getService(): TrendingService = service
}
