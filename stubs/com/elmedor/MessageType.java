// Stand-in for the messaging SDK's message kinds (the evdedex SDK is served by no registry);
// called constants only.
package com.elmedor;

public enum MessageType {
    FORM_SUBMISSION
}
