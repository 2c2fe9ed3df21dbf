/*
 * Handles one raw binary frame together with a reply object.
 */
package messaging;

import binarymessages.BinaryReply;

import java.nio.ByteBuffer;

public interface MessageHandler {

    void processFrame(ByteBuffer message, BinaryReply reply);
}
