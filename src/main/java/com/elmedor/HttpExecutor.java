package com.elmedor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Executes an HTTP request.
 */
public interface HttpExecutor {

    /**
     * Execute the actual request
     *
     * @param request of type Request
     * @return the response for the request
     */
    Response execute(Request request)throws IOException;


}
