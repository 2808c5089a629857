// Stand-in for the messaging SDK's choice-list pre-chat field (the SDK is served by no registry): a
// field whose input is picked from a choice list.
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

interface ChoiceListField : PreChatField {
    val choiceListId: String
    var choiceList: ChoiceList
}
