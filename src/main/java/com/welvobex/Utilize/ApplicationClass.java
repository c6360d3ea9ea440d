/*
 * Stores the running Application in a static field when it is created and lazily builds one Volley
 * RequestQueue on it, so every screen and adapter shares that queue. getInstance returns null
 * until onCreate has run.
 */
package com.welvobex.Utilize;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's Application: holds the one Volley queue that every request goes through. */
public class ApplicationClass extends Application {
    private static ApplicationClass mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ApplicationClass getInstance() {
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * The tag groups requests, such as all "cityimage" loads, so they can be cancelled together
     * through the queue's cancelAll.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
