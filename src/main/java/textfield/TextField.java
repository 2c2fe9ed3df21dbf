/*
 * EditText subclass built from a context alone, adding no behaviour.
 */
package textfield;

import android.content.Context;
import android.widget.EditText;

public class TextField extends EditText {

    public TextField(Context context) {
        super(context);
    }
}
