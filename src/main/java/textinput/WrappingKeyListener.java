/*
 * KeyListener decorator: each of its five methods returns or performs exactly what the wrapped
 * listener does with the same arguments, so a subclass can override single methods and keep the
 * rest.
 */
package textinput;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/** Hands every call on to the wrapped listener. */
public class WrappingKeyListener implements KeyListener {

    /**
     * Must be non-null, since every method dereferences it.
     */
    public final KeyListener keyListener;

    public WrappingKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public int getInputType() {
        return keyListener.getInputType();
    }

    /**
     * Returns whether the wrapped listener handled the key.
     */
    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return keyListener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return keyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return keyListener.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        keyListener.clearMetaKeyState(view, content, states);
    }
}
