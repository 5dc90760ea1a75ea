/*
 * An RxJava Function that passes page addresses through unchanged.
 */
package transform

import io.reactivex.functions.Function

/**
 * The step every page address passes before a web view loads it; addresses are loaded as given.
 */
class Collector : Function<String, String> {
    /**
     * Returns the same string, so a chain using it behaves as if this step were absent.
     */
    override fun apply(url: String): String = url
}
