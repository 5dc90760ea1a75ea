/*
 * Gson TypeToken capturing ConcurrentHashMap<String, String>, used to parse the primary strings
 * JSON.
 */
package app.strings;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

class PrimaryStringsType extends TypeToken<ConcurrentHashMap<String, String>> {
    public PrimaryStringsType() {
    }
}
