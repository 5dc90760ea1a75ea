/*
 * An open base for fragments; closing starts false and is a plain field from Java.
 */
package pe

import androidx.fragment.app.Fragment

/** A page that is closed with the back action; [closing] is set once a close was asked for. */
open class DismissibleFragment : Fragment() {
    @JvmField
    var closing = false
}
