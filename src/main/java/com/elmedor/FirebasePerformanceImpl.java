/*
 * Tracks Firebase Performance traces by random UUID. startTrace starts a named trace and stores it
 * under a new id, setAttribute adds an attribute to the stored trace, and stopTrace removes and
 * stops it. setAttribute and stopTrace ignore an unknown or already stopped id.
 */
package com.elmedor;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.elmedor.library.delegate.FirebasePerformanceDelegate;

import java.util.HashMap;
import java.util.UUID;

public final class FirebasePerformanceImpl implements FirebasePerformanceDelegate {
   private final HashMap traces = new HashMap();

   public FirebasePerformanceImpl() {
   }

   @Override
   public void setAttribute(UUID id, String attribute, String value) {
      Trace trace = (Trace)this.traces.get(id);
      if (trace != null) {
         trace.putAttribute(attribute, value);
      }

   }

   @Override
   public UUID startTrace(String name) {
      UUID id = UUID.randomUUID();
      this.traces.put(id, FirebasePerformance.startTrace(name));
      return id;
   }

   @Override
   public void stopTrace(UUID id) {
      Trace trace = (Trace)this.traces.remove(id);
      if (trace != null) {
         trace.stop();
      }

   }
}
