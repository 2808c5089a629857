package com.elmedor

import com.elmedor.mpbba.api.Transformer

/**
 * Resolves "{i18n.KEY}" to the text that LobbyTranslations holds for KEY; a key with no text shows
 * as the key itself.
 */
class I18nTransformer : Transformer {
    override val key: String
        get() = "i18n"

    override fun transform(attribute: String): String = LobbyTranslations.translateCached(attribute).ifEmpty { attribute }
}
