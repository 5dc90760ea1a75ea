/*
 * Lists a single kind of nine-patch bubble, the comment bubble.
 */
package app.bubble

/** The kinds of chat bubble whose background image is stretched as a nine-patch. */
enum class BubbleType {
    COMMENT_BUBBLE
}
