// Stand-in for the Flutter engine's render listener type under its shrunk name; the engine is not rebuilt.
package io.flutter.embedding.engine.renderer;

public interface m_2 {
}
