/*
 * Describes an HTTP request by its method and URI, plus a filter over a raw parameter list.
 */
package com.elmedor;

import android.net.Uri;

import java.util.List;

public interface HttpRequest {
    List filterParams(List list);

    HttpMethod getHttpMethod();

    Uri getUri();
}
