/*
 * Two-value enum naming what to do with a work request.
 */
package com.elmedor;

public enum WorkRequestAction {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
