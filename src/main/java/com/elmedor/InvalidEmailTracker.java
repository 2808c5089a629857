/*
 * Zero-argument function object that logs an INVALID_EMAIL event for the sign-up email field.
 * EmailWidget passes its shared INSTANCE to invokeOnce.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class InvalidEmailTracker extends Lambda implements Function0 {
	public static final InvalidEmailTracker INSTANCE = new InvalidEmailTracker();

	InvalidEmailTracker() {
		super(0);
	}

	@Override
	public Object invoke() {
		track();
		return Unit.INSTANCE;
	}

	public final void track() {
		AnalyticsTracker.INSTANCE.trackEventDetails("INVALID_EMAIL", "", "signUp", "email");
	}
}
