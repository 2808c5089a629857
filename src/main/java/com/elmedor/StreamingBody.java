/*
 * Body contract: declared content length and type, written out to an Okio sink.
 */
package com.elmedor;

import okio.BufferedSink;

public interface StreamingBody
{
    long    getContentLength();
    String  getContentType();
    void    writeTo(BufferedSink out);
}
