/*
 * The lobby layout is supplied as a single-element list holding the raw resource id of the default
 * layout.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class DefaultLobbyLayoutProvider extends ListProviderBase {
   public List getItems() {
      return CollectionsKt.listOf(R.raw.lobby_default_layout);
   }
}
