/*
 * Loads a JSON object that maps string IDs to text into static maps, then answers lookups from
 * them. loadStrings parses the file at stringsPath into strings. Only when stringsPath differs
 * from defaultPath does it also parse defaultPath into fallbackStrings. getString reads strings
 * first and fallbackStrings second. Both paths are static and shared, so they must be set before
 * loadStrings runs.
 */
package app.strings;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import app.common.AppContextHolder;

import app.assets.AssetReader;
import app.json.GsonHolder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StringsLoader {
    /**
     * Starts equal to defaultPath, so by default no fallback map is loaded.
     */
    public static String stringsPath = "lorsavio/strings/strings.json";
    public static String defaultPath = "lorsavio/strings/strings.json";
    public static ConcurrentHashMap<String, String> strings;
    public static ConcurrentHashMap<String, String> fallbackStrings;

    /**
     * INSTANCE is built on first access to Holder, through JVM class initialization.
     */
    public static final class Holder {
        public static final StringsLoader INSTANCE = new StringsLoader();
    }

    // The loader argument is not used; the loaded maps are static.
    public static void loadStrings(StringsLoader loader, ValueCallback<Boolean> callback) {
        boolean success = false;
        try {
            // Paths starting with "lorsavio" are read from app assets; any other path is read from
            // the filesystem.
            String stringsFileContents = stringsPath.startsWith("lorsavio") ? AssetReader.read(AppContextHolder.context, stringsPath, StandardCharsets.UTF_8) : readFile(stringsPath);
            Gson gson = GsonHolder.gson;
            // putAll merges into the existing map, so keys from an earlier load stay unless
            // overwritten.
            strings.putAll((Map) gson.fromJson(stringsFileContents, new PrimaryStringsType().getType()));
            // Set before the fallback load, so a failure reading the default file still reports
            // true.
            success = true;
            if (!stringsPath.equals(defaultPath)) {
                String defaultStringsContents = defaultPath.startsWith("lorsavio") ? AssetReader.read(AppContextHolder.context, defaultPath, StandardCharsets.UTF_8) : readFile(defaultPath);
                fallbackStrings.putAll((Map) gson.fromJson(defaultStringsContents, new FallbackStringsType().getType()));
            }
        } catch (Exception ignored) {
        }
        if (callback != null) {
            callback.onReceiveValue(Boolean.valueOf(success));
        }
    }

    public static String getString(String id) {
        String val = "";
        if (strings != null && strings.containsKey(id)) {
            val = strings.get(id);
        }
        // A null or empty primary value also falls through. For example, "title" mapped to "" in
        // strings and "Home" in fallbackStrings yields "Home". An ID in neither map yields "".
        if ((val == null || val.isEmpty()) && fallbackStrings != null && fallbackStrings.containsKey(id)) {
            val = fallbackStrings.get(id);
        }
        return val;
    }

    /**
     * Reads the file in 2048-char chunks using the platform default charset. On an I/O failure it
     * prints the trace and returns what was read so far, possibly "".
     */
    public static String readFile(String filepath) {
        StringBuffer strBuffer = new StringBuffer();
        char[] buffer = new char[2048];
        BufferedReader inputStream = null;
        try {
            inputStream = new BufferedReader(new FileReader(filepath));
            while (true) {
                int byteRead = inputStream.read(buffer);
                if (byteRead == -1) {
                    break;
                }
                strBuffer.append(buffer, 0, byteRead);
            }
            inputStream.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
        }
        return strBuffer.toString();
    }
}
