/*
 * Immutable pair of a method value and its payload, both untyped and possibly null.
 */
package calls;

public class MethodCall {

    public final Object method;
    public final Object payload;

    public MethodCall(Object method, Object payload) {
        this.method = method;
        this.payload = payload;
    }
}
