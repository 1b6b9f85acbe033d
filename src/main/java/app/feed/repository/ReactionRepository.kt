package app.feed.repository

/**
 * Where the feed's reactions are sent. The reaction coroutines post and remove reactions through
 * BaseRemoteDataSource; ReactionUseCase holds this only as its source.
 */
class ReactionRepository
