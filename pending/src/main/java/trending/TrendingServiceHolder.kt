package trending

/**
 * Holder class to provide TrendingService instance
 */
class TrendingServiceHolder(val service: TrendingService) {
    
    fun getService(): TrendingService = service
}
