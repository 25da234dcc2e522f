/*
 * Loads one object of type T from a relative API path and keeps the last result in item. Each
 * fetchData call cancels any pending request and sends a new one carrying the session auth token.
 * It reports the outcome through a DataSourceCallback. On success the parsed object is stored
 * before the callback runs, so callers can read getItem inside it. Setters for params,
 * deserializer and nested builder affect only requests built after they are called.
 */
package prod.lemondev.gralpy.model.base;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializer;

import java.util.HashMap;
import java.util.Map;

public abstract class DataSource<T> {
    private String url;
    protected RequestQueue requestQueue;
    /**
     * Passed to the request so the response body is parsed as this class.
     */
    protected final Class<T> clazz;
    protected T item;
    protected Request request;
    private boolean isLoaded;
    private JsonDeserializer<T> jsonDeserializer;
    private Map<String, String> params;
    private NestedGsonRequest.NestedGsonBuilder nestedGsonBuilder=null;

    public DataSource(String url, RequestQueue requestQueue, final Class<T> clazz) {
        this.requestQueue = requestQueue;
        this.clazz=clazz;
        jsonDeserializer = null;
        isLoaded = false;
        setUrl(url);
    }

    public T getItem(){
        return item;
    }

    public void clearData(){
        item=null;
    }

    public void cancel() {
        if (request != null)
            request.cancel();
    }

    public void setUrl(String url) {
        // Paths are relative: the session base URL is prefixed here, so callers pass only the part
        // after it.
        this.url = SessionManager.BASE_URL + url;

    }

    public void setNestedGsonBuilder(NestedGsonRequest.NestedGsonBuilder nestedGsonBuilder){
        this.nestedGsonBuilder=nestedGsonBuilder;
    }

    public void setJsonDeserializer(JsonDeserializer<T> jsonDeserializer) {
        this.jsonDeserializer = jsonDeserializer;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean fetchData(final DataSourceCallback callback) {

        // Cancelling first means only the newest request can deliver an item; an earlier one still
        // queued is dropped.
        cancel();
        Log.d("myTag", "NEW REQUEST = " + url);
        int method = Request.Method.GET;
        // Any params map, even an empty one, switches the request to POST; null keeps GET.
        if (params != null)
            method = Request.Method.POST;

        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", SessionManager.ACCESS_TOKEN);


        request =  new NestedGsonRequest<T>(method, url,params,headers , clazz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                Log.d("myTag", "REQUEST OK");
                item = response;
                if (callback != null) callback.fetchCompleted(true, 0, 1);
                request = null;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("myTag", "REQUEST ERROR : " + error);
                // Errors without an HTTP response (networkResponse is null, such as a timeout or
                // no connection) are reported as 404.
                int statusCode=404;
                if(error.networkResponse!=null) statusCode = error.networkResponse.statusCode;
                if (callback != null) callback.fetchCompleted(false, statusCode, 0);
                request = null;
            }
        },jsonDeserializer,nestedGsonBuilder);

        if(request==null) {
            if (callback != null) callback.fetchCompleted(true, 0, 1);
        }
        else
            requestQueue.add(request);

        return true;
    }

}
