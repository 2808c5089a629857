/*
 * Declares the Retrofit endpoints for a messaging conversation service: creating and listing
 * conversations, sending messages, typing indicators and acknowledgements, uploading files,
 * querying entries and downloading transcripts or arbitrary URLs. Paths are relative, so they
 * resolve against the Retrofit instance's base URL. Methods that return a DTO or Unit surface
 * non-2xx replies as an HttpException. Methods that return Response<ResponseBody> hand back the
 * raw response, so callers must check isSuccessful themselves.
 */
package com.elmedor

import retrofit2.http.Body
import retrofit2.Response
import com.salesforce.android.smi.network.data.domain.conversation.ConversationsQuery
import com.salesforce.android.smi.network.data.domain.conversation.InternalCoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.internal.dto.request.CreateConversationRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationsRequest
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import com.salesforce.android.smi.network.internal.dto.request.TypingStartedIndicatorRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.DeliveryAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.ReadAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.response.ConversationEntriesQueryResponse
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ConversationApi {
    @POST("iamessage/v1/conversation")
    public suspend fun createConversation(
        @Body conversationRequest: CreateConversationRequest,
    ): InternalCoreConversation

    @GET("iamessage/v1/conversation/{conversationId}/transcript")
    @Streaming
    public suspend fun downloadTranscript(
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>

    @GET
    @Streaming
    public suspend fun downloadUrl(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * Multipart request: the message entry goes as a named part, and the file part carries its own
     * name and headers.
     */
    @Multipart
    @POST("iamessage/v1/conversation/{conversationId}/file")
    public suspend fun uploadFile(
        @Part("messageEntry") messageEntry: RequestBody,
        @Part file: MultipartBody.Part,
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>

    @POST("iamessage/v1/queries/conversation/list")
    public suspend fun listConversations(
        @Body queryConversationRequest: QueryConversationsRequest,
    ): ConversationsQuery

    /**
     * Shares its path with registerPushNotifications; only the body type differs.
     */
    @POST("iamessage/v1/device/registerDeviceCapabilities")
    public suspend fun registerCapabilities(
        @Body registerCapabilitiesRequest: RegisterDeviceRequest.RegisterCapabilitiesRequest,
    )

    @POST("iamessage/v1/device/registerDeviceCapabilities")
    public suspend fun registerPushNotifications(
        @Body registerPushNotificationRequest: RegisterDeviceRequest.RegisterPushNotificationsRequest,
    )

    @POST("iamessage/v1/conversation/{conversationId}/deliveryAcknowledgeEntries")
    public suspend fun acknowledgeDelivery(
        @Body deliveryAcknowledgeEntriesRequest: DeliveryAcknowledgeEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    )

    /**
     * The path ends in the singular readAcknowledgeEntry, unlike the plural delivery path.
     */
    @POST("iamessage/v1/conversation/{conversationId}/readAcknowledgeEntry")
    public suspend fun acknowledgeRead(
        @Body readAcknowledgeEntriesRequest: ReadAcknowledgeEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    )

    @POST("iamessage/v1/conversation/{conversationId}/message")
    public suspend fun sendMessage(
        @Body request: Message,
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>

    /**
     * Posts to the general entry path rather than a typing-specific one.
     */
    @POST("iamessage/v1/conversation/{conversationId}/entry")
    public suspend fun sendTypingIndicator(
        @Body typingStartedIndicatorRequest: TypingStartedIndicatorRequest,
        @Path("conversationId") conversationId: UUID,
    )

    @POST("iamessage/v1/queries/conversation/{conversationId}/entries")
    public suspend fun queryConversationEntries(
        @Body queryConversationEntriesRequest: QueryConversationEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    ): ConversationEntriesQueryResponse
}
