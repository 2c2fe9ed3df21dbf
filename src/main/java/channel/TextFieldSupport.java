/*
 * Gives a text field access to its app's string resources, optionally in another locale, and owns
 * the input helper built over the same field.
 */
package channel;

import android.content.Context;
import android.content.res.Configuration;

import keys.InputHelper;

import textfield.TextField;

import java.util.Locale;

public class TextFieldSupport {

    public final TextField textField;
    public final InputHelper inputHelper;

    public TextFieldSupport(TextField textField) {
        this.textField = textField;
        this.inputHelper = new InputHelper(textField);
    }

    /** The string resource of that name in the field's own package, in the given locale if any. */
    public String getStringResource(String key, String locale) {
        Context context = textField.getContext();
        // Looks the name up at run time; 0 means no string of that name exists, so null is
        // returned.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        if (locale != null) {
            // Copies the current configuration so that switching locale, for example to a tag like
            // fr-CA, affects only the new context and not the field's own.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(locale));
            context = context.createConfigurationContext(config);
        }
        return context.getString(id);
    }
}
