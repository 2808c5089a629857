/*
 * Read-only view of a recorded location track that forwards first and latest timestamps and last
 * location to a delegate. Its builder likewise forwards duration and file size limits to a
 * delegate builder and rejects negative values. Subclasses provide the concrete delegate and
 * builder.
 */
package com.elmedor;

import androidx.core.util.Preconditions;
import android.location.Location;

public abstract class LocationTrack {
    private final LocationTrackDelegate delegate;

    abstract static class LocationTrackBuilder {
        final LocationTrackDelegate.LocationTrackDelegateBuilder delegate;

        LocationTrackBuilder(LocationTrackDelegate.LocationTrackDelegateBuilder locationTrackDelegateBuilder) {
            this.delegate = locationTrackDelegateBuilder;
            // Both limits start at 0 before any setter runs, so an unset limit reaches the
            // delegate as 0.
            locationTrackDelegateBuilder.setFileSizeLimit(0);
            this.delegate.setDurationLimit(0);
        }

        public Object setDurationLimit(long limit) {
            // checkArgument throws IllegalArgumentException for a negative limit; 0 is accepted
            // and forwarded.
            Preconditions.checkArgument(limit >= 0, "The specified duration limit can't be negative.");
            this.delegate.setDurationLimit(limit);
            // Returns the builder typed as Object, so chaining another setter needs a cast.
            return this;
        }

        public Object setFileSizeLimit(long limit) {
            Preconditions.checkArgument(limit >= 0, "The specified file size limit can't be negative.");
            this.delegate.setFileSizeLimit(limit);
            return this;
        }
    }

    abstract static class LocationTrackDelegate {

        abstract static class LocationTrackDelegateBuilder {
            abstract Object setDurationLimit(long limit);

            abstract Object setFileSizeLimit(long limit);
        }

        abstract long getFirstTimestamp();

        abstract long getLatestTimestamp();

        abstract Location getLastLocation();
    }

    LocationTrack(LocationTrackDelegate locationTrackDelegate) {
        this.delegate = locationTrackDelegate;
    }

    public long getLatestTimestamp() {
        return this.delegate.getLatestTimestamp();
    }

    public long getFirstTimestamp() {
        return this.delegate.getFirstTimestamp();
    }

    public Location getLastLocation() {
        return this.delegate.getLastLocation();
    }
}
