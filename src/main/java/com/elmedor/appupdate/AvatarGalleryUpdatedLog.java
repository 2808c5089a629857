package com.elmedor.appupdate;

import com.elmedor.LambdaBase;

import kotlin.jvm.functions.Function0;

/**
 * Stateless log message supplier. Its text starts with a space.
 */
final class AvatarGalleryUpdatedLog extends LambdaBase implements Function0
{
	public static final AvatarGalleryUpdatedLog INSTANCE = new AvatarGalleryUpdatedLog();
	
	@Override
	public final String invoke()
	{
		return " MPSR - onAvatarGalleryUpdated...";
	}
	
	AvatarGalleryUpdatedLog()
	{
		super( 0 );
	}
}
