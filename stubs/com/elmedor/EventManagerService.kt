// Stand-in for the messaging SDK's event manager (the evdedex SDK is served by no registry): holds
// the account it reports for and the consumer manager; no events server stands behind it.
package com.elmedor

import android.content.Context

class EventManagerService {
    private var consumerManager: ConsumerManager? = null
    private var accountId: String? = null
    private var host: String? = null

    fun init(context: Context, accountId: String?, host: String?) {
        this.accountId = accountId
        this.host = host
    }

    fun setConsumerManager(consumerManager: ConsumerManager?) {
        this.consumerManager = consumerManager
    }

    fun clear() {
        consumerManager = null
        accountId = null
        host = null
    }
}
