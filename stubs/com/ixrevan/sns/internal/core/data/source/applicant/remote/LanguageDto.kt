// Stand-in for the identity-verification SDK's video-ident language, as its server sends it (the SDK is
// served by no registry).
package com.ixrevan.sns.internal.core.data.source.applicant.remote

class LanguageDto
