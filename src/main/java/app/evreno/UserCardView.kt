/*
 * Wraps a Compose user card in an Android View so it can sit in a View hierarchy, and draws that
 * card from a view model's state flows. The view's Content() hands its viewModel to the top-level
 * UserCardView composable. That composable collects the flows into plain values and recomposes
 * whenever one changes. The values feed UserImageSection and ContentSection, laid side by side in
 * a black, padded row, and the guest flag switches the details to placeholder text.
 */
package app.evreno

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.android.zero.viewmodels.QuoteViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalDimens
import com.android.zero.R

/**
 * A View that hosts the Compose user card for the given [QuoteViewModel].
 */
class UserCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val viewModel: QuoteViewModel,
) : AbstractComposeView(context, null, defStyleAttr) {



    @Composable
    override fun Content() {
        // Resolves to the top-level composable below, not the class constructor, because the
        // constructor also needs a context; the view only passes the view model it holds.
        UserCardView(
            viewModel = viewModel
        )
    }
}

@Composable
fun UserCardView(viewModel: QuoteViewModel) {
    val userImage = viewModel.userImage.collectAsState().value
    val userName = viewModel.userName.collectAsState().value
    val profession = viewModel.profession.collectAsState().value
    val bio = viewModel.bio.collectAsState().value
    val phoneNumber = viewModel.phoneNumber.collectAsState().value
    val address = viewModel.address.collectAsState().value
    val nameAlign = viewModel.nameAlignment.collectAsState().value
    val showImage = viewModel.showImage.collectAsState().value
    val bottomOrientation = viewModel.bottomOrientation.collectAsState().value
    val isGuest = viewModel.isGuestUser.collectAsState().value
    
    // Fixed to Left, so ContentSection keeps its text left-aligned and getHorizontalArrangement
    // returns Arrangement.Start for every detail row.
    val textAlign = TextAlign.Left
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black))
            .padding(
                horizontal = LocalDimens.current.j,
                vertical = LocalDimens.current.f
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // User image
        UserImageSection(
            userImage = userImage,
            userName = userName,
            isGuest = isGuest
        )
        
        // The gap between image and details equals the horizontal padding j, so the image sits as
        // far from the edge as from the text.
        Spacer(modifier = Modifier.width(LocalDimens.current.j))
        
        // Content Section
        ContentSection(
            userName = userName,
            textAlign = textAlign,
            profession = profession,
            showPlaceholders = isGuest,
            extra = bio,
            phone = phoneNumber,
            address = address
        )
    }
}
