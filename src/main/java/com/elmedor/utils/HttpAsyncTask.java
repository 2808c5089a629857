/*
 * Runs single GET or POST requests off the main thread and delivers each result through the native
 * response method. A static factory builds a task and starts it on a shared, bounded thread pool.
 * doInBackground opens the connection and refuses plain HTTP unless isInternalBuild returns true.
 * It reads a 200 body into memory and fills a Response with a code plus either data or a message.
 * onPostExecute passes the host, the Response fields and the caller's request id to native code on
 * the main thread. The static tasks set holds each task from onPreExecute until it finishes or is
 * cancelled.
 */
package com.elmedor.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public class HttpAsyncTask extends AsyncTask<Void, Void, HttpAsyncTask.Response> {
    private static final String GET = "GET";
    private static final String POST = "POST";
    private static final int READ_BUFFER = 1024;
    private static final int CORE_POOL_SIZE;
    private static final int CPU_COUNT;
    private static final int KEEP_ALIVE_SECONDS;
    private static final int MAXIMUM_POOL_SIZE;
    /**
     * Once the core threads are busy, up to 128 tasks wait here before extra threads, up to
     * MAXIMUM_POOL_SIZE, are started. Beyond that the pool rejects the task, and the factory's
     * catch reports the error.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue;
    private static final Set<HttpAsyncTask> tasks;
    private static final ThreadPoolExecutor threadPoolExecutor;
    private final String method;
    private String payload;
    private Header[] headers;
    /**
     * An opaque id returned unchanged in response, so each reply can be matched to its request.
     */
    private long httpRequestId;
    /**
     * Null when the constructor's URL was malformed; doInBackground then reports
     * MalformedURLException without connecting.
     */
    private URL url;

    public static class Header {
        public String key;
        public String value;

        public Header(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Response {
        public int code;
        public byte[] data;
        public String message;
    }

    static {
        tasks = new HashSet<>();
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // 8 CPUs give a core size of 4 and a maximum of 17. With 2 CPUs, min(1, 4) is 1, so the
        // max with 2 gives a core size of 2 and a maximum of 5.
        CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        MAXIMUM_POOL_SIZE = (CPU_COUNT * 2) + 1;
        KEEP_ALIVE_SECONDS = 30;
        sPoolWorkQueue = new LinkedBlockingQueue<>(128);
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue);
        // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    private HttpAsyncTask(String urlString, Header[] headers, long httpRequestId) {
        this.method = GET;
        this.httpRequestId = httpRequestId;
        this.headers = headers;
        try {
            this.url = new URL(urlString);
        } catch (MalformedURLException ignored) {
        }
    }

    private native boolean isInternalBuild();

    /**
     * code is 0 and data null whenever no HTTP status was obtained, as when a URL is malformed,
     * HTTP is refused or an exception occurs.
     */
    private native void response(String host, int code, String message, byte[] data, long httpRequestId);

    @Override
    protected Response doInBackground(Void... params) {
        Response response = new Response();
        if (this.url == null) {
            response.message = "MalformedURLException";
            return response;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            String requestMethod = this.method;
            int methodIndex = -1;
            // The hash check only filters quickly and equals decides, so methodIndex ends as 0 for
            // GET, 1 for POST and -1 otherwise.
            int hashCode = requestMethod.hashCode();
            if (hashCode != 70454) {
                if (hashCode == 2461856 && requestMethod.equals(POST)) {
                    methodIndex = 1;
                }
            } else if (requestMethod.equals(GET)) {
                methodIndex = 0;
            }
            if (methodIndex == 0) {
                // instrument wraps the connection for Firebase Performance Monitoring; the
                // instanceof test below then tells HTTPS from plain HTTP.
                httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(this.url.openConnection());
                // Plain HTTP is only allowed in internal builds
                if (isInternalBuild() || (httpURLConnection instanceof HttpsURLConnection)) {
                    // Only the connect timeout of 60 s is set; no read timeout is set here.
                    httpURLConnection.setConnectTimeout(60000);
                    httpURLConnection.setRequestMethod(GET);
                    // An empty header array sends no extra headers; a null array throws
                    // NullPointerException, which the catch turns into a Response with code 0.
                    for (Header header : this.headers) {
                        httpURLConnection.setRequestProperty(header.key, header.value);
                    }
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == 200) {
                        // getContentLength returns -1 when the length is unknown, so the buffer
                        // starts at the larger of the length and 1024; a 5000-byte body starts at
                        // 5000.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(httpURLConnection.getContentLength(), READ_BUFFER));
                        InputStream inputStream = httpURLConnection.getInputStream();
                        byte[] buffer = new byte[READ_BUFFER];
                        while (true) {
                            int read = inputStream.read(buffer);
                            // read returns -1 at end of stream, and a return of 0 also ends the
                            // loop.
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        response.data = byteArrayOutputStream.toByteArray();
                        response.code = responseCode;
                        byteArrayOutputStream.close();
                    } else {
                        // Any code other than 200, including other 2xx codes, leaves data null and
                        // carries the status line's message instead.
                        response.code = responseCode;
                        response.message = httpURLConnection.getResponseMessage();
                    }
                } else {
                    // Set without connecting when a build that is not internal would use plain
                    // HTTP; code stays 0.
                    response.message = "NonSecureHttpException";
                }
            } else if (methodIndex != 1) {
                // Not reachable through the two constructors, which always set method to GET or
                // POST.
                throw new Exception("No method handler for " + this.method);
            } else {
                httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(this.url.openConnection());
                // Plain HTTP is only allowed in internal builds
                if (isInternalBuild() || (httpURLConnection instanceof HttpsURLConnection)) {
                    httpURLConnection.setConnectTimeout(60000);
                    // Output must be enabled before getOutputStream, which opens the connection
                    // itself, so the later connect call changes nothing.
                    httpURLConnection.setDoOutput(true);
                    for (Header header : this.headers) {
                        httpURLConnection.setRequestProperty(header.key, header.value);
                    }
                    httpURLConnection.setRequestMethod(POST);
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    // The payload is sent as UTF-8; a null payload throws, and the result is a
                    // Response holding only a message.
                    byte[] bytes = this.payload.getBytes("UTF-8");
                    dataOutputStream.write(bytes, 0, bytes.length);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == 200) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(httpURLConnection.getContentLength(), READ_BUFFER));
                        InputStream inputStream = httpURLConnection.getInputStream();
                        byte[] buffer = new byte[READ_BUFFER];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        response.data = byteArrayOutputStream.toByteArray();
                        response.code = responseCode;
                        byteArrayOutputStream.close();
                    } else {
                        response.code = responseCode;
                        response.message = httpURLConnection.getResponseMessage();
                    }
                    dataOutputStream.flush();
                    dataOutputStream.close();
                } else {
                    response.message = "NonSecureHttpException";
                }
            }
        } catch (Exception e) {
            // Any failure, such as an IOException from getResponseCode, leaves code 0 and data
            // null, with the exception's message, which may itself be null.
            response.message = e.getMessage();
        } finally {
            // Runs on every path once a connection was opened, failures included.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return response;
    }

    @Override
    protected void onCancelled() {
        // A cancelled task never reaches onPostExecute, so native code gets no response for it.
        tasks.remove(this);
    }

    @Override
    protected void onPostExecute(Response response) {
        String requestMethod = this.method;
        int methodIndex = -1;
        int hashCode = requestMethod.hashCode();
        if (hashCode != 70454) {
            if (hashCode == 2461856 && requestMethod.equals(POST)) {
                methodIndex = 1;
            }
        } else if (requestMethod.equals(GET)) {
            methodIndex = 0;
        }
        if (methodIndex == 0 || methodIndex == 1) {
            URL url = this.url;
            // A malformed URL is reported with an empty host.
            response(url != null ? url.getHost() : "", response.code, response.message, response.data, this.httpRequestId);
        }
        tasks.remove(this);
    }

    @Override
    protected void onPreExecute() {
        tasks.add(this);
    }

    private HttpAsyncTask(String urlString, String payload, Header[] headers, long httpRequestId) {
        this.method = POST;
        this.payload = payload;
        this.headers = headers;
        this.httpRequestId = httpRequestId;
        try {
            this.url = new URL(urlString);
        } catch (MalformedURLException ignored) {
        }
    }

    public static void _createAndExecuteGet(String urlString, Header[] headers, long httpRequestId) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(urlString, headers, httpRequestId);
        try {
            // executeOnExecutor throws if the pool rejects the task; the catch then answers with
            // code 0 and the exception message.
            httpAsyncTask.executeOnExecutor(threadPoolExecutor, new Void[0]);
        } catch (Exception e) {
            // onPreExecute runs before the pool is given the task, so the task may already be in
            // tasks and is removed here.
            tasks.remove(httpAsyncTask);
            // Answered on the main thread after this call returns, as onPostExecute would.
            new Handler(Looper.getMainLooper()).post(() -> httpAsyncTask.response(httpAsyncTask.url != null ? httpAsyncTask.url.getHost() : "", 0, e.getMessage(), null, httpRequestId));
        }
    }

    public static void _createAndExecutePost(String urlString, String payload, Header[] headers, long httpRequestId) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(urlString, payload, headers, httpRequestId);
        try {
            httpAsyncTask.executeOnExecutor(threadPoolExecutor, new Void[0]);
        } catch (Exception e) {
            tasks.remove(httpAsyncTask);
            // Answered on the main thread after this call returns, as onPostExecute would.
            new Handler(Looper.getMainLooper()).post(() -> httpAsyncTask.response(httpAsyncTask.url != null ? httpAsyncTask.url.getHost() : "", 0, e.getMessage(), null, httpRequestId));
        }
    }
}
