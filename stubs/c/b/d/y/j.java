// Stand-in for the remote settings client. No server is here: it holds only the values that a
// test's own call puts in values, and a fetch completes at once.
package c.b.d.y;

import java.util.HashMap;
import java.util.Map;

public class j {
    public static final Map<String, String> values = new HashMap<>();
    private static final j instance = new j();

    public interface OnCompleteListener {
        void a(Task task);
    }

    public static class Task {
        public void b(OnCompleteListener listener) {
            listener.a(this);
        }
    }

    public static j c() {
        return instance;
    }

    /** Fetches and activates the remote values. */
    public Task a() {
        return new Task();
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    public long getLong(String key) {
        return Long.parseLong(values.get(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }
}
