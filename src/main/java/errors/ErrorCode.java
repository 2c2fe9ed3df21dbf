/*
 * Error codes passed to callbacks; the only one marks location services as off.
 */
package errors;

public enum ErrorCode {
    locationServicesDisabled
}
