// Stand-in for the messaging SDK's chat message record (the evdedex SDK is served by no registry);
// called fields only.
package com.elmedor;

public class ChatMessage {
    /** The message's metadata; quickReplies holds the quick-replies JSON, empty when it has none. */
    public static class Metadata {
        public String quickReplies;
    }

    public final Metadata metadata = new Metadata();
    public long timestamp;
    public String originatorId;
    public int sequence;
}
