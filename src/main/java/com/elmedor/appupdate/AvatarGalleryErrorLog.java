/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs for an avatar gallery error.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class AvatarGalleryErrorLog extends Lambda implements Function0
{
	public static final AvatarGalleryErrorLog INSTANCE = new AvatarGalleryErrorLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onAvatarGalleryError...";
	}
	
	AvatarGalleryErrorLog()
	{
		// Arity 0 matches the no-argument invoke of Function0.
		super( 0 );
	}
}
