package com.velvetec.platform.workmanager;

import androidx.annotation.NonNull;

import com.velvetec.internal.putFloatArray;
import com.velvetec.internal.setTitleMarginBottom;

import java.util.Collections;
import java.util.List;

/**
 * Each then() returns a new continuation whose requests depend on every request in this one, so
 * calls build a chain rather than modifying this instance.
 */
public abstract class WorkContinuation {

    /**
     * Creates a new chained {@link WorkContinuation} by adding multiple
     * {@link OneTimeWorkRequest}s as dependents of all the {@link WorkRequest}s
     * inside this instance.
     *
     * @param workRequests One or more {@link OneTimeWorkRequest}s
     * @return A new {@link WorkContinuation} containing the given requests
     */
    public abstract WorkContinuation then(@NonNull List<OneTimeWorkRequest> workRequests);

    /**
     * Creates a new chained {@link WorkContinuation} by adding a single
     * {@link OneTimeWorkRequest} as a dependent of all the {@link WorkRequest}s
     * inside this instance.
     *
     * @param work A {@link OneTimeWorkRequest}
     * @return A new {@link WorkContinuation} containing the given request
     */
    public final WorkContinuation then(@NonNull OneTimeWorkRequest work) {
        // Wraps the single request in an immutable one-element list so both overloads share one
        // path.
        return then(Collections.singletonList(work));
    }

    /**
     * Creates a {@link WorkContinuation} that depends on all the
     * {@link WorkContinuation}s in the {@code continuations} parameter.
     * The first element of the list performs the join.
     *
     * @param continuations Prerequisite {@link WorkContinuation}s for the current one
     * @return The resulting {@link WorkContinuation}
     */
    public static WorkContinuation combine(@NonNull List<WorkContinuation> continuations) {
        // An empty list throws IndexOutOfBoundsException here. The first continuation receives the
        // whole list, itself included.
        return continuations.get(0).join(continuations);
    }

    /**
     * Joins the given {@link WorkContinuation}s into one.
     *
     * @param continuations The list of {@link WorkContinuation}s
     * @return The joined {@link WorkContinuation}
     */
    protected abstract WorkContinuation join(@NonNull List<WorkContinuation> continuations);

    /**
     * Enqueues the {@link OneTimeWorkRequest}s that are part of the
     * {@link WorkContinuation}.
     */
    public abstract void enqueue();

    /**
     * Returns a {@link putFloatArray.ResultCallback} holding a
     * {@link List} of {@link setTitleMarginBottom} objects for this
     * {@code WorkContinuation} instance.
     */
    public abstract putFloatArray.ResultCallback<List<setTitleMarginBottom>> getWorkInfosLiveData();

    public abstract boolean startWorkContinuation();

    public abstract boolean stopWorkContinuation();

    public abstract boolean cancelWorkContinuation();

    public abstract boolean isRunning();
}
