/*
 * Thin wrapper over a private SharedPreferences file that reads and writes boolean values. The
 * file name is the package name, an underscore and the given name. For example, the name "user"
 * gives "<package>_user".
 */
package app.mvp;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldelia.moonochina.MyApplication;

public class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(String name) {
        // Requires MyApplication.instance to be set before any store is constructed.
        Context application = MyApplication.instance.getApplicationContext();
        prefs = application.getSharedPreferences(application.getPackageName() + "_" + name, Context.MODE_PRIVATE);
    }


    public boolean getBoolean(String key, boolean ifTrue) {
        return prefs.getBoolean(key, ifTrue);
    }


    public void putBoolean(String key, boolean value) {
        // apply commits to memory at once and writes to disk asynchronously, so a read right after
        // sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

}
