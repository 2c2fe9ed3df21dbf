/*
 * Sets or clears a single render listener.
 */
package render;

import io.flutter.embedding.engine.renderer.m_2;

public interface RenderListenerHost {

    void setListener(m_2 listener);

    void clearListener();
}
