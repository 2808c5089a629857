package com.elmedor;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Response;

/**
 * A request for downloading a file.
 */
public class DownloadFileRequest implements Executable {

    private String path;

    private UriConfigurer uriConfigurer;

    private DownloadCallback callback;

    private String baseUrl;
    private java.util.List headers;

    /**
     * @param path the file's path within the swift container.
     * @param uriConfigurer configures the request URI
     * @param callback the callback to be called when the download finished.
     * @param baseUrl the URL of the swift instance to download from
     * @param headers request headers
     */
    public DownloadFileRequest(String baseUrl,
                               String path,
                               UriConfigurer uriConfigurer,
                               List headers,
                               DownloadCallback callback) {

        this.path = path;
        this.uriConfigurer = uriConfigurer;
        this.callback = callback;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }


    /**
     * The outcome reaches callback through the request callback set below, as either onSuccess
     * with the body bytes or onError.
     */
    @Override
    public void execute() {

        Uri.Builder requestUriBuilder = new Uri.Builder();
        requestUriBuilder.scheme("https");
        requestUriBuilder.path(baseUrl + path);

        // Runs after scheme and path are set and before build(), so anything it adds ends up in
        // the request URI.
        uriConfigurer.configure(requestUriBuilder);
        Request2 request2 = new UriRequest(requestUriBuilder.build().toString());
        request2.setTimeout(30000);
        request2.setHeaders(headers);

        DebugLogger.INSTANCE.logDebug("DownloadFileRequest", "Downloading file from swift..." );
        // Must be set before send below, or the response would have no handler.
        request2.setCallback(new DownloadCallback() {
            @Override
            public void onError(final Throwable error) {
                handleError((Exception)error);
            }

            @Override
            public void onSuccess(final Object response2) {
                handleResponse((Response) response2);
            }

            public void handleError(Exception e) {
                callback.onError(e);
            }

            public void handleResponse(Response response) {
                // The whole body is collected in memory before callback sees it. The stream and
                // buffer are closed by try-with-resources even when reading fails.
                try (InputStream inputStream = response.body().byteStream();
                     ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream()) {

                    final int size = 16 * 1024;

                    int bytesRead = 0;
                    byte[] data = new byte[size];

                    DebugLogger.INSTANCE.logDebug("DownloadFileRequest", "Downloading file from swift....  " );

                    // read may return fewer bytes than asked, so only bytesRead bytes are copied;
                    // -1 marks end of stream. A 40,000-byte body can arrive as 16,384 + 16,384 +
                    // 7,232.
                    while ((bytesRead = inputStream.read(data, 0, size)) != -1) {
                        byteBuffer.write(data, 0, bytesRead);
                    }


                    byteBuffer.flush();
                    byte[] bytes = byteBuffer.toByteArray();
                    DebugLogger.INSTANCE.logDebug("DownloadFileRequest", "Downloading file from swift - byteArray.length  = " + bytes.length);

                    // An empty body yields a zero-length array here, not an error.
                    callback.onSuccess(bytes);

                } catch (IOException e) {
                    // A failure while reading is reported instead of onSuccess, never in addition
                    // to it.
                    callback.onError(e);
                }
            }
        });



        HttpClient.send(request2);
    }
}
