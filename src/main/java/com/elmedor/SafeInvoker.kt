package com.elmedor

abstract class SafeInvoker {
    companion object {
        private suspend fun invokeAll(list: List<InvocationEntry>, scope: CoroutineScope2) {
            // gather the actions of the entries that accept the current state
            val actions = ArrayList<suspend () -> Unit>()
            // Entries are checked in list order. Each accepted entry moves the state on for the
            // next check, and the final state is handed back to withState. Actions only run after
            // it returns.
            scope.withState { state ->
                var current = state
                for (entry in list) {
                    if (entry.accepts(current)) {
                        actions.add { entry.perform() }
                        current = entry.next()
                    }
                }
                current
            }

            // invoke all actions, collecting failures so that every action still runs
            var failure: Throwable? = null
            // A failing action does not stop later ones from running.
            actions.forEach { action ->
                runCatching { action() }.onFailure {
                    failure
                        ?.let { previousFailure ->
                            ExceptionUtils.addSuppressed(previousFailure, it)
                        }
                        ?: run {
                            failure = it
                        }
                }
            }

            // rethrow the first failure, with the later ones added as suppressed
            if (failure != null) {
                throw failure!!
            }
        }

        fun createInvoker(list: List<InvocationEntry>): suspend (CoroutineScope2) -> Unit = { scope ->
            invokeAll(list, scope)
        }
    }
}
