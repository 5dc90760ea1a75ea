/*
 * Declares an empty class whose constructor takes a MixSource and keeps nothing.
 */
package brivenor

internal class SourceBase(src: MixSource) {
}
