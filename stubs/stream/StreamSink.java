package stream;

/**
 * Stand-in for the engine's stream sink type, which is not part of this build.
 */
public interface StreamSink {
}
