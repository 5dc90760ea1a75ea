/*
 * Call-type labels, each read from StringResources once on first access to the object, so later
 * resource changes are not picked up.
 */
package calltype

import strings.StringResources

object CallTypeKeys {
    @JvmField
    val INCOMING: String = StringResources.getString("calltype_incoming")
    @JvmField
    val OUTGOING: String = StringResources.getString("calltype_outgoing")
    @JvmField
    val MISSED: String = StringResources.getString("calltype_missed")
    @JvmField
    val REJECTED: String = StringResources.getString("calltype_rejected")
    @JvmField
    val CANCEL: String = StringResources.getString("calltype_cancel")
    @JvmField
    val UNANSWERED: String = StringResources.getString("calltype_unanswered")
    @JvmField
    val FAST_MATCH: String = StringResources.getString("calltype_fast_match")
}
