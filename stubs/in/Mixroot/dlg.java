// Stand-in for outside code that no package serves: it does nothing.
package in.Mixroot;

import android.app.Activity;

public class dlg {
    public static void mods(Activity activity) {
    }
}
