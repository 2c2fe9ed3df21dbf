/*
 * Empty marker interface; the JSON frame test passes an anonymous instance of it.
 */
package binarymessages;

public interface BinaryHandler {
}
