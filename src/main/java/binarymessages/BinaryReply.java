/*
 * Empty marker interface for replies, passed alongside each binary frame to a handler.
 */
package binarymessages;

public interface BinaryReply {
}
