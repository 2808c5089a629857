package com.velvetec.platform.workmanager;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * <p>A {@link WorkRequest} for work that will be executed once.
 */
public final class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(@NonNull Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    /**
     * A builder for {@link OneTimeWorkRequest}s.
     */
    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        /**
         * Creates a builder for a {@link OneTimeWorkRequest} with the given {@code Worker} class
         * to be used for this request.
         *
         * @param workerClass The {@link Worker} class to use for this request
         */
        public Builder(Class<? extends Worker> workerClass) {
            super(workerClass);
        }

        /**
         * Sets an initial delay for this work. Negative delays are treated as zero.
         *
         * @param duration Length of the delay in {@code timeUnit}s
         * @param timeUnit The units of time for {@code duration}
         * @return The current {@link Builder}, for chaining
         */
        @NonNull
        public final Builder setInitialDelay(long duration, @NonNull TimeUnit timeUnit) {
            // TimeUnit.toMillis saturates to Long.MIN_VALUE or Long.MAX_VALUE on overflow, so a
            // huge negative duration still ends up clamped to 0.
            long durationInMillis = timeUnit.toMillis(duration);
            if (durationInMillis < 0) {
                durationInMillis = 0;
            }
            // Stores the clamped delay in milliseconds. For example, 2 seconds is stored as 2000
            // and -3 seconds as 0.
            workSpec.getObbDir = durationInMillis;
            return this;
        }

        @Override
        final Builder self() {
            return this;
        }

        @Override
        final OneTimeWorkRequest createRequest() {
            // Called from build() before the builder's id and workSpec are replaced, so the
            // request keeps the ones it was built with.
            return new OneTimeWorkRequest(this);
        }
    }
}
