// Stand-in for the billing library's logger: writes to the Android log.
package c.b.b.b.f.g;

import android.util.Log;

public class a_2 {
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
