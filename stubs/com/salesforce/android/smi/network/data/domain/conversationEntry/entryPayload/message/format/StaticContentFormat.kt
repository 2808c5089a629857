// Stand-in for the messaging SDK's static content formats (the SDK is served by no registry): text,
// a rich link, attachments and a web view, as their JSON adapters read them.
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView

sealed interface StaticContentFormat : MessageFormat {
    override val formatType: StaticContentFormatType

    enum class StaticContentFormatType : MessageFormat.FormatType {
        Text, RichLink, Attachments, WebView;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<StaticContentFormatType> {
            override fun enumValueOfOrNull(name: String): StaticContentFormatType? = values().firstOrNull { it.name == name }
        }
    }

    class TextFormat(val text: String) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Text
    }

    class RichLinkFormat(
        val image: FileAsset.ImageAsset.RichLinkImage,
        val linkItem: LinkItem,
        val text: String? = null
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.RichLink
    }

    class AttachmentsFormat(
        val text: String? = null,
        val attachments: List<FileAsset>,
        val attachmentType: AttachmentType = AttachmentType.Unknown
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Attachments
    }

    class WebViewFormat(
        val url: String,
        val title: TitleItem.DefaultTitleItem,
        val parameters: List<SurveyParameter>,
        val templatedWebView: TemplatedWebView? = null
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.WebView
    }
}
