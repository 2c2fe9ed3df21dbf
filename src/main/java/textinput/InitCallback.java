/*
 * Empty marker interface for the callbacks kept in the init registry.
 */
package textinput;

public interface InitCallback {
}
