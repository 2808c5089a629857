package com.elmedor

import androidx.compose.ui.text.AnnotatedString

/**
 * 转换后的文本结果。
 *
 * @property text 应用转换后的注解文本。
 * @property offsetMapping 用于光标和选择位置的偏移映射。
 */
internal data class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: IdentityMapping
)
