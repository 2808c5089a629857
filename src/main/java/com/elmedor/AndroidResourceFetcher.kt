package com.elmedor

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap

/**
 * A [PayloadFetcher] that reads an [Uri] with the scheme 'android.resource'.
 */
class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: PayloadLoaderContext,
) : PayloadFetcher {

    override suspend fun fetch(): FetchResult {
        // Resolve the package name and the resource id from the URI.
        val packageName = uri.authority
        if (packageName.isNullOrBlank()) {
            uri.throwInvalidUri()
        }
        val id = uri.pathSegments.firstOrNull()?.toIntOrNull() ?: uri.throwInvalidUri()

        // Load the resources for the given package.
        val context = options.context
        // The app's own package uses its own resources; any other package is resolved through the
        // package manager, which throws if that package is not installed.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Determine the MIME type from the file path.
        val typedValue = TypedValue()
        // resolveRefs is true, so resource references are followed to the final value.
        resources.getValue(id, typedValue, true)
        // Keeps the text from the last '/' on, e.g. "res/drawable/icon.xml" gives "/icon.xml";
        // only the extension matters for the MIME lookup.
        val file = typedValue.string.subSequence(
            startIndex = typedValue.string.lastIndexOf('/'),
            endIndex = typedValue.string.length
        ).toString()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromPath(file)

        // XML resources are loaded as drawables.
        if (mimeType == "text/xml") {
            // Use the local context when the resource belongs to this package.
            var drawable = if (packageName == context.packageName) {
                // Resources of another package need that package's Resources, so the two branches
                // load differently.
                context.loadDrawable(id)
            } else {
                context.loadXmlDrawable(resources, id)
            }

            // Rasterize the drawable if it's a vector drawable.
            val isVectorDrawable = drawable.isVectorDrawable
            // Vector drawables are rasterized to the requested size, scale and quality; the
            // returned flag still records that the source was a vector.
            if (isVectorDrawable) {
                val bitmap = DrawableRasterizer.rasterize(drawable, options.width, options.height, options.scale, options.quality)
                drawable = BitmapDrawable(context.resources, bitmap)
            }
            return DrawableFetchResult(drawable, isVectorDrawable, ShapeType.DISK)
        } else {
            // Open a stream to the file.
            val value = TypedValue()
            // openRawResource fills value, whose density goes into the cache key, so one id at
            // different densities gets separate keys.
            val source = resources.openRawResource(id, value)
                .asSource()
                .buffered()

            // Cache key of the resource source.
            val cacheKey = ResourceSourceKey(packageName, id, value.density)

            // Return the payload.
            return PayloadInfo(
                payloadSource = createPayloadSource(
                    source = source,
                    context = context,
                    cacheKey = cacheKey
                ),
                mimeType = mimeType,
                shapeType = ShapeType.DISK
            )
        }
    }

    /**
     * Returning Nothing lets this follow ?: and leaves packageName known non-null after the blank
     * check.
     */
    private fun Uri.throwInvalidUri(): Nothing {
        error("Invalid android.resource URI: $this")
    }

    companion object

    class Factory : PayloadFetcher.Factory {
        /** Return 'true' if the URI scheme is 'android.resource'. */
        private fun isAndroidResourceUri(uri: Uri): Boolean {
            return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }

        override fun create(data: Any, options: PayloadLoaderContext, loader: PayloadSession): PayloadFetcher? {
            // data is cast to Uri. Any scheme other than android.resource returns null.
            return if (isAndroidResourceUri(data as Uri)) {
                AndroidResourceFetcher(data, options)
            } else {
                null
            }
        }
    }
}
