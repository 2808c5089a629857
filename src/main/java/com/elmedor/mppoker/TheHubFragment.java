/*
 * Builds a screen with a row of tabs above a row of web widgets, one tab and one widget per entry
 * in hubItemsList, and shows only as many widgets side by side as the screen width allows.
 * onCreateView works out that count from the display width in dp and fills the list with two
 * entries. It then calls initHubItemsList to create the views before the two container builders
 * lay them out, so that order must hold. Tapping a gray tab calls toggleWidgetOn, which shows its
 * widget and hides the nearest visible one, keeping the visible count at maxColumn. onStart starts
 * each widget's session, and onDestroyView drops the views and empties the list.
 */
package com.elmedor.mppoker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpsrv.Translation;

import java.util.ArrayList;
import java.util.List;

public class TheHubFragment extends Fragment {

    /**
     * Shared by every method here; list positions match tab order and widget order, and
     * toggleWidgetOn relies on those positions to find neighbours.
     */
    private List<HubItem> hubItemsList = new ArrayList<>();
    /**
     * How many widgets are visible at once; onCreateView sets it to between 1 and the item count,
     * and toggleWidgetOn compares it with the list size.
     */
    private int maxColumn = 1;

    /**
     * Pairs a widget type and tab label with the two views built for them; tabView and widgetView
     * stay null until initHubItemsList fills them.
     */
    private static final class HubItem {
        TextView tabView;
        WebWidgetView widgetView;
        PKRHubWidgetType type;
        String tabName;

        public HubItem(PKRHubWidgetType _type, String _tab){
            type = _type;
            tabName = _tab;
        }
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    private static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale from dp to px, so for example 900 px at 480 dpi gives 900
        // / 3 = 300 dp.
        return px / (metrics.densityDpi / 160f);
    }

    private TextView createTabTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5 ,5, 5, 5);
        textView.setClickable(true);
        return textView;
    }

    private ViewGroup getTabsContainer(Context context, List<HubItem> hubList){
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(15, 15, 15, 15);
        // Each tab gets width 0 and weight 1 against a sum equal to the item count, so the tabs
        // share the row's width equally.
        layout.setWeightSum(hubList.size());
        for (int i = 0; i < hubList.size(); ++i){
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            layout.addView(hubItemsList.get(i).tabView, layoutParams);
        }
        return layout;
    }

    private ViewGroup getWidgetsContainer(Context context, List<HubItem> hubList, int maxColumnNum){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        for (int i = 0; i < hubList.size(); ++i){
            // Width 0 with weight 1 lets the visible widgets split the width evenly; widgets set
            // to GONE take no space, so showing or hiding one resizes the rest.
            LayoutParams widgetParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            layout.addView(hubItemsList.get(i).widgetView, widgetParams);
            // Every widget starts hidden, and only the first maxColumnNum are switched on, with
            // their tabs marked black.
            hubItemsList.get(i).widgetView.setVisibility(View.GONE);
            if (i < maxColumnNum){
                hubItemsList.get(i).tabView.setTextColor(Color.BLACK);
                hubItemsList.get(i).widgetView.setVisibility(View.VISIBLE);
            }
        }
        return layout;
    }

    private void initHubItemsList(Context context, List<HubItem> list){

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background to a resource id once, so that each tab can
        // show the standard touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        for (HubItem hubItem : list ) {
            TextView textView = createTabTextView(context, hubItem.tabName);
            hubItem.tabView = textView;
            // Gray marks a tab whose widget is hidden; getWidgetsContainer later turns the first
            // maxColumn tabs black.
            textView.setTextColor(Color.GRAY);
            textView.setBackgroundResource(outValue.resourceId);
            textView.setOnClickListener(view -> toggleWidgetOn(hubItem));
            hubItem.widgetView = new WebWidgetView(context, hubItem.type);
        }
    }

    private void toggleWidgetOn(HubItem hubItem){
        // When every widget already fits on screen there is nothing to swap, and tapping the tab
        // of a widget that is already visible is also a no-op.
        if ( hubItemsList.size() == maxColumn) return;
        if ( hubItem.widgetView.getVisibility() == View.VISIBLE) return;
        int index = hubItemsList.indexOf(hubItem);

        hubItem.tabView.setTextColor(Color.BLACK);
        hubItem.widgetView.setVisibility(View.VISIBLE);

        // Hide the nearest visible neighbour, checking the right side before the left at each distance
        int toTurnOff = index - 1;
        int toTurnOn = index + 1;
        int size = hubItemsList.size();
        // Before this call exactly maxColumn widgets were visible and maxColumn is smaller than
        // the list, so after showing the tapped one at least one other is visible and the loop
        // ends; toTurnOn >= size is tested first so get is never called past the end. Example with
        // two items and item 0 shown: tapping item 1 gives toTurnOn 2, which is out of range, so
        // item 0 at toTurnOff 0 is hidden.
        for(; toTurnOn >= size || hubItemsList.get(toTurnOn).widgetView.getVisibility() != View.VISIBLE; ++toTurnOn){
            if( toTurnOff >= 0 && hubItemsList.get(toTurnOff).widgetView.getVisibility() == View.VISIBLE){
                hubItemsList.get(toTurnOff).tabView.setTextColor(Color.GRAY);
                hubItemsList.get(toTurnOff).widgetView.setVisibility(View.GONE);
                return;
            }
            --toTurnOff;
        }
        // Reached only when the loop stopped on a visible widget to the right.
        hubItemsList.get(toTurnOn).tabView.setTextColor(Color.GRAY);
        hubItemsList.get(toTurnOn).widgetView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Point size = new Point();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        }
        float density =  size.x;
        // The cast applies before the division. A 1080 px wide screen at 420 dpi gives 411 dp and
        // 411 / 400 = 1 column, while 2560 px at 320 dpi gives 1280 dp and 3 columns; without an
        // activity the size stays 0 and the floor of 1 applies.
        maxColumn = Math.max(1, (int) convertPixelsToDp(density, getContext())/400);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.WHITE);

        hubItemsList.add(new HubItem(PKRHubWidgetType.PKRHWT_Feed, Translation.translate("TXTMOB_Feed")));
        hubItemsList.add(new HubItem(PKRHubWidgetType.PKRHWT_Twitch, Translation.translate("TXTCLI_The_Rail")));

        // Caps the column count at the number of items, so a 3 from a wide screen becomes 2 here.
        maxColumn = Math.min(maxColumn, hubItemsList.size());

        // Must run before the container builders, which read tabView and widgetView from each
        // item.
        initHubItemsList(getContext(), hubItemsList);
        layout.addView(getTabsContainer(getContext(), hubItemsList), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout.addView(getWidgetsContainer(getContext(), hubItemsList, maxColumn), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public void onDestroyView() {
        for (HubItem hubItem : hubItemsList) {
            hubItem.tabView = null;
            hubItem.widgetView = null;
        }
        hubItemsList.clear();
        // Leaves an empty list so the next onCreateView adds its two items to nothing rather than
        // appending duplicates.
        hubItemsList = new ArrayList<>();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        for (HubItem hubItem : hubItemsList) {
            // Relies on onCreateView having created every widgetView, which the fragment lifecycle
            // runs before onStart.
            hubItem.widgetView.startSession();
        }
        super.onStart();
    }
}
