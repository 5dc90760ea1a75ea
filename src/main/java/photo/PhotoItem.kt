/*
 * One read-only property; implementers may compute label on each read.
 */
package photo

/** A row of the photo price picker: the text the picker shows for it. */
interface PhotoItem {
    val label: String
}
