/*
 * Opens Home against the test backend and checks the cards the feed mixes in besides posts.
 * homeFeedDrawsEachServedCard compares the order of the served feedCards seeds, mapped through
 * TYPES, with the view types that are drawn. The other tests open single cards and follow their
 * taps to fragments or activities. Helpers find a card by view type (card, homeList, listWith),
 * read its Compose texts through the semantics tree (nodes, composeTexts, cardTexts) and tap
 * through semantics actions (click). Animator duration is set to 0 before each test, and app state
 * is reset after it.
 */
package app.home

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.permission.DeepLinkHandler
import app.permission.FeedLinksTest.Companion.items
import app.permission.FeedLinksTest.Companion.postIds
import app.permission.FeedLinksTest.Companion.waitFor
import app.quote.ui.QuoteBuilderFragment
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.WholeSaleActivity
import com.android.zero.call.OnLineUsersFragment
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.profile.ProfileFragment
import com.android.zero.resetAppState
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import pins.PinDetailsFragment

/** The home feed draws each card the backend serves in it besides posts; the cards show their data and lead where they link. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedCardsTest : BackendTest() {
    /** Animations off, as on a test device: the invite card's endless one would keep the main looper busy. */
    @Before
    fun noAnimations() {
        // Sets the global animator duration scale to 0 through the settings provider.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() = resetAppState()

    @Test
    fun homeFeedDrawsEachServedCard() {
        // The flag is set before Home is opened.
        AppLink.remoteConfig(mapOf("show_profile_pins" to true))
        // Signed in: the call link card is the viewer's own.
        AppLink.signIn("u-asha")
        // The expected order is the seeds sorted by their at position, each mapped to its view
        // type; a ty missing from TYPES maps to null and would fail the comparison.
        val served = server.store.feedCards.map { it.asJsonObject }.sortedBy { it.get("at").asInt }.map { TYPES[it.get("ty").asString] }
        val home = AppLink.open(null)
        // Waits until the list holds at least one item beyond the served cards.
        val list = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
                ?.binding?.feedRecycleView?.takeIf { items(it).size > served.size }?.let { listOf(it) }
        }.first()
        // drawnCards keeps only items whose type is a value in TYPES, so posts are skipped.
        val drawn = drawnCards(list)
        // The types must match in order, and each card must be laid out at a non-zero height.
        assertEquals(served, drawn.map { it.first })
        drawn.forEach { (type, height) -> assertTrue("card $type drawn at height $height", height > 0) }
    }

    @Test
    fun inviteQuoteMarketAndCarouselCardsShowTheirServedDataAndOpenTheirLinks() {
        val home = AppLink.open(null)
        val list = homeList(home)
        // Type 145 is invite_friends in TYPES; containsAll ignores order and any extra texts.
        assertTrue(cardTexts(list, 145).containsAll(listOf("Your invites", "Weak")))
        // Today's quote (a picture) opens the quote maker.
        assertTrue(click(card(list, 141), home.getString(R.string.view_more)))
        waitFor { home.supportFragmentManager.fragments.filterIsInstance<QuoteBuilderFragment>().filter { it.isVisible } }
        // Back returns to the feed before the next card is looked up.
        home.onBackPressed()
        val market = card(list, 154)
        assertTrue(composeTexts(market).containsAll(listOf("Wholesale market", "Open market", "2 posts about the market near you")))
        // The market's button opens the market page; a picture of the carousel opens its post.
        assertTrue(click(market, "Open market"))
        // Activity starts are recorded, not run, so the market page is checked by the class name
        // of the started component.
        assertEquals(WholeSaleActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        // The carousel should open the first feed post whose first media item is an image.
        val first = server.store.feed(emptyMap()).first { it.getAsJsonArray("media")?.firstOrNull()?.asJsonObject?.get("ty")?.asString == "IMAGE" }
        // With no text given, click taps the first clickable node of the carousel, type 144.
        assertTrue(click(card(list, 144)))
        waitFor {
            // The last visible ListFeedFragment is the one just opened, and it must list that post
            // first.
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().lastOrNull { it.isVisible }
                ?.binding?.feedRecycleView?.let { postIds(it) }?.takeIf { it.firstOrNull() == first.get("id").asString }
        }
    }

    @Test
    fun trendingPinsOpenAPinsPageWithItsShareAndCopyCardsAndAProfileShowsItsPins() {
        AppLink.remoteConfig(mapOf("show_profile_pins" to true))
        // Gives the profile user an active pin copied from the profile seed's pins whose id is
        // news, so the profile has a pin to show.
        server.store.users["u-meena"]!!.add("activePins", JsonArray().apply {
            add(server.store.profileSeed.getAsJsonArray("pins").first { it.asJsonObject.get("id").asString == "news" })
        })
        val home = AppLink.open(null)
        // Type 128 is trending_pins in TYPES.
        val trending = card(homeList(home), 128)
        waitFor { composeTexts(trending).takeIf { "News reporter" in it } }
        assertTrue(click(trending, "News reporter"))
        // listWith searches the pin page's views for a RecyclerView that holds a type 134 card.
        val page = waitFor { listWith(home.supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().firstOrNull { it.isVisible }?.view, 134) }.first()
        // The page's type 133 and type 134 cards must show the status-share and copy strings from
        // resources.
        assertTrue(cardTexts(page, 133).contains(home.getString(R.string.whatsapp_status)))
        assertTrue(cardTexts(page, 134).contains(home.getString(R.string.copy_pin_on_profile)))
        // Opens the profile through the same deep-link handler the app uses; the last visible
        // ProfileFragment is the newly opened one.
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/profile/u-meena")
        val profile = waitFor { listWith(home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().lastOrNull { it.isVisible }?.view, 127) }.first()
        assertTrue(cardTexts(profile, 127).contains("News reporter"))
    }

    @Test
    fun callCardsShowTheIntroTheViewersLinkAndThePeopleToCall() {
        AppLink.signIn("u-asha")
        val home = AppLink.open(null)
        val list = homeList(home)
        // Types 118, 120 and 115 are shuru_baat_intro, call_link_share and online_users in TYPES.
        assertTrue(AppLink.texts(card(list, 118)).contains("Call people near you without sharing your number"))
        val link = card(list, 120)
        assertTrue(AppLink.texts(link).containsAll(listOf("Your call link", "https://www.myapp.example/u/asha")))
        // The call link card fills the list's width minus its left and right padding.
        assertEquals(list.width - list.paddingLeft - list.paddingRight, link.width)
        val people = card(list, 115)
        // The people card fills its users in asynchronously, so its texts are polled.
        waitFor { AppLink.texts(people).takeIf { it.containsAll(listOf("People to call", "Ravi Kumar", "Meena Das")) } }
        // "See all" lists them on a page of their own.
        people.findViewById<View>(R.id.tvOnlineUser).performClick()
        waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<OnLineUsersFragment>().firstOrNull { it.isVisible }?.view
                ?.let { AppLink.texts(it) }?.takeIf { it.containsAll(listOf("Ravi Kumar", "Meena Das")) }
        }
    }

    @Test
    fun aPersonToCallOpensTheirProfile() {
        AppLink.signIn("u-asha")
        val home = AppLink.open(null)
        val people = card(homeList(home), 115)
        // cards finds the user card views by id, and the one showing that name is tapped.
        waitFor { cards(people).filter { "Meena Das" in AppLink.texts(it) } }.first().performClick()
        // The profile that opens is matched by its uid argument.
        waitFor { home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().filter { it.isVisible && it.arguments?.getString("uid") == "u-meena" } }
    }

    /** The user cards (cvUserCard) under [view]. */
    private fun cards(view: View): List<View> =
        if (view.id == R.id.cvUserCard) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cards(g.getChildAt(it)) } }.orEmpty()

    /**
     * Waits until the visible feed list holds a type 154 card before handing the list back.
     */
    private fun homeList(home: HomeActivity): RecyclerView = waitFor {
        home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
            ?.binding?.feedRecycleView?.takeIf { list -> items(list).any { (it as WidgetViewConfig).getTypeInt() == 154 } }?.let { listOf(it) }
    }.first()

    /** The list under [view] that holds a card of [type], once it does. */
    private fun listWith(view: View?, type: Int): List<RecyclerView>? = when (view) {
        is RecyclerView -> listOf(view).takeIf { items(view).any { (it as? WidgetViewConfig)?.getTypeInt() == type } }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listWith(view.getChildAt(it), type) }
        else -> null
    }

    /** The view of the list's card of [type], once scrolled to and laid out. */
    private fun card(list: RecyclerView, type: Int): View {
        val position = items(list).indexOfFirst { (it as WidgetViewConfig).getTypeInt() == type }
        // Scrolls on every pass until the holder at that position is bound and laid out at a
        // non-zero height.
        return waitFor {
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.height > 0 }?.let { listOf(it) }
        }.first()
    }

    /** The texts the card of [type] shows, once it shows any. */
    private fun cardTexts(list: RecyclerView, type: Int): List<String> = waitFor { composeTexts(card(list, type)) }

    /** The semantics nodes of the Compose content under [view]: a card's own and those of the views it hosts. */
    private fun nodes(view: View): List<SemanticsNode> = if (!view.isShown) emptyList() else
        (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()
        }.orEmpty() + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodes(group.getChildAt(it)) } }.orEmpty())

    /**
     * Takes every Text value of each node, and an empty list for a node that has none.
     */
    private fun composeTexts(view: View): List<String> = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the control that shows [text] under [view] (the first control when null). */
    private fun click(view: View, text: String? = null): Boolean {
        // Picks the first node in tree order that has OnClick when no text is given, or that has
        // an exact text match otherwise.
        val node = nodes(view).firstOrNull { n ->
            if (text == null) n.config.getOrNull(SemanticsActions.OnClick) != null
            else n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        // Walks up from that node through its parents to the first one with an OnClick action and
        // invokes it, so a text inside a button taps the button; returns false when no node or
        // action is found.
        return generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.invoke() ?: false
    }

    /** The view types of the list's served cards, each with the height its view is laid out at once scrolled to. */
    private fun drawnCards(list: RecyclerView): List<Pair<Int, Int>> =
        items(list).withIndex().filter { (_, item) -> (item as WidgetViewConfig).getTypeInt() in TYPES.values }.map { (position, item) ->
            (item as WidgetViewConfig).getTypeInt() to waitFor {
                list.scrollToPosition(position)
                list.findViewHolderForAdapterPosition(position)?.itemView?.height?.takeIf { it > 0 }?.let { listOf(it) }
            }.first()
        }

    companion object {
        /** The view types of the served cards by their "ty". */
        private val TYPES = mapOf(
            "welcome_card" to 136, "discussion_card" to 159, "active_polls" to 138,
            "invite_friends" to 145, "market_card" to 154, "quote_feed_card" to 141, "image_carousel" to 144, "trending_pins" to 128,
            "shuru_baat_intro" to 118, "online_users" to 115, "call_link_share" to 120,
        )
    }
}
