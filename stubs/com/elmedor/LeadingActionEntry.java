// Stand-in for the messaging SDK's marker of actions sorted first (the evdedex SDK is served by no
// registry); none of the action types here carries it.
package com.elmedor;

public interface LeadingActionEntry {
}
