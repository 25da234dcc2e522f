/*
 * Volley request whose parse step decodes the body as UTF-8 and lets makeGsonResult cut out the
 * JSON to read. Gson then builds a clazz object, with jsonDeserializer registered for clazz when
 * one is given. Any failure in these steps, including a JSONException from the cut, becomes a
 * ParseError for the error listener. A parsed object goes to the listener on delivery. Subclasses
 * can override makeGsonResult instead of passing a NestedGsonBuilder.
 */
package prod.lemondev.gralpy.model.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that parses the reply with Gson into clazz, through jsonDeserializer when one is
 * set. A NestedGsonBuilder first picks the part of the reply that Gson reads.
 */
public class NestedGsonRequest<T> extends Request<T> {

    public interface NestedGsonBuilder {
        String makeGsonResult(String json) throws JSONException;
    }

    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final JsonDeserializer<T> jsonDeserializer;
    private final NestedGsonBuilder nestedGsonBuilder;

    public NestedGsonRequest(int method, String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz,
                             Response.Listener<T> listener, Response.ErrorListener errorListener,
                             JsonDeserializer<T> jsonDeserializer, NestedGsonBuilder nestedGsonBuilder) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.headers = headers;
        this.listener = listener;
        this.jsonDeserializer = jsonDeserializer;
        this.nestedGsonBuilder = nestedGsonBuilder;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * Gives the part of the reply that Gson parses.
     */
    protected String makeGsonResult(String json) throws JSONException {
        // With no builder the whole body is parsed; a subclass override replaces this choice
        // entirely.
        return nestedGsonBuilder == null ? json : nestedGsonBuilder.makeGsonResult(json);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded as UTF-8, whatever charset the response headers name.
            String json = makeGsonResult(new String(response.data, StandardCharsets.UTF_8));
            GsonBuilder gsonBuilder = new GsonBuilder();
            // A new Gson is built for each reply, so the deserializer applies only to this
            // request.
            if (jsonDeserializer != null) gsonBuilder.registerTypeAdapter(clazz, jsonDeserializer);
            return Response.success(gsonBuilder.create().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catches every Exception, so a Gson syntax error or a missing key ends here as a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
