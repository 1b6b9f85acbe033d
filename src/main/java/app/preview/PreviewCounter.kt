package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

// Class for counting values in a PreviewParameterProvider
class PreviewCounter<T> {
    /**
     * count walks the whole values sequence; countValues only delegates, so both return the same
     * number.
     */
    companion object {
        // Function to count the number of values in a provider
        @JvmStatic
        @Throws(IOException::class)
        fun count(provider: PreviewParameterProvider<*>) = provider.values.count()

        // Function alias to 'count'
        @JvmStatic
        @Throws(IOException::class)
        fun countValues(provider: PreviewParameterProvider<*>) = count(provider)
    }
}
