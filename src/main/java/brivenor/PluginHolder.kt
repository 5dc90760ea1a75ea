/*
 * Wraps a single BriveNorPlugin reference in an immutable holder object.
 */
package brivenor

internal class PluginHolder(val plugin: BriveNorPlugin)
