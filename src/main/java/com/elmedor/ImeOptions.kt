package com.elmedor

/**
 * Text input options of an input field.
 *
 * @param singleLine Whether the input is limited to a single line.
 * @param capitalization Used to configure auto-capitalization.
 * @param autoCorrect Whether auto-correct is enabled or not.
 * @param keyboardType The keyboard type to present to the user.
 * @param imeAction The action of the input method editor.
 * @param platformImeOptions Platform specific input method options.
 */
data class ImeOptions(
    val singleLine: Boolean = false,
    val capitalization: CapitalizationMode = CapitalizationMode.Default,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardKind = KeyboardKind.Default,
    val imeAction: EditorActionType = EditorActionType.Default,
    val platformImeOptions: PlatformImeConfig? = null,
) {
    /**
     * Shared instance with every field at its default. It equals ImeOptions(), and because this is
     * a data class, copy() can derive variants from it.
     */
    companion object {
        /**
         * ImeOptions instance with every option at its default value.
         */
        val Default = ImeOptions()
    }
}
