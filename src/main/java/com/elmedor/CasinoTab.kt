package com.elmedor

/**
 * The casino feature module App adds when the casino is visible. It resolves no actions of its own
 * and adds no layouts or stylesheets, so the defaults of [JsonNodeParser] apply.
 */
class CasinoTab : JsonNodeParser()
