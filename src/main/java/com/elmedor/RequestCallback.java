package com.elmedor;

import com.elmedor.mpsrv.Error;

public interface RequestCallback {

    void callback(Object obj, Object result, Error error);
}
