package app.ui.compose

import android.content.Context
import android.view.View
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView

/**
 * View factory for a Context: it builds a StoryUserImageView and binds the captured user to it.
 */
class StoryUserImageFactory(private val user: User) : (Context) -> View {
    override fun invoke(it: Context): View {
        val createView = StoryUserImageView(it)
        StoryUserImageView.bindUser(createView, user, 24, false, null, true)
        return createView
    }
}
