package com.elmedor.mpsrv;

/**
 * What the app reads of an engine error, whether the server (mpsrv) or the poker engine (mppoker)
 * raised it.
 */
public interface IError {
  short getErrCode();

  String getErrTitle();

  String getErrStr();

  boolean getActionRequired();

  long getRequestId();
}
