// Stand-in for the billing client's service connection: a is its lock, c_4 the setup
// listener, b set once the client has ended the connection.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class m implements ServiceConnection {
    public final Object a = new Object();
    public c_2.SetupListener c_4;
    public boolean b;
    private final d_2 client;

    public m(d_2 client, c_2.SetupListener listener) {
        this.client = client;
        c_4 = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (b || c_4 == null) return;
            client.a = 2;
            c_4.onSetupFinished(new g_2(0));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            client.a = 0;
            if (c_4 != null) c_4.onDisconnected();
        }
    }
}
