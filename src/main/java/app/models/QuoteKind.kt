package app.models

/**
 * Single lowercase constant, so its name string is exactly "quote".
 */
enum class QuoteKind {
    quote;
}
