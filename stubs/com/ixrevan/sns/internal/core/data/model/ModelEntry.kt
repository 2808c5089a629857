// Stand-in for the identity-verification SDK's form model entry (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.data.model

class ModelEntry
