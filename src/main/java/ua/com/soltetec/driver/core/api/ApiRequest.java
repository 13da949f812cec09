/*
 * Base class for API calls. A subclass fixes the URL, HTTP method, auth need and response class in
 * its constructor. It then fills headers, query params, form fields or a typed body through the
 * protected helpers, and code in the same package reads them back through the package-private
 * getters. The response class is wrapped as a ParameterizedType meaning ApiResponse<T>, cached per
 * class, so a reflective deserializer can build the envelope with typed data.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ApiRequest {
    protected enum HttpMethod {
        GET, POST, DELETE,PUT
    }

    protected enum ContentType {
        /**
         * toString returns these MIME strings, so JSON prints as application/json; charset=utf-8.
         */
        PLAIN("text/plain; charset=utf-8"),
        MEDIA_TYPE_PNG("image/png"),
        JSON("application/json; charset=utf-8")
        ;

        private String contentType;

        ContentType(String contentType) {
            this.contentType = contentType;
        }

        @NonNull
        @Override
        public String toString() {
            return contentType;
        }
    }

    private final String url;
    private final HashMap params;
    private final HashMap fields;
    private final HashMap headers;
    private HttpMethod method;
    private final boolean isAuthorized;
    /**
     * When not passed explicitly it equals method == GET: GET gives true, POST gives false.
     */
    private final boolean isQuery;
    /**
     * body and contentType stay null until setBody sets both together.
     */
    private String body;
    private ContentType contentType;
    private final Type responseType;

    /**
     * Shortest form: GET with auth required, so the chain below makes isQuery true.
     */
    public ApiRequest(String url, Class responseType) {
        this(url, HttpMethod.GET, responseType, true);
    }

    public ApiRequest(String url, HttpMethod method, Class responseType, boolean requiresAuth) {
        this(url, method, responseType, requiresAuth, method == HttpMethod.GET);
    }

    public ApiRequest(String url, HttpMethod method, Class responseType, boolean requiresAuth, boolean isQuery) {
        this.url = url;
        this.method = method;
        // responseType must be non-null, because the ConcurrentHashMap cache rejects null keys.
        this.responseType = ApiResponseType.of(responseType);
        params = new HashMap();
        headers = new HashMap();
        fields = new HashMap();
        this.isAuthorized = requiresAuth;
        this.isQuery = isQuery;
    }

    protected final void addHeader(String name, String value) {
        headers.put(name, value);
    }

    protected final void addParam(String name, String value) {
        // Null values are dropped here, while addField and addHeader store values as given.
        if (value != null) params.put(name, value);
    }

    protected final void addField(String name, String value) {
        fields.put(name, value);
    }

    /**
     * getParams and getFields return copies that callers may change freely; getHeaders, by
     * contrast, returns the live map.
     */
    final Map<String, String> getParams() {
        return new HashMap(params);
    }

    final Map<String, String> getFields() {
        return new HashMap(fields);
    }

    Type getResponseType() { return responseType; }

    public final String getUrl() {
        return this.url;
    }

    final boolean isAuthorized() {
        return isAuthorized;
    }

    final String getBody() {
        return body;
    }

    final ContentType getContentType() {
        return contentType;
    }

    protected final void setBody(String body, ContentType contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    final HashMap<String, String> getHeaders() { return headers; }

    final HttpMethod getMethod() { return method; }


    // ApiResponse<T> type for a response class, cached per class
    private static class ApiResponseType implements ParameterizedType {
        private static final ConcurrentHashMap TYPE_CACHE = new ConcurrentHashMap();
        private final Type[] typeArguments;

        private ApiResponseType(Type actualT) {
            this.typeArguments = new Type[1];
            this.typeArguments[0] = actualT;
        }

        static Type of(Type type) {
            // On a miss, two threads may each build and return their own instance; only the first
            // one stored by putIfAbsent stays cached.
            if (TYPE_CACHE.containsKey(type)) {
                return (Type) TYPE_CACHE.get(type);
            } else {
                ApiResponseType responseType = new ApiResponseType(type);
                TYPE_CACHE.putIfAbsent(type, responseType);
                return responseType;
            }
        }

        @Override
        public Type[] getActualTypeArguments() { return typeArguments;}

        @Override
        public Type getRawType() { return ApiResponse.class; }

        @Override
        public Type getOwnerType() { return null; }
    }
}
