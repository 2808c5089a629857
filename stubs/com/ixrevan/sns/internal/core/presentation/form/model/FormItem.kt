// Stand-in for the identity-verification SDK's form item (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.presentation.form.model

interface FormItem
