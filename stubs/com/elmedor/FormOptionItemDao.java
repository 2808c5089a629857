// Stand-in for the messaging SDK's DAO of its form option item rows (the SDK is served by no registry):
// insert, insert many and update, as every DAO of its database offers.
package com.elmedor;

public abstract class FormOptionItemDao extends DelayedProcessor {
}
