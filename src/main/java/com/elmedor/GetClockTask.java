/*
 * Runs a get-clock request as a task. It starts a tracing span, builds a clock request for the
 * task's brand id and posts it on the event bus. The request's callback marks the span and reports
 * either success or a GET_CLOCK error to the task callback.
 */
package com.elmedor;

public class GetClockTask extends BaseTask {

    private final Session session;

    public GetClockTask(Session sdk) {
        this.session = sdk;
    }

    @Override
    public void execute() {
        EvdeDexLogger.INSTANCE.logInfo("GetClockTask", "Running get clock task...");
        final Span span = TraceManager.instance.startSpan(SdkRequestType.UMS_GET_CLOCK_REQ);
        Request r = new ClockRequestExecutor(session.socketConnection, session.brandManager.getBrand(brandId), brandId);
        r.setCallback(new ClockCallback() {

            public void onClockReceived(GetClockResponse.Result response) {
                // The span is marked only when startSpan returned one.
                if (span != null) {
                    span.markSuccess();
                }
                callback.onTaskSuccess();
            }

            @Override
            public void onError() {
                if (span != null) {
                    span.markFailure();
                }
                callback.onTaskError(ErrorType.GET_CLOCK, new Exception("get clock error"));

            }

            @Override
            public void onSuccess(Object o) {
                // A generic success result is cast to a clock result and routed through
                // onClockReceived.
                onClockReceived((GetClockResponse.Result) o);
            }
        });
        EventBus.getInstance().post(r);

    }


}
