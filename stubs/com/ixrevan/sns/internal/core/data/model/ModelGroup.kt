// Stand-in for the identity-verification SDK's form model group (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.data.model

class ModelGroup {
    class ModelGroupItem
}
