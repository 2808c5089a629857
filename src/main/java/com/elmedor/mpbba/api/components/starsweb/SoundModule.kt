/*
 * Exposes the app's sound setting to the web page as the volume property of the starsweb.sound
 * object. The value is read from Configuration when properties are built. After that, the inner
 * listener pushes a new value under the starssound event whenever the setting changes, until
 * destroy deletes the listener.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpsrv.Configuration

class SoundModule : BaseStarsWebModule() {

    private var configurationListener: ConfigurationListener = ConfigurationListener()

    companion object {

        const val volume = "volume"
        const val soundOff = 0
        const val soundOn = 100
    }

    override fun objectName() = "starsweb.sound"

    override fun destroy() {
        configurationListener.delete()
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)

        properties.putAll(mapOf(volume to getSoundProperty(Configuration.isSoundOn())))
    }

    private fun getSoundProperty(isSoundOn: Boolean): StarsWebProperties.IntProperty {
        // Maps the flag onto 100 or 0, so sound on gives IntProperty(100), which is formatted as
        // 100.
        return StarsWebProperties.IntProperty(if (isSoundOn) soundOn else soundOff)
    }

    inner class ConfigurationListener : Configuration.Listener() {
        override fun onSoundSettingUpdated(isSoundOn: Boolean) {
            updateProperty(volume, getSoundProperty(isSoundOn), "starssound")
        }
    }

}
