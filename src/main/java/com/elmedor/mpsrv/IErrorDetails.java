/*
 * Read-only view of error context, reason and text, implemented by ErrorDetails.
 */
package com.elmedor.mpsrv;

public interface IErrorDetails {
  String getContext();

  String getReason();

  String getError();
}
