/*
 * Static factories around Okio: one returns a new DefaultSink, and the other two wrap a given Sink
 * or Source in BufferingSink or BufferingSource.
 */
package com.elmedor;

import okio.Sink;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;

abstract class ChannelAdapters {
    public static final Sink createChannel() {
        return new DefaultSink();
    }

    public static final BufferedSink wrapSendChannel(Sink sink) {
        return new BufferingSink(sink);
    }

    public static final BufferedSource wrapReceiveChannel(Source source) {
        return new BufferingSource(source);
    }
}
