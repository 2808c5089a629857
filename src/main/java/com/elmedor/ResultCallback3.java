package com.elmedor;

import com.elmedor.mpsrv.Error;

public interface ResultCallback3 {

    void callback(Object obj, Object result, Error error);
}
