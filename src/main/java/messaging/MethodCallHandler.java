/*
 * Handles one method call and reports the outcome through a MethodResult.
 */
package messaging;

import calls.MethodCall;

import channel.MethodResult;

public interface MethodCallHandler {

    void handleMessage(MethodCall call, MethodResult reply);
}
