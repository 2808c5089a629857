/*
 * Turns server callbacks on a static Configuration.Listener into notifications on the singleton
 * INSTANCE. Most callbacks log a warning through MfLogger with a message object whose invoke
 * builds the text. They then wrap their arguments in a Notification2 subclass and pass it to
 * INSTANCE.notify, and the deliver methods of those events cast the receiver to
 * MfConfigServiceDelegate. The resume callbacks may also start a silent login, the modded-device
 * callback reruns startup tasks, and the protocol-mismatch callback only logs.
 */
package com.elmedor.appupdate;

import com.elmedor.StartupTasks;
import com.elmedor.casinog.App;
import com.elmedor.CrashReporter;
import com.elmedor.MfLogger;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.AvatarGalleryCategory;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.VectorAvatarGalleryImage;
import com.elmedor.SoftAssert;

import org.jetbrains.annotations.NotNull;

/**
 * Pushes notifications to the MfConfigServiceDelegate when relevant
 * MPSR events are received.
 */
public final class MpsrEventNotifier extends Observable2 
{
	/**
	 * "Singleton" instance.
	 */
	public static final MpsrEventNotifier INSTANCE = new MpsrEventNotifier();
	
	/**
	 * Built once in the static block below; INSTANCE is declared above that block, so it already
	 * exists when a callback builds an event.
	 */
	@NotNull
	private static final Configuration.Listener listener;
	
	private MpsrEventNotifier() {}
	
	static
	{
		listener = new Configuration.Listener()
		{
			@Override
			public void onApplicationResume()
			{
				// Nothing happens on resume until the connection is initialised, and a paused
				// connection shows the reconnecting screen before any login attempt.
				if ( App.getInstance().isConnectionInit() ) {
					if ( App.getInstance().getConnectionState() == App.kEMfConnectionStatus_Paused ) {
						App.getInstance().showReconnectingScreen();
					}
					if ( FeatureFlag.SILENT_LOGIN.on() && App.getInstance().isStarted() ) {
						if ( MfAppStateContext.getInstance().isReadyForLogin() && !MfRAMService.getInstance().isLoggedIn() && Configuration.isConnected() ) {
							// A stored update payload blocks the silent login, and this check also
							// loads the payload, which removes one saved by another app version.
							if (!UpdatePayloadStore.hasUpdatePayload(App.getInstance().getApplicationContext())) {
								Authentication.loginSilent();
							}
						}
					}
				}
			}
			
			@Override
			public void onAvatarGalleryError( com.elmedor.mpsrv.Error error )
			{
				super.onAvatarGalleryError( error );
				
				// the trailing mask and marker let the logger fill in its default arguments
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, AvatarGalleryErrorLog.INSTANCE, 6, null );
				INSTANCE.notify( new AvatarGalleryErrorEvent( error ) );
			}
			
			@Override
			public void onAvatarGalleryUpdated( long imageId, VectorAvatarGalleryImage image, AvatarGalleryCategory category )
			{
				super.onAvatarGalleryUpdated( imageId, image, category );
				
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, AvatarGalleryUpdatedLog.INSTANCE, 6, null );
				INSTANCE.notify( new AvatarGalleryUpdatedEvent( imageId, image, category ) );
			}
			
			@Override
			public void onConnectionLost()
			{
				// Unlike the gallery and maintenance callbacks, the connection callbacks do not
				// call the superclass method.
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, ConnectionLostLog.INSTANCE, 6, null );
				INSTANCE.notify( new ConnectionLostEvent() );
			}
			
			@Override
			public void onConnectionPause()
			{
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, ConnectionPauseLog.INSTANCE, 6, null );
				INSTANCE.notify( new ConnectionPauseEvent() );
			}
			
			@Override
			public void onConnectionResume()
			{
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, ConnectionResumeLog.INSTANCE, 6, null );
				// Uses the same login gate as onApplicationResume, but it requires the app to be
				// resumed and skips the Configuration.isConnected check, and the login call comes
				// before delegates hear of the resume.
				if ( FeatureFlag.SILENT_LOGIN.on() && App.getInstance().isApplicationResumed() ) {
					if ( MfAppStateContext.getInstance().isReadyForLogin() && !MfRAMService.getInstance().isLoggedIn() ) {
						if (!UpdatePayloadStore.hasUpdatePayload(App.getContext())) {
							Authentication.loginSilent();
						}
					}
				}
				INSTANCE.notify( new ConnectionResumeEvent() );
			}
			
			@Override
			public void onCountryCodeUpdated( String countryCode, String countryId, String ipCountryCode, String ipCountryId )
			{
				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, new CountryCodeUpdatedLog(countryCode, countryId, ipCountryCode, ipCountryId), 6, null );
				// Crash reports get the same text that the log line builds.
				CrashReporter.setCustomKey( "geoCountryCode", "CountryCode: " + countryCode + "/" + countryId + " IpCountryCode: " + ipCountryCode + "/" + ipCountryId );
				// Only the first code pair reaches delegates, while the IP pair is logged and
				// reported but not forwarded.
				INSTANCE.notify( new IpCountryCodeUpdatedEvent( countryCode, countryId ) );
			}

			@Override
			public void onLobbyProtocolMismatch()
			{
				// Logged without a module and never forwarded to delegates.
				MfLogger.w( MfLogger.INSTANCE, this, null, null, null, LobbyProtocolMismatchLog.INSTANCE, 7, null );
			}

			@Override
			public void onModdedDeviceStatusUpdated()
			{
				// No log line and no event here; only the startup tasks run again.
				StartupTasks.run();
			}

			@Override
			public void onSystemMaintenance( com.elmedor.mpsrv.Error error )
			{
				super.onSystemMaintenance( error );

				MfLogger.w( MfLogger.INSTANCE, this, LogModule.MPSR, null, null, SystemMaintenanceLog.INSTANCE, 6, null );
				INSTANCE.notify( new SystemMaintenanceEvent( error ) );
			}
		};
		
		SoftAssert.checkAllNotNull( listener );
	}
}
