/*
 * Captures HashMap<String,String> as a type that Gson can read at runtime.
 */
package app.chat3;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MessageMapTypeToken extends TypeToken<HashMap<String, String>> {

}
