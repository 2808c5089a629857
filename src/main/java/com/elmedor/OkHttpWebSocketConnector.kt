/*
 * Adapts OkHttp's callback web socket to Apollo's suspending WebSocketEngine. open starts the
 * socket with a SocketListener and suspends until the listener reports open, closing or failure.
 * The listener pushes each text frame, and each binary frame decoded as UTF-8, into an unbounded
 * channel that the session's receive reads; closing that channel from either side closes the
 * socket with code 1001.
 */
package com.elmedor

import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloWebSocketClosedException
import com.apollographql.apollo.network.ws.WebSocketConnection
import com.apollographql.apollo.network.ws.WebSocketEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * OkHttp implementation of [WebSocketEngine].
 *
 * Uses the given [WebSocket.Factory], a new [OkHttpClient] by default.
 */
class OkHttpWebSocketConnector(
    private val factory: WebSocket.Factory = OkHttpClient()
) : WebSocketEngine {

    override suspend fun open(url: String, headers: List<HttpHeader>): WebSocketConnection {
        // Unlimited capacity means trySend from OkHttp's thread fails only once the channel is
        // closed, and such frames are dropped.
        val channel = Channel<String>(Channel.UNLIMITED)
        val connected = CompletableDeferred<Unit>()

        val request = Request.Builder()
            .url(url)
            .headers(HttpClientConfig.buildHeaders(headers))
            .build()

        val webSocket = factory.newWebSocket(request, SocketListener(connected, channel))

        // Wait until the socket has opened, started closing or failed
        connected.await()

        // Close the socket when the channel is closed
        channel.invokeOnClose { webSocket.close(1001, null) }

        // The session is returned even after a failure; its first receive then throws that
        // failure.
        return OkHttpWebSocketSession(channel, webSocket)
    }

    private class OkHttpWebSocketSession(
        private val channel: Channel<String>,
        private val ws: WebSocket
    ) : WebSocketConnection {

        override fun send(bytes: ByteString) {
            // OkHttp returns false when the socket is closing or closed or its outgoing buffer is
            // full; closing the channel then also closes the socket through invokeOnClose.
            if (!ws.send(bytes)) channel.close()
        }

        override fun send(text: String) {
            if (!ws.send(text)) channel.close()
        }

        override suspend fun receive(): String = channel.receive()

        override fun close() {
            // 1000 is the normal-closure code; the channel is closed later by the listener's
            // onClosing or onClosed.
            ws.close(1000, null)
        }
    }

    private class SocketListener(
        private val connected: CompletableDeferred<Unit>,
        private val channel: Channel<String>
    ) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected.complete(Unit)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            channel.trySend(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            channel.trySend(bytes.utf8())
        }

        /**
         * Completing here too releases open when the server closes before onOpen; receivers then
         * get the close code and reason as an exception.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connected.complete(Unit)
            channel.close(ApolloWebSocketClosedException(code, reason))
        }

        /**
         * Has no effect when onClosing already closed the channel.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            channel.close()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected.complete(Unit)
            channel.close(t)
        }
    }
}
