/*
 * Converts between chat-component survey parameter lists and WebViewData, and from WebViewData to
 * a WebViewConfig and a static web-view message format. buildWebViewData and toParameterMap read
 * incoming components into WebViewData; toWebViewFormat goes the other way, rebuilding a parameter
 * list with toSurveyParameters and a config with toWebViewConfig. Only text values survive that
 * round trip: each parameter is read through getTextValue and written back as ValueType.TextValue.
 */
package com.elmedor;

import kotlin.collections.MapsKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameterValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.ValueType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class WebViewContentMapper {

   /**
    * The campaign id fills two constructor slots, the title comes from titleItem, which must be
    * non-null, and the type is resolved from the raw url while the stored url is the parsed form.
    */
   public static final WebViewData buildWebViewData(
            String campaignId,
            String url,
            TitleItem titleItem,
            List parameters){

       WebViewData webViewData = new WebViewData(
               campaignId,
               titleItem.getTitle(),
               UrlUtils2.Companion.parseUrl(url),
               WebViewContentMapper.toParameterMap(parameters),
               WebViewTypeResolver.INSTANCE.resolve(url),
               campaignId,
               null,
               64,
               null);
       return webViewData;
   }

   /**
    * Null input gives an empty map. The LinkedHashMap keeps list order; a repeated name overwrites
    * the earlier value but keeps its first position, e.g. [a=1, b=2, a=3] maps to {a=3, b=2}.
    */
   public static final Map toParameterMap(List params){
       Map parameterMap = new LinkedHashMap();
       if(params != null){
           Iterator it =  params.iterator();
           while(it.hasNext()){
               SurveyParameter param = (SurveyParameter)it.next();
               parameterMap.put(param.getName(),
                       param.getValue().getTextValue());
           }
       }
       return parameterMap;
   }

   /**
    * One text-valued SurveyParameter per entry, in the map's iteration order; the map must be
    * non-null.
    */
   public static final List toSurveyParameters(Map parameters){
        List surveyParameters = new ArrayList();
        Iterator it = parameters.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry entry = (Map.Entry)it.next();
            surveyParameters.add(
                    new SurveyParameter(
                       (String) entry.getKey(),
                       new SurveyParameterValue(
                               ValueType.TextValue, (String) entry.getValue())));
        }
       return surveyParameters;
   }

   /**
    * Both parameter maps go through MapsKt.toMap. The id becomes the config's last argument.
    */
   public static final WebViewConfig toWebViewConfig(WebViewData webViewData){
       WebViewConfig config = new WebViewConfig(
               webViewData.getTitle(),
               webViewData.getUrl(),
               MapsKt.toMap(webViewData.getParameters()),
               MapsKt.toMap(webViewData.getExtraParameters()),
               webViewData.getId());
       return config;
   }

   /**
    * String.valueOf turns a null url into the text "null"; parameters and config are both derived
    * from the same WebViewData.
    */
   public static final StaticContentFormat.WebViewFormat toWebViewFormat(WebViewData webViewData){
       StaticContentFormat.WebViewFormat webViewFormat =
               new StaticContentFormat.WebViewFormat(String.valueOf(webViewData.getUrl()),
                       new TitleItem.DefaultTitleItem(webViewData.getTitle(), null),
                       WebViewContentMapper.toSurveyParameters(webViewData.getParameters()),
                       WebViewContentMapper.toWebViewConfig(webViewData));
       return webViewFormat;
   }
}
