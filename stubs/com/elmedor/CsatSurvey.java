// Stand-in for the messaging SDK's dialog record (the evdedex SDK is served by no registry). Only
// EntryStore is in the build among its users, and it calls no member yet; the repositories and
// dialog classes that read its fields stay out of the build.
package com.elmedor;

public class CsatSurvey {
}
