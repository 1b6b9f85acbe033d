/*
 * Opens Home against the test backend, finds feed cards by their view type and compares what they
 * show or load with their seeds in the store's moreFeedCards list and with the store's feed
 * queries. openHome waits for a visible feed list that holds a card of type 160. card scrolls to a
 * type and waits for its laid-out view, and seed picks a card's seed by its ty key. Taps go
 * through views, Compose semantics actions or the web view client, and the tests then read the
 * fragment or activity that opens.
 */
package app.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import app.feed.actions.StoryCommentView
import app.feed.ui.DiscussionFragment
import app.permission.FeedLinksTest.Companion.items
import app.permission.FeedLinksTest.Companion.postIds
import app.permission.FeedLinksTest.Companion.waitFor
import app.widgetview.YoutubeCardView
import com.android.zero.AppLink
import com.android.zero.AppSession.Companion.find
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView
import com.android.zero.profile.ScreenTestHelpers.clickText
import com.android.zero.profile.ScreenTestHelpers.texts
import com.android.zero.resetAppState
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The home feed draws the second group of served cards from their data, and their taps open what they name. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedCardsMoreTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun horizontalAndVerticalFeedsListTheServedPosts() {
        val (home, list) = openHome()
        // The card of type 139 hosts a GlobalRecyclerView.
        val carousel = find(card(list, 139), GlobalRecyclerView::class.java)!!
        // Expected posts are the store's feed for the seed's cat, cut to the seed's count.
        val posts = seed("horizontal_feed").let { s -> server.store.feed(mapOf("cat" to s.get("cat").asString)).take(s.get("count").asInt) }
        // Only the carousel's first posts.size ids are compared; for a count of 5, that is
        // positions 0 to 4.
        assertEquals(posts.map { it.get("id").asString }, waitFor { postIds(carousel.recyclerView).take(posts.size) })

        val vertical = card(list, 151)
        // Type 151 lists the unfiltered feed, cut to its seed's count.
        val latest = server.store.feed(emptyMap()).take(seed("vertical_feed").get("count").asInt)
        // Its cards' rows are TextViews (in Compose's AndroidView), each row a clickable Compose element.
        waitFor { AppLink.texts(vertical).takeIf { t -> latest.all { it.get("title").asString in t } } }
        assertTrue("no header", seed("vertical_feed").get("title").asString in AppLink.texts(vertical))
        // clickables sorts by top edge, so index 1 is the second row from the top; invoking its
        // OnClick action must return true.
        assertTrue(clickables(vertical)[1].config[SemanticsActions.OnClick].action!!.invoke())
        // The first id on the post page that opens must be that second row's post.
        assertEquals(latest[1].get("id").asString, postPage(home).first())
    }

    /** On a phone-sized screen: the trending card is a screen high, its topics' grid 430 dp. */
    @Test @Config(qualifiers = "w360dp-h780dp")
    fun headlinesListThePostsAndATrendingTopicOpensItsDiscussion() {
        val (home, list) = openHome()
        // Type 157 is the headlines card, and only the first three news titles need to appear in
        // it.
        val headlines = card(list, 157)
        val news = server.store.feed(mapOf("cat" to "news")).map { it.get("title").asString }
        waitFor { texts(headlines).takeIf { t -> news.take(3).all { it in t } } }

        val trending = card(list, 158)
        val topic = server.store.topic("local")!!
        // The trending card must show the topic's label, its hashtag and the store's post count
        // for it.
        waitFor { texts(trending).takeIf { "Local" in it && "#Local" in it && "${topic.get("postCount").asInt} posts" in it } }
        assertTrue(clickText(trending, "Local"))
        val listed = waitFor {
            // The discussion page hosts a ListFeedFragment as a child, and its ids are read once
            // that child exists.
            home.supportFragmentManager.fragments.filterIsInstance<DiscussionFragment>().firstOrNull()?.childFragmentManager
                ?.fragments?.filterIsInstance<ListFeedFragment>()?.firstOrNull()?.let { postIds(it.binding.feedRecycleView) }
        }
        // The listed ids must be the start of the store's local feed, compared over the length the
        // list has loaded; for example, 4 listed ids are checked against the first 4.
        assertEquals(server.store.feed(mapOf("cat" to "local")).map { it.get("id").asString }.take(listed.size), listed)
    }

    @Test
    fun youtubeAndWebCardsShowTheirServedVideoAndPage() {
        val (home, list) = openHome()
        // Type 148 hosts the YoutubeCardView, whose texts must include the seed's title and call
        // to action.
        val youtube = find(card(list, 148), YoutubeCardView::class.java)!!
        val video = seed("youtube_card")
        assertTrue(video.get("title").asString in texts(youtube))
        assertTrue(video.get("ctaText").asString in texts(youtube))
        youtube.findViewById<View>(com.android.zero.R.id.shareButtonLL).performClick()
        // The share row starts a chooser whose wrapped intent's text must equal the seed's
        // shareText exactly.
        val shared = waitFor { listOfNotNull(shadowOf(home).nextStartedActivity) }.first()
        assertEquals(video.get("shareText").asString, shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Type 126 hosts a WebView that must have loaded the seed's url.
        val web = find(card(list, 126), WebView::class.java)!!
        assertEquals(seed("web_card").get("url").asString, shadowOf(web).lastLoadedUrl)
    }

    /** A link on the web card to another site opens in the browser; one to the card's own site loads in the card. */
    @Test
    fun webCardOpensAnotherSitesLinkInTheBrowser() {
        val (home, list) = openHome()
        val web = find(card(list, 126), WebView::class.java)!!
        val client = shadowOf(web).webViewClient
        val other = "https://news.example.org/story"
        // Calls the client's override directly with another site's URL: it must return true and
        // leave the web view on the seed url.
        assertTrue(client.shouldOverrideUrlLoading(web, other))
        assertEquals(seed("web_card").get("url").asString, shadowOf(web).lastLoadedUrl)
        // The other site's link must be started as an ACTION_VIEW intent carrying that URL.
        val opened = waitFor { listOfNotNull(shadowOf(home).nextStartedActivity) }.first()
        assertEquals(Intent.ACTION_VIEW to other, opened.action to opened.dataString)

        val own = "https://www.myapp.example/local-news/2"
        // A link to the card's own site also returns true, but it becomes the web view's last
        // loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(web, own))
        assertEquals(own, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun commentCardOpensItsPostAndGenericCardShowsItsBanner() {
        val (home, list) = openHome()
        // Type 160 is the comment card, and its post is the one the seed names.
        val comment = card(list, 160)
        val post = server.store.post(seed("comment_card").get("post").asString)!!
        // The post's first comment page; its size is the expected comment count.
        val comments = server.store.commentPage(post.get("id").asString, 0, server.baseUrl)!!.getAsJsonArray("comments")
        waitFor { texts(comment).takeIf { post.get("title").asString in it } }
        // Type 111 is the generic card, which must show its seed's sub_title.
        val generic = card(list, 111)
        waitFor { texts(generic).takeIf { seed("generic").get("sub_title").asString in it } }

        // The label is built from that count; 3 comments give "+3 Comment".
        assertTrue(clickText(comment, "+${comments.size()} Comment"))
        // The post page lists the post and then its comments, so it is read once it has more than
        // one item.
        val shown = waitFor { find(home.window.decorView, StoryCommentView::class.java)?.getRecycleView()?.let { items(it) }?.takeIf { it.size > 1 } }
        assertEquals(post.get("id").asString, (shown.first() as MediaPostWidgetViewConfig).mediaPostWidgetDataConfig.id)
        // Every item after the first is a comment, so the comment count is size - 1.
        assertEquals(comments.size(), shown.size - 1)
    }

    private fun openHome(): Pair<HomeActivity, RecyclerView> {
        val home = AppLink.open(null)
        // Waits until the visible feed list holds a card of type 160; the found view is wrapped in
        // a list because waitFor polls for a non-empty list.
        val list = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
                ?.binding?.feedRecycleView?.takeIf { l -> items(l).any { (it as WidgetViewConfig).getTypeInt() == 160 } }?.let { listOf(it) }
        }.first()
        return home to list
    }

    /** The view of the list's card of [type], once scrolled to and laid out. */
    private fun card(list: RecyclerView, type: Int): View {
        // indexOfFirst gives -1 when the type is absent, and the assertion turns that into a clear
        // failure instead of a scroll to -1.
        val position = items(list).indexOfFirst { (it as WidgetViewConfig).getTypeInt() == type }
        assertTrue("no card of type $type", position >= 0)
        return waitFor {
            // Scrolling on every pass keeps the card in the viewport so a holder binds; a height
            // above 0 means it has been laid out.
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.height > 0 }?.let { listOf(it) }
        }.first()
    }

    /** The ids the post page (opened over Home) lists. */
    private fun postPage(home: HomeActivity): List<String> = waitFor {
        // Polls until a StoryCommentView is found and its list yields ids.
        find(home.window.decorView, StoryCommentView::class.java)?.getRecycleView()?.let { postIds(it) }
    }

    /** The clickable elements of the Compose screens under [view], in order. */
    private fun clickables(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { it.config.contains(SemanticsActions.OnClick) }.sortedBy { it.boundsInRoot.top }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * first() throws when no seed has that ty.
     */
    private fun seed(ty: String): JsonObject = server.store.moreFeedCards.map { it.asJsonObject }.first { it.get("ty").asString == ty }
}
