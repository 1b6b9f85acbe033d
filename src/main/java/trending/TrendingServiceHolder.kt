package trending

/**
 * Holder class to provide TrendingService instance
 */
class TrendingServiceHolder(private val service: TrendingService) {
    
    fun getService(): TrendingService = service
}
