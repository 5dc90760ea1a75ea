// Stand-in for the app's own backend server (its Retrofit endpoints), which can't be had here.
// An OkHttp MockWebServer on this machine answers each POST/GET path from the data file
// stubs/standin/server-data.json; start() points the app's host setting ("meet.host") at it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends Dispatcher {

    /** The system property that names the data file; else meet.root/stubs/standin/server-data.json. */
    public static final String DATA_PROPERTY = "meet.server.data";
    /** The app's host setting, read by RetrofitProvider.resolveHost. */
    public static final String HOST_PROPERTY = "meet.host";

    private final JsonObject routes;
    private final JsonElement fallback;
    private final MockWebServer server = new MockWebServer();

    public StandInServer(JsonObject data) {
        JsonObject r = data.getAsJsonObject("routes");
        routes = r != null ? r : new JsonObject();
        fallback = data.has("default") ? data.get("default") : null;
    }

    /** Loads the data file, starts the server and sets the host setting to its URL. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer(loadData());
        standIn.server.setDispatcher(standIn);
        standIn.server.start();
        System.setProperty(HOST_PROPERTY, standIn.url());
        return standIn;
    }

    public static JsonObject loadData() throws IOException {
        String named = System.getProperty(DATA_PROPERTY);
        Path path;
        if (named != null) {
            path = Paths.get(named);
        } else {
            String root = System.getProperty("meet.root", ".");
            path = Paths.get(root, "stubs", "standin", "server-data.json");
            if (!Files.exists(path)) {
                path = Paths.get(root).toAbsolutePath().getParent().resolve("stubs/standin/server-data.json");
            }
        }
        try (InputStream in = Files.newInputStream(path);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The base URL the app's services are to use, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    public MockWebServer getServer() {
        return server;
    }

    public void shutdown() throws IOException {
        server.shutdown();
        if (url().equals(System.getProperty(HOST_PROPERTY))) {
            System.clearProperty(HOST_PROPERTY);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() != null ? request.getRequestUrl().encodedPath() : "/";
        JsonElement answer = find(request.getMethod(), path);
        if (answer == null) {
            return new MockResponse().setResponseCode(404)
                    .setHeader("Content-Type", "application/json")
                    .setBody("{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}");
        }
        String body = answer.toString().replace("\"$now\"", String.valueOf(System.currentTimeMillis()));
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }

    /** The answer for "METHOD /path" or "/path" (leading slash optional in the data), else the default. */
    private JsonElement find(String method, String path) {
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        String[] keys = {method + " /" + trimmed, method + " " + trimmed, "/" + trimmed, trimmed};
        for (String key : keys) {
            if (routes.has(key)) {
                return routes.get(key);
            }
        }
        return fallback;
    }
}
