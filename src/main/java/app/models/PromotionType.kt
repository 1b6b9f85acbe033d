package app.models

/**
 * Two promotion kinds, TOPSUPPORTER and PROMOTION, with no members.
 */
enum class PromotionType {
    TOPSUPPORTER,
    PROMOTION;
}
