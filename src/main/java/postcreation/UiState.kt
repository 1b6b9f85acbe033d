/*
 * Post form state: chosen media type, text, posting flags, category, banner and picked media URIs.
 */
package postcreation

import android.net.Uri

data class UiState(
    val selectedMediaType: MediaType = MediaType.TEXT,
    val text: String? = "",
    val isPosted: Boolean = false,
    val isPosting: Boolean = false,
    val category: String? = "complain",
    val bannerImg: String? = null,
    val listMediaData: List<Uri>? = null,
)
