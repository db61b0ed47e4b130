/*
 * Loads the app's remote settings once the process starts and keeps them in static fields that the
 * screens read. onCreate first registers this object as the shared instance, then sends a request
 * to APIURL under service code 1. onTaskCompleted copies fifteen string values from the JSON
 * answer into AppID, the Banner, Intersial, flag and URL fields. Through getInstance it also hands
 * out one Volley request queue and one image loader, each made on first use. isNetworkAvailable
 * lets screens check for a connection before they send a request.
 */
package com.lanvidex.youtubeintegration;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application implements AsyncTaskCompleteListener
{

    /**
     * Holds the object given to setInstance, which is this App once onCreate has run; until then
     * getInstance returns null.
     */
    public static App instance;

//Admob App ID
    static String AppID = "";
    /**
     * Like AppID above, these settings start empty and are replaced as a group when a settings
     * answer parses. middlepage treats an empty Banner2 or Intersial2 as no ad to show.
     */
    static String Banner1 = "";
    static String Banner2 = "";
    static String Banner3 = "";
    static String Banner4 = "";
    static String Banner5 = "";
    static String Intersial1 = "";
    static String Intersial2 = "";
    /**
     * The ad screens compare these flags with the exact string "1" to decide whether an ad type is
     * enabled.
     */
    static String IFlag = "";
    static String BFlag = "";
    static String OtherFlag = "";
    static String  URL1 = "";
    static String  URL2 = "";
    static String  URL3 = "";
    static String  URL4 = "";

    /**
     * Fixed YouTube Data API search addresses with different queries and result counts (20, 20, 25
     * and 50). The fourth also sorts by rating.
     */
    static String StaticURL1 = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=20&q=+SmackDown%202018+&key=YOUR_YOUTUBE_API_KEY";
    static String StaticURL2 = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=20&q=+wweSmackDown2018+&key=YOUR_YOUTUBE_API_KEY";
    static String StaticURL3 = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=25&q=+WWESmackDown+&key=YOUR_YOUTUBE_API_KEY";
    static String StaticURL4 = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&order=rating&q=+SmackDown+&key=YOUR_YOUTUBE_API_KEY";

    public static App getInstance() {
        return instance;
    }

    /**
     * The field is static, so this call sets the instance that every getInstance caller sees.
     */
    public void setInstance(App instance) {
        this.instance = instance;

    }

    private static App mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on the application context, so the queue is not tied to any one activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // With the default sizeOf, the limit counts entries and not bytes: at most 20
                // bitmaps are kept, and the least recently used one is evicted first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    static String APIURL ="https://config-server.example/api/get_application.php?salt=123&sign=YOUR_SIGNATURE&id=4";

    /**
     * The map key under which both this class and SplashActivity pass the request address to
     * HttpRequester.
     */
    public static String URL = "url";



    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before any activity is created, because middlepage calls getInstance in a
        // field initializer.
        setInstance(this);

        Map<String, String> params = new HashMap<>();
        params.put(URL, APIURL);
        // The 1 passed here comes back as serviceCode and is the only case onTaskCompleted
        // handles.
        new HttpRequester(App.this, params, 1, true, App.this);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        switch (serviceCode) {
            case 1:
                try {
                    // All fifteen values are read into locals before any static is assigned.
                    // getString throws on a missing key, so either every field changes or none
                    // does. For example, if "URL4" is missing, the exception is thrown before
                    // AppID is assigned and all fields keep their earlier values.
                    JSONObject catObj = new JSONObject(response);
                    String strAppID = catObj.getString("AppID");
                    String strBanner1 = catObj.getString("Banner1");
                    String strBanner2 = catObj.getString("Banner2");
                    String strBanner3 = catObj.getString("Banner3");
                    String strBanner4 = catObj.getString("Banner4");
                    String strBanner5 = catObj.getString("Banner5");
                    String strIntersial1 = catObj.getString("Intersial1");
                    String strIntersial2 = catObj.getString("Intersial2");
                    String strIFlag = catObj.getString("IFlag");
                    String strBFlag = catObj.getString("BFlag");
                    String strOtherFlag = catObj.getString("OtherFlag");
                    String strURL1 = catObj.getString("URL1");
                    String strURL2 = catObj.getString("URL2");
                    String strURL3 = catObj.getString("URL3");
                    String strURL4 = catObj.getString("URL4");

                    AppID= strAppID;
                    Banner1= strBanner1;
                    Banner2= strBanner2;
                    Banner3= strBanner3;
                    Banner4= strBanner4;
                    Banner5= strBanner5;
                    Intersial1= strIntersial1;
                    Intersial2= strIntersial2;
                    IFlag= strIFlag;
                    BFlag= strBFlag;
                    OtherFlag= strOtherFlag;
                    URL1=strURL1;
                    URL2=strURL2;
                    URL3=strURL3;
                    URL4=strURL4;

                } catch (JSONException e)
                {
                    // On a malformed answer, the settings stay as they were, which is empty on the
                    // first run.
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returns true as soon as any listed network reports CONNECTED. For example, Wi-Fi
     * disconnected but mobile connected gives true. Returns false when the service or the list is
     * null, or when nothing is connected.
     */
    public static boolean isNetworkAvailable(Context activity) {
        ConnectivityManager connectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
        }
        return false;
    }

    @Override
    public void onError() {

    }
}
