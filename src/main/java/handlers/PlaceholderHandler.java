/*
 * Empty class with no fields or methods of its own.
 */
package handlers;

public class PlaceholderHandler {
}
