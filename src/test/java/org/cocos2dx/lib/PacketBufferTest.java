/*
 * Checks that reset zeroes the timing and sequence fields and drops the payload, while the
 * attached source and sink stay in place.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import stream.StreamSink;
import stream.StreamSource;

public class PacketBufferTest {
    @Test
    public void resetClearsTimingSequenceAndPayloadButKeepsStream() {
        PacketBuffer buffer = new PacketBuffer();
        StreamSource source = new StreamSource() { };
        StreamSink sink = new StreamSink() { };
        buffer.source = source;
        buffer.sink = sink;
        buffer.timestampUs = 5;
        buffer.durationUs = 6;
        buffer.sequence = 7;
        buffer.payload = new byte[]{1};

        buffer.reset();

        assertEquals(0, buffer.timestampUs);
        assertEquals(0, buffer.durationUs);
        assertEquals(0, buffer.sequence);
        assertNull(buffer.payload);
        // assertSame rather than equality: reset must keep the very same source and sink objects
        // and not swap in new ones.
        assertSame(source, buffer.source);
        assertSame(sink, buffer.sink);
    }
}
