/*
 * Future completed by a value or by an exception; only the first completion of either kind takes
 * effect.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class Completer {

    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable th) {
        future.completeExceptionally(th);
    }
}
