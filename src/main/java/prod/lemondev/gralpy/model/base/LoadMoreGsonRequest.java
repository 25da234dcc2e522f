package prod.lemondev.gralpy.model.base;

import com.android.volley.Response;
import com.google.gson.JsonDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One page of a paged list: {"next": url or null, "results": [...]}. Gson reads "results", and
 * getNextUrl gives "next", the text "null" on the last page.
 */
public class LoadMoreGsonRequest<T> extends NestedGsonRequest<T> {
    private String nextUrl;

    public LoadMoreGsonRequest(int method, String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz,
                               Response.Listener<T> listener, Response.ErrorListener errorListener, JsonDeserializer<T> jsonDeserializer) {
        super(method, url, params, headers, clazz, listener, errorListener, jsonDeserializer, null);
    }

    @Override
    protected String makeGsonResult(String json) throws JSONException {
        JSONObject page = new JSONObject(json);
        nextUrl = page.getString("next");
        return page.getJSONArray("results").toString();
    }

    public String getNextUrl() {
        return nextUrl;
    }
}
