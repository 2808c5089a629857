/*
 * Combines Compose's Modifier.Node with NodeCapability and adds no members.
 */
package com.elmedor;

abstract class ComposeNodeBase extends androidx.compose.ui.Modifier.Node implements NodeCapability {
}
