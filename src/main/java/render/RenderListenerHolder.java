/*
 * Holds one render listener; null means none is set.
 */
package render;

import io.flutter.embedding.engine.renderer.m_2;

public class RenderListenerHolder {

    public m_2 listener;
}
