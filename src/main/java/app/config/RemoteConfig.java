/*
 * Values are read through getData, which loads the saved copy from prefs once, on first use.
 * fetchConfig asks the server and passes a non-empty answer to update, which replaces data and
 * saves it. getData and update are synchronized and data is volatile, so readers on other threads
 * see the latest configuration. Every typed getter goes through value, which turns a missing key,
 * a JSON null or a missing configuration into null, so each getter falls back to its default.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrito.meet.network.BaseResponse;

import app.common.AppContextHolder;
import app.dispatch.ServiceFactory;
import app.network2.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import prefs.Prefs;

/**
 * Settings the server hands out (keys, feature switches, sample rates): a JSON object with a
 * "version". The last one fetched is kept in prefs, so the values are there from the next start
 * on even before the fetch at launch comes back.
 */
public final class RemoteConfig {

    private static final String PREFS = "SUGAR_Setting";
    private static final String KEY = "remote_config";
    private static final String HOST = "https://app.host.example";

    public static final RemoteConfig instance = new RemoteConfig();

    public static final class Holder {
        public static final RemoteConfig INSTANCE = RemoteConfig.instance;
        public static final RemoteConfig instance = RemoteConfig.instance;
    }

    /** Reads int settings the way most callers do: default first, then key. */
    public static final class IntValues {
        public static int getInt(int defaultValue, String key) {
            return RemoteConfig.instance.getInt(defaultValue, key);
        }
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    /** One fetched configuration. */
    public static final class Data {
        public final String version;
        public final JsonObject values;

        Data(JsonObject values) {
            this.values = values;
            JsonElement v = values.get("version");
            // version is null when the object has no "version" or it is JSON null.
            this.version = v == null || v.isJsonNull() ? null : v.getAsString();
        }
    }

    private volatile Data data;
    private boolean loaded;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public static RemoteConfig instance() {
        return instance;
    }

    /** The configuration in use; null until one has been fetched or read back from prefs. */
    public synchronized Data getData() {
        if (!loaded) {
            // Set before parsing so a saved copy that fails to parse is tried only once and not on
            // every call.
            loaded = true;
            String saved = Prefs.getString(AppContextHolder.context, PREFS, KEY, "");
            if (!TextUtils.isEmpty(saved)) {
                try {
                    data = new Data(JsonParser.parseString(saved).getAsJsonObject());
                } catch (RuntimeException ignored) {
                    // a damaged copy counts as none
                }
            }
        }
        return data;
    }

    private JsonElement value(String key) {
        Data d = getData();
        if (d == null || key == null) {
            return null;
        }
        JsonElement e = d.values.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String getString(String key, String defaultValue) {
        JsonElement e = value(key);
        if (e == null) {
            return defaultValue;
        }
        // Strings, numbers and booleans come back as their text; an object or array comes back as
        // its JSON text.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int getInt(int defaultValue, String key) {
        JsonElement e = value(key);
        try {
            // A string holding a number, such as "12", reads as 12. Text such as "abc", or an
            // object, throws and gives defaultValue.
            return e == null ? defaultValue : e.getAsInt();
        } catch (RuntimeException notANumber) {
            return defaultValue;
        }
    }

    /** 0 when the key is absent or not a number. */
    public float getFloat(String key) {
        JsonElement e = value(key);
        try {
            return e == null ? 0f : e.getAsFloat();
        } catch (RuntimeException notANumber) {
            return 0f;
        }
    }

    /** The object under [key]; null when absent or not an object. */
    public JsonObject getJsonObject(String key) {
        JsonElement e = value(key);
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        // A string holding JSON object text, such as "{"a":1}", is parsed into that object. Any
        // other string gives null.
        if (e.isJsonPrimitive()) {
            try {
                JsonElement parsed = JsonParser.parseString(e.getAsString());
                return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                return null;
            }
        }
        return null;
    }

    /**
     * Asks the server for the configuration, telling it the [version] held now; a newer one
     * replaces the current and is kept. The callback runs on the main thread.
     */
    public void fetchConfig(String version, ResultCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("version", version);
        ApiService api = ServiceFactory.create(HOST, "HOST", HOST, ApiService.class);
        api.patchMsgAverageMap(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response or any code other than 0 counts as failure, and the stored
                    // configuration is kept.
                    if (response == null || response.getCode() != 0) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                        return;
                    }
                    JsonObject values = response.getData();
                    // An empty or absent data object still counts as success but leaves the
                    // configuration unchanged.
                    if (values != null && values.size() > 0) {
                        update(values);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onFailure();
                    }
                });
    }

    /** Makes [values] the configuration in use and keeps it. */
    public synchronized void update(JsonObject values) {
        data = new Data(values);
        // Marking loaded stops a later first getData from replacing these values with the older
        // saved copy.
        loaded = true;
        // Saved as JSON text, which getData parses back on the next start.
        Prefs.putString(AppContextHolder.context, PREFS, KEY, values.toString());
    }
}
