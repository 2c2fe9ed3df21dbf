package textinput;

import initialization.InitRegistry;

import textfield.TextField;

public class InitAwareWatcher {

    public boolean enabled = true;
    public InitCallback initCallback;
    public final TextField target;

    public InitAwareWatcher(TextField target) {
        this.target = target;
    }

    /** Once loading has finished, sets the target's text again so that its watchers see it. */
    public static void refresh(TextField target, int loadState) {
        if (loadState == InitRegistry.LOAD_STATE_LOADED) {
            // Setting the same text again makes the field's TextWatchers run over the current
            // content.
            target.setText(target.getText());
        }
    }
}
