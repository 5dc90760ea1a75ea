/*
 * Static helpers that turn strings into OkHttp request bodies. Every entry point ends in
 * Factory.create, which calls RequestBody.create with the factory's media type. The shared factory
 * uses JSON with UTF-8.
 */
package http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies the app's Retrofit services post: a JSON string becomes an
 * "application/json; charset=utf-8" body.
 */
public final class RequestBodies {

    /**
     * The charset in this media type is the encoding OkHttp uses for the string's bytes.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private RequestBodies() {
    }

    /** Makes request bodies of one media type. */
    public static class Factory {
        private final MediaType mediaType;

        public Factory(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        public RequestBody create(String content) {
            // The string is sent as it is; it is not checked to be valid JSON.
            return RequestBody.create(content, mediaType);
        }

        /**
         * A static form of create for callers that hold a factory.
         */
        public static RequestBody create(Factory factory, String content) {
            return factory.create(content);
        }
    }

    /** The same factory under the name some callers use. */
    public static final class RequestBodyFactory extends Factory {
        public RequestBodyFactory(MediaType mediaType) {
            super(mediaType);
        }
    }

    /** The JSON body factory. */
    public static final Factory factory = new Factory(JSON);

    /**
     * Both create and createBody use the shared JSON factory and give the same result.
     */
    public static RequestBody create(String json) {
        return factory.create(json);
    }

    public static RequestBody createBody(String json) {
        return factory.create(json);
    }
}
