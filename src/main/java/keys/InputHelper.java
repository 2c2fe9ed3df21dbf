/*
 * Creates and holds the watcher for one text field.
 */
package keys;

import textfield.TextField;

import textinput.InitAwareWatcher;

public class InputHelper {

    public final InitAwareWatcher watcher;

    public InputHelper(TextField textField) {
        watcher = new InitAwareWatcher(textField);
    }
}
