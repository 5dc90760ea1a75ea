/*
 * This is used as an Rx map step. The remaining paths keep their order, and an input with only
 * empty entries gives an empty list.
 */
package dispatch

import io.reactivex.functions.Function

/**
 * Turns a page's picked files into the paths to check and upload: empty entries are dropped.
 * [kind] tells which picker produced them.
 */
class PickResultMapper(val kind: Int) : Function<List<String>, List<String>> {
    override fun apply(paths: List<String>): List<String> = paths.filter { it.isNotEmpty() }
}
