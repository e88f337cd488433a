/*
 * Keeps the signed-in user as fastjson text, and the login token encrypted and Base64-encoded, in
 * app-private SharedPreferences named after the package. Callers reach the one shared object
 * through getInstance, and it reads DotoApp's application context when it is created.
 */
package com.taltaza.doto.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.taltaza.doto.app.DotoApp;
import com.taltaza.doto.crypto.CipherUtil;
import com.taltaza.doto.model.table.User;
import com.alibaba.fastjson.JSON;

/**
 * Stores the user and the login token in app-private preferences.
 */
public class SessionStore {

    public static final String CIPHER_KEY = "YOUR_CIPHER_KEY";
    private static final String USER_INFO = "user_info";
    private static final String DEVICE_ID = "deviceId";
    /**
     * Static but assigned in the constructor, so it is ready once the single instance exists.
     */
    private static SharedPreferences prefs;
    private static SessionStore instance = null;

    private String packageName = "";
    /**
     * Set before the constructor body runs, which uses it for the package name.
     */
    private Context context = DotoApp.getAppContext();


    SessionStore() {
        // The package name doubles as the name of the preferences file.
        this.packageName = context.getPackageName();
        this.prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }


    public static SessionStore getInstance() {
        return SessionHolder.INSTANCE;
    }


    public void saveUser(User user) {
        try {
            // commit writes synchronously; any failure, such as one during serialization, is
            // printed and the old value stays.
            prefs.edit().putString(USER_INFO, JSON.toJSONString(user)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveToken(String token) {
        // The token is stored encrypted and then Base64-encoded, so getToken must reverse both
        // steps.
        byte[] encrypt = CipherUtil.encrypt(CIPHER_KEY, token);

        // The token is stored under the DEVICE_ID key.
        prefs
                .edit()
                .putString(DEVICE_ID, Base64.encodeToString(encrypt, Base64.NO_WRAP))
                .commit();

    }


    public String getToken() {
        // Returns null when no token has been saved, and the empty string when an empty one was
        // saved.
        String token = prefs.getString(DEVICE_ID, null);
        if (!TextUtils.isEmpty(token))
            token = CipherUtil.decrypt(CIPHER_KEY, Base64.decode(token.getBytes(), Base64.NO_WRAP));

        return token;
    }

    public void clearUser() {
        try {
            // Clearing stores an empty string rather than removing the key, so getUserInfo then
            // returns "".
            prefs.edit().putString(USER_INFO, "").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getUserInfo() {
        return prefs.getString(USER_INFO, "");
    }


    public User getUser() {
        try {
            // A missing or cleared entry gives the parser an empty string; any exception while
            // parsing returns null.
            return JSON.parseObject(prefs.getString(USER_INFO, ""), User.class);
        } catch (Exception e) {
            return null;
        }
    }


}
