package l0

/**
 * Kind of a generic compose card, sent by the server as its name. The only kind whose data the
 * card carries is a group (ComposeGenericCardData.groupData).
 */
enum class CardType {
    GROUP
}
