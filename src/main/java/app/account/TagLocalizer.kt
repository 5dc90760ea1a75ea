/*
 * Translates a fixed set of English tag strings into localized text through StringResources, with
 * one string key per tag. Unknown tags come back unchanged and null becomes an empty string, so
 * callers always get a non-null String.
 */
package app.account

import strings.StringResources
import com.pelrito.meet.App

object TagLocalizer {
    @JvmStatic
    fun localizeTag(tag: String?): String {
        // Without an application instance no lookup is done: "Shy" comes back as "Shy" and null as
        // "".
        val context = App.instance ?: return tag ?: ""
        context.resources
        // Matching is exact, including case and spaces, so "Girl next door" falls to the else
        // branch and is returned as given.
        return when (tag) {
            "Fat" -> StringResources.getString("fat")
            "Old" -> StringResources.getString("old")
            "Shy" -> StringResources.getString("shy")
            "Elegant" -> StringResources.getString("elegant")
            "Ugly" -> StringResources.getString("ugly")
            "Young" -> StringResources.getString("young")
            "Graceful" -> StringResources.getString("graceful")
            "Charming lips" -> StringResources.getString("charming_lips")
            "Girl Next Door" -> StringResources.getString("girl_next_door")
            "A Born Beauty" -> StringResources.getString("a_born_beauty")
            "Sexy Lady" -> StringResources.getString("sexy_lady")
            "Dancing Queen" -> StringResources.getString("dancing_queen")
            "Others" -> StringResources.getString("others")
            "Sweet Voice" -> StringResources.getString("sweet_voice")
            "Dim light" -> StringResources.getString("dim_light")
            "Beautiful Eyes" -> StringResources.getString("beautiful_eyes")
            "Long leg" -> StringResources.getString("long_leg")
            "Fake pics" -> StringResources.getString("fake_pics")
            "Not sexy" -> StringResources.getString("not_sexy")
            "Bad connection" -> StringResources.getString("bad_connection")
            "Communication problem" -> StringResources.getString("communication_problem")
            "Bad attitude" -> StringResources.getString("bad_attitude")
            else -> tag ?: ""
        }
    }
}
