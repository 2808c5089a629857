/*
 * Value key built from a time-zone holder, a state-flow listener and an integer id, with equality
 * and hashing over all three. equals compares the listener first, then the id, then the holder,
 * and treats two nulls in the same field as equal. hashCode mixes the same three fields, so equal
 * keys hash alike and the class works as a HashMap or HashSet key.
 */
package com.elmedor;

class CacheKey {
    private final TimeZoneHolder timeZoneHolder;
    private final StateFlowListener stateFlowListener;
    private final int id;

    CacheKey(TimeZoneHolder timeZoneHolder, StateFlowListener stateFlowListener, int id) {
        this.timeZoneHolder = timeZoneHolder;
        this.stateFlowListener = stateFlowListener;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else {
            if (o == null) {
                result = false;
            } else {
                if (!(o instanceof CacheKey)) {
                    result = false;
                } else {
                    CacheKey cacheKey = (CacheKey) o;
                    // The listener is read through its AbstractListener type, so equality uses
                    // whatever equals that object defines.
                    AbstractListener flowCollector = this.stateFlowListener;
                    if (flowCollector == null) {
                        if (cacheKey.stateFlowListener != null) {
                            result = false;
                        } else {
                            // Reached only when both listeners are null; the id and holder checks
                            // here mirror those in the non-null listener branch.
                            if (this.id != cacheKey.id) {
                                result = false;
                            } else {
                                TimeZoneHolder timeZoneHolder = this.timeZoneHolder;
                                if (timeZoneHolder == null) {
                                    if (cacheKey.timeZoneHolder != null) {
                                        result = false;
                                    } else {
                                        result = true;
                                    }
                                } else {
                                    if (!timeZoneHolder.equals(cacheKey.timeZoneHolder)) {
                                        result = false;
                                    } else {
                                        result = true;
                                    }
                                }
                            }
                        }
                    } else {
                        if (!flowCollector.equals(cacheKey.stateFlowListener)) {
                            result = false;
                        } else {
                            if (this.id != cacheKey.id) {
                                result = false;
                            } else {
                                TimeZoneHolder bindContext = this.timeZoneHolder;
                                if (bindContext == null) {
                                    if (cacheKey.timeZoneHolder != null) {
                                        result = false;
                                    } else {
                                        result = true;
                                    }
                                } else {
                                    if (!bindContext.equals(cacheKey.timeZoneHolder)) {
                                        result = false;
                                    } else {
                                        result = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        AbstractListener flowCollector = this.stateFlowListener;
        int holderHash = 0;
        int result = 0;
        if (flowCollector != null) {
            result = flowCollector.hashCode();
        }
        // For listener hash L and id i this gives 31*((L+31)*31+i). For example, a null listener
        // (0) and id 2 give 31*(961+2) = 29853, and the holder hash (0 when null) is then added.
        // Overflow wraps silently, as int arithmetic does.
        result = 31 * ((result + 31) * 31 + this.id);
        TimeZoneHolder timeZoneHolder = this.timeZoneHolder;
        if (timeZoneHolder != null) {
            holderHash = timeZoneHolder.hashCode();
        }
        return result + holderHash;
    }
}
