/*
 * Holds the search panel's composable lambdas as static fields. Each field is built by
 * ComposableLambdaKt.composableLambdaInstance from a singleton lambda and an int key, and that key
 * matches the key the lambda passes to traceEventStart. Other code reaches them through getters on
 * Instance, as SearchFieldContent and SearchTextFieldContent do. The fields are public, static and
 * non-final, so any assignment replaces the lambda for every later reader.
 */
package com.elmedor;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class SearchPanelComposables {

    public static final SearchPanelComposables Instance = new SearchPanelComposables();

    /**
     * All ten fields pass false as the tracked argument of composableLambdaInstance.
     */
    public static Function2 searchIconContent = ComposableLambdaKt.composableLambdaInstance(1422963184, false, SearchIconContent.INSTANCE);

    public static Function2 searchTitleContent = ComposableLambdaKt.composableLambdaInstance(-1819915526, false, SearchPanelTextContent.INSTANCE);

    public static Function2 searchIconTintContent = ComposableLambdaKt.composableLambdaInstance(-1741794437, false, SearchPanelIconContent.INSTANCE);

    /**
     * This is the only Function3 field, because its lambda also takes a PanelScope.
     */
    public static Function3 searchColumnContent = ComposableLambdaKt.composableLambdaInstance(-924997489, false, SearchPanelColumnContent.INSTANCE);

    public static Function2 searchFieldLabelContent = ComposableLambdaKt.composableLambdaInstance(-346284323, false, SearchPanelTestTextContent.INSTANCE);

    /**
     * searchPlaceholderContent, searchTextContent, searchHintContent and searchTextFieldContent
     * have no getter, so code reaches them through the static fields directly.
     */
    public static Function2 searchPlaceholderContent = ComposableLambdaKt.composableLambdaInstance(1172693702, false, SearchFieldContent.INSTANCE);

    public static Function2 searchTextContent = ComposableLambdaKt.composableLambdaInstance(1975760653, false, SearchPanelPlaceholderText.INSTANCE);

    public static Function2 searchHintContent = ComposableLambdaKt.composableLambdaInstance(-256393521, false, SearchPanelHintText.INSTANCE);

    public static Function2 searchTestFieldContent = ComposableLambdaKt.composableLambdaInstance(1461595850, false, SearchPanelLabelText.INSTANCE);

    public static Function2 searchTextFieldContent = ComposableLambdaKt.composableLambdaInstance(246923521, false, SearchTextFieldContent.INSTANCE);

    private SearchPanelComposables() {
    }

    public final Function3 getSearchColumnContent() {
        return searchColumnContent;
    }

    public final Function2 getSearchFieldLabelContent() {
        return searchFieldLabelContent;
    }

    public final Function2 getSearchIconContent() {
        return searchIconContent;
    }

    public final Function2 getSearchIconTintContent() {
        return searchIconTintContent;
    }

    public final Function2 getSearchTestFieldContent() {
        return searchTestFieldContent;
    }

    public final Function2 getSearchTitleContent() {
        return searchTitleContent;
    }
}
