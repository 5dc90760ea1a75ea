/*
 * Builds a key-to-MixSource map from the "src" array of a JSON object, dropping sources of unknown
 * type.
 */
package brivenor

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SourceMap @Throws(JSONException::class)
constructor(json: JSONObject) {
    val sources = HashMap<String, MixSource>()

    init {
        // org.json throws JSONException when "src" is absent or not an array, and the constructor
        // lets it propagate.
        val jsonArray: JSONArray? = json.getJSONArray("src")
        val count = jsonArray?.length() ?: 0
        for (i in 0 until count) {
            val jsonObject = jsonArray?.getJSONObject(i)
            if (jsonObject != null) {
                val mixSource = MixSource(jsonObject)
                if (mixSource.type === MixSource.GiftItemClickCallback.UNKNOWN) {
                    continue
                }
                // With duplicate keys, the last source read wins.
                sources[mixSource.key] = mixSource
            }
        }
    }
}
