/*
 * Process-wide tracing control, kept entirely in static fields. init builds the resource
 * attributes and a primary Tracer. start and stopSecondary first call updateEndpoint, which
 * samples this process against a per-host percentage and then either clears the trackers or points
 * them at an OTLP HTTP exporter. startSecondaryTrace installs a secondary Tracer that then takes
 * precedence over the primary for new spans, and lastTracker remembers which tracer last started
 * one, so getSpan looks there. init must run before updateEndpoint can attach an exporter, because
 * the exporter needs the resource attributes.
 */
package com.elmedor;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.CollectionsKt;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public final class TraceManager {
  private static Tracer primaryTracker;
  private static Tracer secondaryTracker;
  private static Tracer lastTracker;
  private static ExportResourceConfig resourceAttributes;

  /**
   * Shared empty tag list handed to each secondary Tracer.
   */
  private static List emptyTags = CollectionsKt.emptyList();

  public static final TraceManager instance = new TraceManager();
  private static boolean enabled = true;
  /**
   * Set once per class load; nextInt(1, 100) excludes the upper bound, so the value runs from 1 to
   * 99.
   */
  private static final int sampleRate;

  static {
      // Both trackers are still null while the class initializes, so lastTracker also starts as
      // null, and getSpan returns null until a span is started.
      lastTracker = secondaryTracker == null ? primaryTracker : secondaryTracker;
      sampleRate = kotlin.random.Random.Default.nextInt(1, 100);
  }

    private TraceManager() {
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, the passed tags are replaced by an
     * empty list; startSpan always passes mask 2.
     */
    public static Span startSpan$default(TraceManager traceManager, SdkRequestType type, List list, int i, Object obj) {
        if ((i & 2) != 0) {
            list = CollectionsKt.emptyList();
        }
        return traceManager.startSpanWithTags(type, list);
    }

    /**
     * This drops both trackers; enable only sets the flag back, so no tracer exists again until
     * init or startSecondaryTrace creates one.
     */
    private final void disable() {
        enabled = false;
        primaryTracker = null;
        secondaryTracker = null;
    }

    private final void enable() {
        enabled = true;
    }

    public static final void init(String accountId) {
        resourceAttributes = instance.buildResource(accountId);
        primaryTracker = new Tracer(null, 5, 1, null);
    }

    private final ExportResourceConfig buildResource(String accountId) {
        // The attributes cover the service, the telemetry SDK, the OS type and version, the device
        // as manufacturer and model joined by a comma, and the given account id.
        List list = CollectionsKt.listOf(new Attribute[]{new Attribute(AttributeKey.SERVICE_NAME.getValue(), new AttributeValue.StringValue("android.com.evdedex.lpmessagingsdk")), new Attribute(AttributeKey.TELEMETRY_SDK_LANGUAGE.getValue(), new AttributeValue.StringValue("Kotlin")), new Attribute(AttributeKey.TELEMETRY_SDK_NAME.getValue(), new AttributeValue.StringValue("android.mobile.traces")), new Attribute(AttributeKey.OS_TYPE.getValue(), new AttributeValue.StringValue("Android")), new Attribute(AttributeKey.OS_VERSION.getValue(), new AttributeValue.StringValue(Build.VERSION.RELEASE)), new Attribute(AttributeKey.TELEMETRY_SDK_VERSION.getValue(), new AttributeValue.StringValue("5.20.1")), new Attribute(AttributeKey.DEVICE_MODEL_IDENTIFIER.getValue(), new AttributeValue.StringValue(Build.MANUFACTURER + "," + Build.MODEL)), new Attribute(AttributeKey.LP_ACCOUNT_ID.getValue(), new AttributeValue.StringValue(accountId))});
        ExportResourceConfig exportResourceConfig = new ExportResourceConfig(list);
        return exportResourceConfig;
    }

    private final void updateEndpoint(String orch) {
        RequestMapper requestMapper = RequestMapper.INSTANCE;
        String host = requestMapper.getTraceHost(orch);
        int percent = requestMapper.getSamplePercent(orch);
        // Example: with percent 30, a sampleRate of 45 disables tracing and 12 enables it; percent
        // 0 always disables, and 99 or more always enables.
        if (sampleRate > percent) {
            disable();
        } else {
            enable();
        }
        // An exporter is attached only while tracing stays on, the host is non-empty and not the
        // one fixed host name checked ignoring case, and init has already built the resource
        // attributes.
        if (enabled && host.length() != 0) {
            if (!kotlin.text.StringsKt.equals(host, "empty.evdedex.net", true) && resourceAttributes != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Builds the HTTPS trace endpoint from the host; the one exporter instance is then
                // shared by both tracers.
                String format = String.format("https://%s/v1/traces", Arrays.copyOf(new Object[]{host}, 1));
                ExportResourceConfig exportResourceConfig = resourceAttributes;
                if (exportResourceConfig == null) {
                    exportResourceConfig = null;
                }
                OtlpHttpExporter otlpHttpExporter = new OtlpHttpExporter(format, exportResourceConfig);
                Tracer primary = primaryTracker;
                if (primary != null) {
                    primary.setExporters(CollectionsKt.listOf(otlpHttpExporter));
                }
                Tracer secondary = secondaryTracker;
                if (secondary != null) {
                    secondary.setExporters(CollectionsKt.listOf(otlpHttpExporter));
                }
            }
        }
    }

    public final Span startSpan(SdkRequestType requestType) {
        return startSpan$default(this, requestType, null, 2, null);
    }

    public final Span startSpanWithTags(SdkRequestType requestType, List tags) {
        Tracer tracer;
        // NOT_TRACKING requests never produce a span and leave lastTracker unchanged.
        if (SdkRequestType.NOT_TRACKING == requestType) {
            return null;
        }
        Tracer secondary = secondaryTracker;
        if (secondary != null) {
            tracer = secondary;
        } else {
            tracer = primaryTracker;
        }
        // Recorded even when null, so after both trackers are cleared getSpan also returns null.
        lastTracker = tracer;
        if (tracer != null) {
            return tracer.startSpan(requestType, tags);
        }
        return null;
    }

    public final void stopSecondary(String orchHost) {
        // The endpoint refresh comes first; if it disables tracing, secondaryTracker is already
        // null, and ending the root span and stopping are skipped.
        updateEndpoint(orchHost);
        Tracer secondaryToEnd = secondaryTracker;
        if (secondaryToEnd != null) {
            secondaryToEnd.endRootSpan();
        }
        Tracer secondaryToStop = secondaryTracker;
        if (secondaryToStop != null) {
            secondaryToStop.stop();
        }
        secondaryTracker = null;
    }

    public final void start(String orchHost) {
        updateEndpoint(orchHost);
        // When sampling turned tracing off, disable has already cleared both trackers, so nothing
        // is restarted.
        if (!enabled) {
            return;
        }
        // Each present tracer is stopped, with the secondary's root span ended first, before both
        // are started again; the secondary is not cleared here, so it is restarted as well.
        Tracer primaryToStop = primaryTracker;
        if (primaryToStop != null) {
            primaryToStop.stop();
        }
        Tracer secondaryToEnd = secondaryTracker;
        if (secondaryToEnd != null) {
            secondaryToEnd.endRootSpan();
        }
        Tracer secondaryToStop = secondaryTracker;
        if (secondaryToStop != null) {
            secondaryToStop.stop();
        }
        Tracer primaryToStart = primaryTracker;
        if (primaryToStart != null) {
            primaryToStart.start();
        }
        Tracer secondaryToStart = secondaryTracker;
        if (secondaryToStart != null) {
            secondaryToStart.start();
        }
    }

    public final Span getSpan(SdkRequestType requestType) {
        // Looks only in the tracer that last started a span, not in whichever tracker is current
        // now.
        Tracer tracer = lastTracker;
        if (tracer != null) {
            return tracer.getSpan(requestType);
        }
        return null;
    }

    public final Span startSecondaryTrace(SdkRequestType requestType) {
        // The new tracer's first span becomes its root span, which stopSecondary later ends;
        // storing it as secondaryTracker sends later startSpanWithTags calls to it, but
        // lastTracker is not updated here.
        Tracer tracer = new Tracer(emptyTags, 0, 2, null);
        Span span = Tracer.startSpan$default(tracer, requestType, null, 2, null);
        tracer.setRootSpan(span);
        secondaryTracker = tracer;
        return span;
    }
}
