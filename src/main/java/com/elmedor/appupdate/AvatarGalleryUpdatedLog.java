/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs for an avatar gallery update.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class AvatarGalleryUpdatedLog extends Lambda implements Function0
{
	public static final AvatarGalleryUpdatedLog INSTANCE = new AvatarGalleryUpdatedLog();
	
	@Override
	public final String invoke()
	{
		return " MPSR - onAvatarGalleryUpdated...";
	}
	
	AvatarGalleryUpdatedLog()
	{
		// Arity 0 matches the no-argument invoke.
		super( 0 );
	}
}
