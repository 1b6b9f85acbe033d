package app.feed.listeners

/**
 * Root type of every feed widget listener. It declares nothing itself: each widget view casts the
 * listener it is given to the narrower interface it calls (CommentActions, ReactionTarget, ...).
 */
interface WidgetListener
