/*
 * Builds one-time work requests for a worker that does nothing and reads back their work spec:
 * worker class name, id, delay in milliseconds, input object and tags. The spec shows how a
 * negative delay ends up and that each build of one builder gets its own id. A recording
 * WorkContinuation subclass then shows what then and combine pass on: then wraps a single request
 * in a one-item list, and combine calls join on the first continuation of the list it is given.
 */
package com.velvetec.platform.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.velvetec.internal.putFloatArray;
import com.velvetec.internal.setTitleMarginBottom;
import com.velvetec.internal.toString;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Scheduling work: a one-time request is built with its delay, input and tags, then chained. */
public class OneTimeWorkRequestTest {
    /**
     * Used only for its class, which becomes the spec's worker class name and one of the request's
     * tags.
     */
    static class UploadLogs extends Worker {
    }

    @Test
    public void aRequestCarriesItsWorkerDelayInputAndTags() {
        toString input = new toString();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadLogs.class)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .setInputData(input)
                .addTag("logs")
                .build();
        assertEquals(UploadLogs.class.getName(), request.getWorkSpec().workerClassName);
        // setY of the work spec holds the same text as the request's string id.
        assertEquals(request.getStringId(), request.getWorkSpec().setY);
        // getObbDir holds the delay in milliseconds: 2 seconds gives 2000.
        assertEquals(2000, request.getWorkSpec().getObbDir);
        assertSame(input, request.getWorkSpec().setX_3);
        // The tags hold the worker's class name as well as each tag added, so one addTag gives two
        // tags.
        assertEquals(Set.of(UploadLogs.class.getName(), "logs"), request.getTags());
    }

    @Test
    public void aNegativeDelayIsZeroAndABuilderMakesANewRequestEachBuild() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadLogs.class).setInitialDelay(-3, TimeUnit.SECONDS);
        OneTimeWorkRequest first = builder.build();
        OneTimeWorkRequest second = builder.setInputData(new toString()).setInitialDelay(5, TimeUnit.MILLISECONDS).build();
        // A delay of -3 seconds is stored as 0, not as -3000.
        assertEquals(0, first.getWorkSpec().getObbDir);
        assertNull(first.getWorkSpec().setX_3);
        // The second build takes the builder's later settings, so 5 milliseconds stays 5, while
        // the first request keeps no input.
        assertEquals(5, second.getWorkSpec().getObbDir);
        // Reusing a builder still gives each built request a fresh id.
        assertNotEquals(first.getId(), second.getId());
        assertEquals(second.getStringId(), second.getWorkSpec().setY);
    }

    @Test
    public void thenChainsOneRequestAsAListAndCombineJoinsAtTheFirst() {
        List<Object> seen = new ArrayList<>();
        WorkContinuation first = new Chain(seen);
        WorkContinuation second = new Chain(seen);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadLogs.class).build();
        // then with one request goes to the list overload with a singleton list, which Chain
        // records as the first entry of seen.
        first.then(request);
        assertEquals(Collections.singletonList(request), seen.get(0));
        // combine calls join on the first continuation of the list, here second, passing the whole
        // list, so seen gains second and then that list.
        WorkContinuation.combine(List.of(second, first));
        assertEquals(List.of(second, List.of(second, first)), seen.subList(1, 3));
    }

    /** Records what it is asked to chain or join. */
    private static class Chain extends WorkContinuation {
        /**
         * Shared by both Chain instances in a test, so the order of entries shows which one was
         * called and when.
         */
        private final List<Object> seen;

        Chain(List<Object> seen) {
            this.seen = seen;
        }

        @Override
        public WorkContinuation then(List<OneTimeWorkRequest> workRequests) {
            seen.add(workRequests);
            return this;
        }

        @Override
        protected WorkContinuation join(List<WorkContinuation> continuations) {
            seen.add(this);
            seen.add(continuations);
            return this;
        }

        /**
         * The overrides below do nothing and return null or false; the tests call only then and
         * combine.
         */
        @Override
        public void enqueue() {
        }

        @Override
        public putFloatArray.ResultCallback<List<setTitleMarginBottom>> getWorkInfosLiveData() {
            return null;
        }

        @Override
        public boolean startWorkContinuation() {
            return false;
        }

        @Override
        public boolean stopWorkContinuation() {
            return false;
        }

        @Override
        public boolean cancelWorkContinuation() {
            return false;
        }

        @Override
        public boolean isRunning() {
            return false;
        }
    }
}
