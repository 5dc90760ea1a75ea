/*
 * Gson TypeToken capturing ConcurrentHashMap<String, String>, used to parse the fallback strings
 * JSON.
 */
package app.strings;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

class FallbackStringsType extends TypeToken<ConcurrentHashMap<String, String>> {
    public FallbackStringsType() {
    }
}
