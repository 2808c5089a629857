/*
 * Reports task outcomes by posting events to an EventSink under the sender's name. sendEvent posts
 * a success event whose kind depends on the flag set through setAlternate. onFailure and onError
 * both post a TaskFailureEvent, and only onFailure includes the batch.
 */
package com.elmedor;

class ReportingEventSender implements TaskEventListener {
    protected String name;
    private EventSink sink;
    private boolean alternate = false;

    public ReportingEventSender(EventSink sink, String name) {
        this.sink = sink;
        this.name = name;
    }

    @Override
    public void sendEvent() {
        Event event = this.alternate ? new SecondaryTaskSuccessEvent(this.name) : new TaskSuccessEvent(this.name);
        this.sink.post(event);
    }

    @Override
    public void onFailure(TaskInfo task, HostInfo host, TaskBatch batch, Exception e) {
        sink.post(new TaskFailureEvent(name, task, host, batch, e));
    }

    @Override
    public void setAlternate(boolean isAlternate) {
        this.alternate = isAlternate;
    }

    @Override
    public void onError(TaskInfo task, HostInfo host, Exception e) {
        sink.post(new TaskFailureEvent(name, task, host, e));
    }
}
