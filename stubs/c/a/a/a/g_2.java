// Stand-in for the store's result: a is the response code (0 is OK).
package c.a.a.a;

public class g_2 {
    public final int a;

    public g_2(int code) {
        a = code;
    }
}
