// Stand-in for the messaging SDK's attachment event payload (the SDK is served by no registry): the
// app only passes it on.
package com.elmedor;

public final class ChatAttachment {
}
