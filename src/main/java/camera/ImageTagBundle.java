/*
 * Empty tag holder with one shared default instance, compared by identity in tests.
 */
package camera;

public class ImageTagBundle {

    public static final ImageTagBundle DEFAULT = new ImageTagBundle();
}
