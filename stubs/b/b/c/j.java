// Stand-in for AppCompat's activity under its shrunk name b.b.c.j: a plain Activity whose
// field o does the default back action (closes the screen).
package b.b.c;

import android.app.Activity;

public class j extends Activity {
    public final BackAction o = new BackAction();

    public class BackAction {
        public void a() {
            finish();
        }
    }
}
