/*
 * Zero-argument callback that holds one EmailWidget and, when invoked, destroys that widget's
 * server check listener through EmailWidget.releaseListener.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ReleaseCheckAction extends Lambda implements Function0 {
	final EmailWidget widget;

	ReleaseCheckAction(EmailWidget widget) {
		super(0);
		this.widget = widget;
	}

	@Override
	public Object invoke() {
		release();
		return Unit.INSTANCE;
	}

	public final void release() {
		EmailWidget.releaseListener(this.widget);
	}
}
