/*
 * dispatch runs a block through the queue on the spot only when the main dispatcher needs no
 * dispatch and the queue may run (resumed or finished). Otherwise it posts the enqueue to the main
 * dispatcher. drain runs queued blocks in order while running is allowed. A block that enqueues
 * during a drain does not start a nested drain; its block runs later in the same loop. finish
 * allows running for good, and resume throws after it.
 */
package com.elmedor;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import java.util.ArrayDeque;
import java.util.Queue;

import kotlin.coroutines.CoroutineContext;

/**
 * Queues [Runnable]s and runs them once the dispatcher has been [resume]d or [finish]ed.
 *
 * [Runnable]s are always run in order from first enqueued to last enqueued.
 */

public final class SerialDispatcher {

    private final Queue queue;
    /**
     * Starts true, so nothing runs until resume or finish.
     */
    private boolean paused = true;
    private boolean draining;
    private boolean finished;

    public SerialDispatcher() {
        this.queue = new ArrayDeque();
    }

    private final void enqueue(Runnable block) {
        // ArrayDeque.offer returns true for any non-null block; a null block makes it throw
        // NullPointerException.
        if (this.queue.offer(block)) {
            this.drain();
        } else {
            String message = "cannot enqueue any more runnables".toString();

            throw new IllegalStateException(message);
        }
    }

    /**
     * True when blocks may run: after finish, or while resumed.
     */
    public final boolean isDeferred() {
        return this.finished || !this.paused;
    }

    public final void dispatch(CoroutineContext context, Runnable block) {

        MainCoroutineDispatcher main = Dispatchers.getMain();

        if (!main.isDispatchNeeded(context) && !this.isDeferred()) {
            this.enqueue(block);
        } else {
            main.dispatch(context, () -> enqueue(block));
        }
    }

    public final void drain() {
        if (!this.draining) {
            try {
                this.draining = true;

                // isDeferred is re-checked each iteration, so a block that calls pause stops the
                // blocks after it unless the dispatcher is finished.
                while (!this.queue.isEmpty() && this.isDeferred()) {
                    Runnable poll = (Runnable) this.queue.poll();

                    if (poll != null) {
                        poll.run();
                    }
                }
            } finally {
                // Cleared in finally, so a block that throws leaves draining false; the blocks
                // left in the queue wait for the next drain.
                this.draining = false;
            }
        }

    }

    public final void finish() {
        this.finished = true;
        this.drain();
    }

    public final void pause() {
        this.paused = true;
    }

    /**
     * Does nothing when already resumed; throws only if still paused and already finished.
     */
    public final void resume() {
        if (this.paused) {
            if (!this.finished) {
                this.paused = false;
                this.drain();
            } else {
                String message = "Cannot resume a finished dispatcher".toString();
                throw new IllegalStateException(message);
            }
        }

    }
}
