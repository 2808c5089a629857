/*
 * Zero-argument function object that logs a FIELD_CANNOT_BE_EMPTY event for the sign-up email
 * field. EmailWidget passes its shared INSTANCE to invokeOnce.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyFieldTracker extends Lambda implements Function0 {
	public static final EmptyFieldTracker INSTANCE = new EmptyFieldTracker();

	EmptyFieldTracker() {
		super(0);
	}

	@Override
	public Object invoke() {
		track();
		return Unit.INSTANCE;
	}

	public final void track() {
		AnalyticsTracker.INSTANCE.trackEventDetails("FIELD_CANNOT_BE_EMPTY", "", "signUp", "email");
	}
}
