/*
 * Robolectric tests for TaggedDelegate as a wrapper around a TextField and its channel support:
 * how it filters key listeners, what its enabled flag does to the field's InitAwareWatcher and to
 * InitRegistry, how it answers "Localization.getStringResource", and how permission error codes
 * become replies. Replies records each answer as one line, so a whole call sequence is checked
 * with a single list comparison.
 */
package app.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;

import calls.MethodCall;

import channel.MethodResult;
import channel.TextFieldSupport;

import initialization.InitRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.TextField;

import textinput.InitAwareWatcher;
import textinput.InitCallback;
import textinput.WrappingKeyListener;

@RunWith(RobolectricTestRunner.class)
public class TextFieldJobsTest {

    /**
     * The field's context reports the package name "android" in place of the test application's.
     */
    private final TextField field = new TextField(new ContextWrapper(RuntimeEnvironment.getApplication()) {
        @Override
        public String getPackageName() {
            return "android";
        }
    });

    /** Records each reply as one line. */
    private static class Replies implements MethodResult {
        /**
         * One entry per reply, in call order: the result text, the error code alone, or
         * "notImplemented".
         */
        final List<String> lines = new ArrayList<>();

        public void success(Object result) {
            lines.add("success " + result);
        }

        public void error(String code, String message, Object details) {
            lines.add("error " + code);
        }

        public void notImplemented() {
            lines.add("notImplemented");
        }
    }

    @Test
    public void filterKeyListenerWrapsPlainListenersOnly() {
        TaggedDelegate delegate = new TaggedDelegate(field);
        KeyListener plain = TextKeyListener.getInstance();
        // A plain TextKeyListener comes back wrapped with its input type unchanged and still
        // edits: DEL with the cursor after "ab" leaves "a".
        KeyListener wrapped = delegate.filterKeyListener(plain);
        assertTrue(wrapped instanceof WrappingKeyListener);
        assertEquals(plain.getInputType(), wrapped.getInputType());
        field.setText("ab");
        field.setSelection(2);
        wrapped.onKeyDown(field, field.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("a", field.getText().toString());

        // A DigitsKeyListener, an already wrapped listener and null each come back exactly as
        // passed in.
        KeyListener digits = DigitsKeyListener.getInstance("0123");
        assertSame(digits, delegate.filterKeyListener(digits));
        assertSame(wrapped, delegate.filterKeyListener(wrapped));
        assertNull(delegate.filterKeyListener(null));
    }

    @Test
    public void enabledFlagUnregistersAndRefreshes() {
        TaggedDelegate delegate = new TaggedDelegate(field);
        // Reaches the watcher owned by the delegate's TextFieldSupport, gives it a callback
        // registered with InitRegistry, and marks the registry loaded.
        InitAwareWatcher watcher = ((TextFieldSupport) delegate.delegate).inputHelper.watcher;
        InitCallback callback = new InitCallback() { };
        watcher.initCallback = callback;
        InitRegistry.get().callbacks.add(callback);
        InitRegistry.get().loadState = InitRegistry.LOAD_STATE_LOADED;
        List<String> seen = new ArrayList<>();
        // The text is set before the listener is added, so only changes caused by the flag reach
        // seen.
        field.setText("hi");
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });

        // True then false disables the watcher and drops its callback from the registry with no
        // text change; true again re-enables it and reports the unchanged "hi" once.
        delegate.setEnabledFlag(true);
        delegate.setEnabledFlag(false);
        assertFalse(watcher.enabled);
        assertFalse(InitRegistry.get().callbacks.contains(callback));
        assertTrue(seen.isEmpty());
        delegate.setEnabledFlag(true);
        assertTrue(watcher.enabled);
        assertEquals(List.of("hi"), seen);
    }

    @Test
    public void localizationCallRepliesTheFieldsString() throws Exception {
        // Built from 27 and a MethodCall carrying the field's support, the handler replies in
        // order: "Cancel", "Annuler" for locale "fr", success null for an unknown key, error code
        // "error" with no key, and notImplemented for another method.
        TaggedDelegate handler = new TaggedDelegate(27, new MethodCall(null, new TextFieldSupport(field)));
        Replies replies = new Replies();
        String method = "Localization.getStringResource";
        handler.handleMessage(new MethodCall(method, new JSONObject("{\"key\": \"cancel\"}")), replies);
        handler.handleMessage(new MethodCall(method, new JSONObject("{\"key\": \"cancel\", \"locale\": \"fr\"}")), replies);
        handler.handleMessage(new MethodCall(method, new JSONObject("{\"key\": \"no_such_string\"}")), replies);
        handler.handleMessage(new MethodCall(method, new JSONObject("{}")), replies);
        handler.handleMessage(new MethodCall("Other.call", null), replies);
        assertEquals(List.of("success Cancel", "success Annuler", "success null", "error error", "notImplemented"),
                replies.lines);

        // Built from 28 and a placeholder handler, or from 27 without field support, the handler
        // sends no reply, so the count stays at five.
        new TaggedDelegate(28, new handlers.PlaceholderHandler()).handleMessage(new MethodCall(method, null), replies);
        new TaggedDelegate(27, new MethodCall(null, null)).handleMessage(new MethodCall(method, null), replies);
        assertEquals(5, replies.lines.size());
    }

    @Test
    public void permissionRepliesByCode() {
        Replies replies = new Replies();
        // null gives success true, the denied code success false, the pending code an error with
        // that same code, and any other string the generic error code.
        TaggedDelegate delegate = new TaggedDelegate(5, replies);
        delegate.replyPermissionError(null);
        delegate.replyPermissionError("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
        delegate.replyPermissionError("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING");
        delegate.replyPermissionError("other");
        assertEquals(List.of("success true", "success false", "error MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "error MOBILE_SCANNER_GENERIC_ERROR"), replies.lines);
    }
}
