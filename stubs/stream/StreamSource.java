package stream;

/**
 * Stand-in for the engine's stream source type, which is not part of this build.
 */
public interface StreamSource {
}
