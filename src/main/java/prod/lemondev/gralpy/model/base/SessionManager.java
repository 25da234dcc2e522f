/*
 * Holds session-wide state in static fields: the auth token sent by data sources, the base URLs,
 * and the shared preferences that persist the token. One instance, created by getInstance, owns
 * the Volley request queue and the image loader. The static login methods use sharedPreferences,
 * which is set only by that constructor, so getInstance must run first.
 */
package prod.lemondev.gralpy.model.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.facebook.login.LoginManager;
import com.twitter.sdk.android.Twitter;

public class SessionManager {

    public static String ACCESS_TOKEN = "";
    public static String BASE_URL = "https://app.service.example/api/";
    public static String BASE_PHOTO_URL = "https://app.service.example";
    public static String PUSH_DEVICE_TOKEN = "";
    public static SharedPreferences sharedPreferences;
    public static SessionManager instance=null;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static SessionManager getInstance(Context context){
        if(instance==null) instance=new SessionManager(context);
        return instance;
    }

    private SessionManager(Context context) {
        sharedPreferences = context.getSharedPreferences("GralpySharedPreferences", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // The image loader sends its image requests through the same queue as the data requests.
        imageLoader=new ImageLoader(requestQueue,new LruBitmapCache(LruBitmapCache.getCacheSize(context)));
    }

    public static void logIn(String accessToken) {
        ACCESS_TOKEN = accessToken;
        sharedPreferences.edit().putString("ACCESS_TOKEN", ACCESS_TOKEN).commit();
    }

    public static boolean isLoggedIn() {
        // Reloads the token from preferences and overwrites ACCESS_TOKEN; when none is stored it
        // becomes null and the result is false.
        ACCESS_TOKEN = sharedPreferences.getString("ACCESS_TOKEN", null);
        return ACCESS_TOKEN != null;
    }

    public static void logOut() {
        ACCESS_TOKEN = null;
        sharedPreferences.edit().remove("ACCESS_TOKEN").commit();
        LoginManager.getInstance().logOut();
        Twitter.logOut();
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
