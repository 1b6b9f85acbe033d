package player

/**
 * The player a media view may hold on to. SingleMediaView only keeps a (so far unset) reference;
 * no member is called through it yet.
 */
interface PlayerController
