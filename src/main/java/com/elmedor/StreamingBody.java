package com.elmedor;

/**
 * Request body that streams itself to a sink, with its length and type.
 */
public interface StreamingBody
{
    long    getContentLength();
    String  getContentType();
    void    writeTo(OutputSink out);
}
