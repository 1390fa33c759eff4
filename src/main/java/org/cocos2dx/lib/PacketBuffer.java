/*
 * Holds one packet's timestamp, duration, sequence number and payload, plus optional source and
 * sink links; reset clears everything except those links.
 */
package org.cocos2dx.lib;

import stream.StreamSink;
import stream.StreamSource;

class PacketBuffer {
    StreamSource source = null;
    StreamSink sink = null;
    long timestampUs;
    long durationUs;
    long sequence;
    byte[] payload;

    PacketBuffer() {
        reset();
    }

    void reset() {
        timestampUs = 0L;
        durationUs = 0L;
        sequence = 0L;
        payload = null;
    }
}
