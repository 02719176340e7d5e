// Stand-in for the store's acknowledge parameters: a holds the purchase token.
package c.a.a.a;

public class a_2 {
    public String a;
}
