/*
 * Package-private subclass of Provider2 that declares no members of its own.
 */
package com.elmedor;

class ProviderSubclass extends Provider2 {}
