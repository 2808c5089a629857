/*
 * Shows a circular avatar. When attached, it loads the default image URL and creates a listener
 * that loads the URL for the new image id on each avatar-updated event. Loads go through the app's
 * Picasso request builder only when the user is logged in and the URL is valid. Otherwise the
 * bundled placeholder is loaded, still circle-cropped. Detaching drops the listener reference.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatImageView
import com.elmedor.CircleTransform
import com.elmedor.R
import com.elmedor.EventListener
import com.elmedor.ResourceUtils
import com.elmedor.appupdate.MfRAMService
import com.squareup.picasso.Picasso

/**
 * Extension of image view intended for loading user avatar.
 */
class AvatarImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var imageUpdateListener: EventListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set the default image
        loadAvatar(MfRAMService.getInstance().getImageIdUrl("default"))

        // Set the update listener
        imageUpdateListener = object : EventListener() {

            override fun onEventPlayerAvatarImageUpdated(rumId: Long, imageId: Long) {
                // Fetch new url
                MfRAMService.getInstance().getImageUrlByImageId(imageId)
                    .apply {
                        loadAvatar(this)
                    }
            }
        }
    }

    override fun onDetachedFromWindow() {
        imageUpdateListener = null
        super.onDetachedFromWindow()
    }

    private fun loadAvatar(url: String?) {

        // URLUtil.isValidUrl returns false for null, so the branch below always receives a
        // non-null url.
        if (MfRAMService.getInstance().isLoggedIn && URLUtil.isValidUrl(url)) {
            ResourceUtils.buildPicassoRequest(url.orEmpty())

                // Apply a circle transform
                .transform(CircleTransform())

                .placeholder(R.drawable.avatar_placeholder)

                .into(this, ResourceUtils.createErrorCallback(url))

        } else {
            // The placeholder path loads a bundled drawable and passes no error callback.
            Picasso.get()

                // Show place-holder content
                .load(R.drawable.avatar_placeholder)

                // Apply a circle transform
                .transform(CircleTransform())

                .placeholder(R.drawable.avatar_placeholder)

                .into(this, null)
        }
    }
}
