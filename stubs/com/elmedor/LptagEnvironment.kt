// Stand-in for the messaging SDK's tag environment (the evdedex SDK is served by no registry);
// InfraManager only creates it.
package com.elmedor

class LptagEnvironment
