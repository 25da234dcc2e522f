/*
 * Loads a paged list of T from a relative API path and collects the items in itemsList. fetch
 * requests the first page from the base URL and replaces the list when it arrives. fetchMore
 * requests nextUrl and appends, but is refused while another request is pending or once paging has
 * ended. With loadMore on, the next page URL comes from the finished LoadMoreGsonRequest;
 * otherwise nextUrl stays the base URL set by setUrl. Paging ends on a next URL of "null" or on an
 * empty page.
 */
package prod.lemondev.gralpy.model.base;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListDataSource<T> {
    protected String url;
    protected RequestQueue requestQueue;
    protected final Class<T[]> clazz;
    /**
     * getItemsList hands out this list itself, so callers see later appends and clears.
     */
    protected ArrayList<T> itemsList;
    protected Request request;
    private String nextUrl;
    private boolean loadMore;
    /**
     * Set by an end-of-paging signal and cleared only when a first-page response arrives.
     */
    private boolean isAllLoaded;
    private JsonDeserializer<T[]> jsonDeserializer;
    private Map<String, String> params;
    private NestedGsonRequest.NestedGsonBuilder nestedGsonBuilder = null;

    public ListDataSource(String url, RequestQueue requestQueue, final Class<T[]> clazz) {
        this.requestQueue = requestQueue;
        this.clazz = clazz;
        jsonDeserializer = null;
        params = null;
        isAllLoaded = false;
        itemsList = new ArrayList<>();
        setLoadMore(false);
        setUrl(url);
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setNestedGsonBuilder(NestedGsonRequest.NestedGsonBuilder nestedGsonBuilder) {
        this.nestedGsonBuilder = nestedGsonBuilder;
    }

    public ArrayList<T> getItemsList() {
        return itemsList;
    }

    public void setItemsList(ArrayList<T> itemsList) {
        this.itemsList = itemsList;
    }

    public T getItemAtPos(int pos) {
        return itemsList.get(pos);
    }

    public int getItemsCount() {
        return itemsList.size();
    }

    public void clearData() {
        itemsList.clear();
    }

    public void cancel() {
        if (request != null)
            request.cancel();
    }

    protected void setJsonDeserializer(JsonDeserializer<T[]> jsonDeserializer) {
        this.jsonDeserializer = jsonDeserializer;
    }

    protected void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = SessionManager.BASE_URL + url;
        // Resets nextUrl to the new base but does not clear isAllLoaded; only a first-page
        // response does that.
        nextUrl = this.url;
    }


    public void fetch(DataSourceCallback callback) {
        fetchData(url, callback, true);
    }


    /**
     * Returns false when nothing was sent: a request is pending or all pages are loaded.
     */
    public boolean fetchMore(DataSourceCallback callback) {

        // Example: with loadMore on, after page 1 returns a next URL, this sends that URL and
        // appends page 2; after a "null" next URL it returns false without sending.
        return fetchData(nextUrl, callback, false);
    }

    private boolean fetchData(final String url, final DataSourceCallback callback, final boolean isInitLoading) {
        // A first-page load is never refused: it cancels any pending request, so a refresh wins
        // over an in-flight load-more.
        if (isInitLoading) cancel();
        else {
            if (request != null || isAllLoaded) {
                Log.d("myTag", "DONT REQUEST " + request + ", isAllLoaded = " + isAllLoaded);
                return false;
            }
        }
        Log.d("myTag", "NEW REQUEST = " + this.url);
        int method = Request.Method.GET;
        if (params != null)
            method = Request.Method.POST;

        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", SessionManager.ACCESS_TOKEN);

        Response.Listener<T[]> listener = new Response.Listener<T[]>() {
            @Override
            public void onResponse(T[] response) {
                // In load-more mode the next page URL comes from the request that just finished,
                // and the literal string "null" means there is no further page. This must run
                // before request is cleared below. A first page starts paging over.
                if (isInitLoading) isAllLoaded = false;
                if (isLoadMore()) {
                    nextUrl = ((LoadMoreGsonRequest) request).getNextUrl();
                    if ("null".equals(nextUrl)) isAllLoaded = true;
                }

                Log.d("myTag", "DONE NEW REQUEST = " + url);
                // Wraps the response array without copying; addAll then copies its items into
                // itemsList.
                List<T> fetchedItems = Arrays.asList(response);

                // Old items stay visible until the new first page arrives, then are replaced in
                // one step.
                if (isInitLoading) itemsList.clear();
                itemsList.addAll(fetchedItems);

                // An empty page ends paging even if the server gave a next URL.
                if (fetchedItems.size() == 0) isAllLoaded = true;

                // callback must not be null here, because both listeners call it unguarded.
                // responseSize is the size of this page, not of the whole list.
                callback.fetchCompleted(true, 0, fetchedItems.size());
                request = null;
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("myTag", "REQUEST ERROR " + error);
                // With no HTTP response (networkResponse is null), the failure is reported as 404.
                int statusCode = 404;
                if (error.networkResponse != null) statusCode = error.networkResponse.statusCode;
                callback.fetchCompleted(false, statusCode, 0);
                request = null;
            }
        };

        // The load-more request type is not given nestedGsonBuilder; only the plain request uses
        // it.
        if (isLoadMore()) request = new LoadMoreGsonRequest<T[]>(method, url, params, headers, clazz, listener, errorListener, jsonDeserializer);

        else request = new NestedGsonRequest<T[]>(method, url, params, headers, clazz, listener, errorListener, jsonDeserializer, nestedGsonBuilder);

        if (request == null) callback.fetchCompleted(true, 0, 1);
        else requestQueue.add(request);

        return true;
    }

}
