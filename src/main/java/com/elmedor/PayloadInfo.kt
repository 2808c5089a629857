package com.elmedor

/** A fetched payload: where its bytes are and their MIME type, if known. */
class PayloadInfo(val source: StreamHolder, val mimeType: String?)
