// Stand-in for the messaging SDK's base state type (the evdedex SDK is served by no registry);
// a marker: no member of it is called.
package com.elmedor;

public interface BaseState {
}
