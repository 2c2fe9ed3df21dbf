/*
 * Decodes a buffer of UTF-8 JSON text into the matching org.json value; a null buffer gives null.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONTokener;

/** Frames that carry one JSON value as UTF-8 text. */
public final class MessageCodec {

    public static final MessageCodec INSTANCE = new MessageCodec();

    public static Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // Decoding moves the buffer's position to its limit, and JSON errors, empty input
            // included, are rethrown as IllegalArgumentException.
            return new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
