/*
 * Holds a future that the first setResult call completes; later calls are ignored.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public class CompletionSource {

    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void setResult(Object result) {
        future.complete(result);
    }
}
