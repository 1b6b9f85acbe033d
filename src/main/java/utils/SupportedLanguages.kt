package utils

/**
 * Language codes the tracker reports as they are (Subject's "lang"); any other system language is
 * reported as "en". The same languages the app offers (LanguageSelectionFragment.languages).
 */
object SupportedLanguages {
    @JvmField
    val languages = arrayOf("hi", "en", "gu", "mr", "ta", "te", "ml", "pa", "kn", "or", "as", "bn")
}
