/*
 * Each call to execute schedules the stored callback on this object's own ActionScheduler, wrapped
 * in a DelayedCallback, and ignores the event info. cancel stops whatever that scheduler still has
 * pending. Because the scheduler is created per instance, cancelling one DelayedAction does not
 * affect another.
 */
package com.elmedor;

import com.elmedor.appupdate.CasinoGameInfo;

import kotlin.jvm.functions.Function0;

public final class DelayedAction extends GameEventListener {
    final Function0 action;
    private final ActionScheduler scheduler;

    DelayedAction(Function0 action) {
        this.action = action;
        this.scheduler = new ActionScheduler();
    }

    @Override
    public void execute(CasinoGameInfo eventInfo) {
        ActionScheduler.schedule$default(this.scheduler, 0L, new DelayedCallback(this.action), 1, null);
    }

    @Override
    public void cancel() {
        scheduler.cancel();
    }
}
