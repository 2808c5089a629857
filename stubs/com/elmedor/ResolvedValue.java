// Stand-in for the messaging SDK type that StringResolver.resolve returns (the evdedex SDK is
// served by no registry); a marker: no member of it is called.
package com.elmedor;

public interface ResolvedValue {
}
