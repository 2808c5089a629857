/*
 * Builds platform GetTopicsRequest objects for the Topics API from the library's request type,
 * copying the ads SDK name and the record-observation flag; the constructor takes TopicsManager
 * from the context's system services.
 */
package com.elmedor;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

public final class TopicsRequestProvider extends TopicsManagerImplCommon {
    public TopicsRequestProvider(Context context) {
        super(context.getSystemService(TopicsManager.class));
    }

    @Override
    public GetTopicsRequest buildRequest(GetTopicsRequest2 request) {
        return TopicsRequestFactory.newTopicsRequestBuilder().setAdsSdkName(request.getAdsSdkName()).setShouldRecordObservation(request.getShouldRecordObservation()).build();
    }
}
