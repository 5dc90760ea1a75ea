/*
 * Static, unsynchronized fields that hold the wall's tag selection and tag list.
 */
package tag

import com.pelrito.meet.biz.live.WallTag

/**
 * The wall's current tag and sub tag, and the tag list the server last sent.
 */
object WallTagHolder {
    @JvmField
    var tagName: String? = null

    @JvmField
    var subTagName: String? = null

    @JvmField
    var tags: List<WallTag>? = null
}
