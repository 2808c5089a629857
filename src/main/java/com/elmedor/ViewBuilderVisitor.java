/*
 * Builds an Android view tree for a structured-content card by visiting its element tree. Each
 * visit method inflates a view for one element, styles its corners, borders, colours and
 * accessibility text, and appends it to the shared container field. Layout and carousel visits
 * nest by saving the current container and making their own group the container while their
 * children are built. They then add that group to the saved parent and restore it. The first
 * element visited when no container exists creates the root, either as its own view or through
 * ensureContainer, and reports the card's aspect ratio. visitLayout sets edge flags on each child
 * before calling accept on it, and the leaf visits read those flags to choose corner radii.
 */
package com.elmedor;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdedex.lp_structured_content.ui.customlayout.RoundedCornersLayout;
import com.evdedex.lp_structured_content.ui.quickreplies.QuickRepliesControl;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager;

import java.util.List;

/**
 * View builder visitor: visits every type of element we add into our container
 */
public class ViewBuilderVisitor extends BaseElementVisitor {

    /**
     * This is the parent container
     */
    private ViewGroup container = null;
    /**
     * Optional image loader. When set, visitImage uses it instead of the image-load callback. It
     * stays null until setImageLoader is called.
     */
    private ImageLoader imageLoader;

    /**
     * Leaves container null, so the first visited element decides what the root view is.
     */
    public ViewBuilderVisitor(Context context, JsonEventListener eventListener, ImageLoadListener imageLoadCallback, AccountData accountData) {
        super(context, eventListener, imageLoadCallback, accountData);

    }

    /**
     * This method calculates the distance [0,r] of a corner from the
     * edge of the view bounds given the Size of the radius as input
     *
     * @param radius - The size of the circular arc
     * @param inset  - The distance for which we want to shift inwards the boundaries of the view.
     */
    private int circularInset(int radius, int inset) {
        // ht is how far the inset line lies from the arc's far end. A negative value means the
        // inset reaches past the radius and never meets the arc, so no extra inset is needed.
        int ht = radius - inset;
        if (ht < 0) {
            return 0;
        }
        // Pythagoras gives how far the arc reaches inward at that depth. Example: radius 10 and
        // inset 4 give ht 6, sqrt(100 - 36) = 8, so the result is 2. An inset equal to the radius
        // gives 0.
        return radius - (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(ht, 2));
    }

    /**
     * This method returns the maximum between the corner inset and the edges inset
     *
     * @return Integer - The maximum offset between a corner and the padding space of the view
     */
    private int maxCornerInset(int paddingLeft, int paddingRight, int cornerRadius) {
        // Takes the larger of the two arc insets, so content padded by either value clears the
        // rounded corner. visitTextElement passes it the top and bottom padding together with the
        // button corner radius.
        return Math.max(circularInset(cornerRadius, paddingLeft), circularInset(cornerRadius, paddingRight));

    }

    /**
     * Ensure the container exists before adding visual elements to it.
     * <p>
     * This supports flat content blocks that do not start with a layout parent.
     */
    private void ensureContainer() {
        // Runs its body only for the first leaf element, when no layout, carousel or quick-replies
        // element has already created the root. Later calls keep the existing container.
        if (container == null) {
            final LinearLayout containerLayout = new LinearLayout(context);
            containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setBackground(context.getResources().getDrawable(R.drawable.border_background));
            container = containerLayout;
            // The aspect ratio is reported here because this is the moment the root card is
            // created.
            applyAspectRatio(R.dimen.layout_aspect_ratio);
        }
    }



    /**
     * A nested element sits inside its parent's border, so its corner radius is reduced by the
     * border width to follow the inner edge. A top-level element keeps the full radius. Example:
     * radius 12 with border 2 gives 10.
     */
    private float subtractBorderWidth(BaseEntry element, float radius) {
        return element.getParent() != null ?
                radius - context.getResources().getDimension(R.dimen.border_width) :
                radius;
    }


    /**
     * Returns zero when the parent layout already draws a border, so image and map frames do not
     * draw a second border inside it; otherwise it returns the border dimension. It reads
     * resources from container, so a container must already exist.
     */
    private float borderWidthFor(BaseEntry element) {
        final boolean shouldHideBorder =
                element.getParent() instanceof LayoutElement
                        && ((LayoutElement) element.getParent()).hasBorder();
        return shouldHideBorder ?
                0 :
                container
                        .getResources()
                        .getDimension(R.dimen.border_width);
    }
    /**
     * Uses the accessibility text of the first action, falling back to the default action string
     * when that text is empty. An element with a null or empty action list yields an empty string.
     */
    private String resolveDescription(ImageElement asImageElement, Resources resources) {
        String description;
        List<ElementAction> thumbnails = asImageElement.getActions();
        final boolean hasThumbnail = thumbnails != null && !thumbnails.isEmpty();
        if (hasThumbnail) {
            description = thumbnails.get(0).getAccessibility();
            if (TextUtils.isEmpty(description)) {
                description = resources.getString(R.string.default_action);
            }
        } else {
            description = "";
        }
        return description;
    }


    /**
     * Both map click handlers run the same element actions, so tapping the map or tapping its
     * marker behaves alike.
     */
    private void onMapViewClicked(List onClickLink, GeoPoint asMapElement, View mapView) {
        performActions(onClickLink, asMapElement);
    }

    private boolean onMapMarkerClicked(List onClickLink, GeoPoint asMapElement, Marker m) {
        performActions(onClickLink, asMapElement);
        // Returning false leaves the map's default marker-click behaviour in place after the
        // actions run.
        return false;
    }

    /**
     * Runs from the getMapAsync callback once the map is ready. It initialises the maps library,
     * shows a normal map with one titled marker at the element's coordinates, zooms to the
     * resource level, and wires up click actions.
     */
    private void setupMap(GeoPoint asMapElement, MapView mapView, GoogleMap googleMap) {
        MapsInitializer.initialize(context.getApplicationContext());
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        LatLng latLng = new LatLng(asMapElement.getLatitude(),
                asMapElement.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng)).
                setTitle(mapView.getResources().getString(R.string.map_marker_title));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                container.getResources().getInteger(R.integer.map_zoom)));

        List onClickLink = asMapElement.getActions();
        // Click listeners are attached only when the element has an action list; a null list
        // leaves the map without click handling.
        if (onClickLink != null) {
            mapView.setOnClickListener(clickedView -> onMapViewClicked(onClickLink, asMapElement, clickedView));
            googleMap.setOnMarkerClickListener(marker -> onMapMarkerClicked(onClickLink, asMapElement, marker));
        }
        // Copies the content description already set on the map view onto the map itself, using an
        // empty string when none is set.
        CharSequence contentDescription = mapView.getContentDescription();
        googleMap.setContentDescription(contentDescription != null ? contentDescription.toString() : "");
    }

    /**
     * pOnClickLink carries the element's clickable flag, and clickable text gets no border stroke.
     * The stroke colour is chosen in this order: the fixed border colour when primary colour and
     * its override are both on, then the style's border colour, then its text colour, then the
     * default border colour.
     */
    private void styleTextView(TextView pTextView, ElementStyle pStyle, boolean pOnClickLink) {
        boolean lIsPrimaryColor = pTextView.getResources().getBoolean(R.bool.primary_color);
        applyTextStyle(pTextView, pStyle, true);
        if (!pOnClickLink && container.getResources().getBoolean(R.bool.button_border_enabled)) {
            int lBorderWidth = (int) context.getResources().getDimension(R.dimen.button_border_width);
            GradientDrawable lBackground = (GradientDrawable) pTextView.getBackground();
            // Mutate the drawable so that it does not affect other instances
            lBackground.mutate();
            if (lIsPrimaryColor && pTextView.getResources().getBoolean(R.bool.primary_color_override)) {
                lBackground.setStroke(lBorderWidth, ContextCompat.getColor(context, R.color.button_border));
            } else if (pStyle.getBorderColor() != null) {
                lBackground.setStroke(lBorderWidth, pStyle.getBorderColor().intValue());
            } else if (pStyle.getColor() != null) {
                lBackground.setStroke(lBorderWidth, pStyle.getColor().intValue());
            } else {
                lBackground.setStroke(lBorderWidth, ContextCompat.getColor(context, R.color.button_border));
            }

            // The corner radius is overridden only when the style gives one; otherwise the
            // drawable keeps its own radius.
            if (pStyle.getBorderRadius() != null) {
                lBackground.setCornerRadius(pStyle.getBorderRadius().intValue());
            }
        }
    }

    /**
     * The fill colour follows the same priority as the text border: fixed button background under
     * the primary-colour override, then the style's background colour, then the default. The
     * view's background must be a GradientDrawable or the cast throws.
     */
    private void applyBackgroundColor(RelativeLayout pView, ElementStyle pStyle) {
        boolean lIsPrimaryColor = pView.getResources().getBoolean(R.bool.primary_color);

        GradientDrawable lBackground = (GradientDrawable) pView.getBackground();
        // Mutate the drawable so that it does not affect others instances
        lBackground.mutate();
        if (lIsPrimaryColor && pView.getResources().getBoolean(R.bool.primary_color_override)) {
            lBackground.setColor(ContextCompat.getColor(context, R.color.button_background));
        } else if (pStyle.getBackgroundColor() != null) {
            lBackground.setColor(pStyle.getBackgroundColor().intValue());
        } else {
            lBackground.setColor(ContextCompat.getColor(context, R.color.button_background));
        }
    }



    /**
     * View builder visitor: Sets the element margins
     */
    private void applyMargins(BaseEntry pLayoutElement, View pLayout) {
        // Only children of a layout element get margins. Their layout params must be LinearLayout
        // params, or the cast throws.
        if (pLayoutElement.getParent() != null) {
            if (pLayoutElement.getParent() instanceof LayoutElement) {
                LinearLayout.LayoutParams lLp = (LinearLayout.LayoutParams) pLayout.getLayoutParams();
                // These margins are raw pixel values and are not scaled for screen density.
                lLp.setMargins(2, 2,2 ,2);
                pLayout.setLayoutParams(lLp);
            }
        }
    }

    /**
     * View builder visitor: Reads the aspect ratio of the card from a resource and reports it
     */
    private void applyAspectRatio(int pAspectRatioXmlResId) {
        // Nothing is read when no aspect-ratio listener is registered. The resource is read with
        // getFloat, so it must be declared as a float value.
        if (aspectRatioListener != null){
            TypedValue lFilledTextElement = new TypedValue();
            context.getResources().getValue(pAspectRatioXmlResId, lFilledTextElement, true);
            float lAspectRatio = lFilledTextElement.getFloat();
            aspectRatioListener.onAspectRatio(lAspectRatio);
        }
    }

    /**
     * This method sets the accessibility content description built from the input elements
     *
     * @param type:         The prefix of the description
     * @param descriptions: The description content
     */
    private void setAccessibilityText(View targetView, String type, String messageType,
                                      String descriptions) {

        final String description = buildContentDescription(targetView, type, messageType, descriptions);
        // The description built from targetView's data is applied to the current container, and
        // each call replaces the previous description.
        container.setContentDescription(description);
    }

    private void applyButtonPadding(TextView pTextView) {
        // Looks at the view added just before this label. When the container is empty the index is
        // -1, getChildAt returns null, and no extra padding is applied.
        View lLastView = container.getChildAt(container.getChildCount() - 1);
        if (lLastView != null && ((lLastView instanceof Button) || (lLastView instanceof ImageView) || (lLastView instanceof MapView))) {
            // Triples the top padding to leave space between a label and a preceding button, image
            // or map.
            pTextView.setPadding(pTextView.getPaddingLeft(), pTextView.getPaddingTop() * 3, pTextView.getPaddingRight(), pTextView.getPaddingBottom());
        }
    }

    /**
     * Inserts a divider after the child at pDividerIndex when the next child qualifies. It returns
     * the index of the last view it handled, so the caller's loop steps over the new divider.
     * Example: children [Text, Button] at index 0 get a divider at index 1, and the method returns
     * 1, so the loop continues at the button.
     */
    private int insertDivider(LayoutInflater inflater, int pDividerIndex, boolean pWeakProminence) {
        // Weak prominence picks the lighter divider layout; horizontal groups use it.
        int lDividerLayoutId = pWeakProminence ? R.layout.divider_weak : R.layout.divider;

        View currentView = container.getChildAt(pDividerIndex);
        View nextView = container.getChildAt(pDividerIndex + 1);

        // A divider goes before a marked divider target, a button, a map, an image or a nested
        // group. It also goes before any text in a weak (horizontal) group, and before text that
        // follows a non-text view. At the end of the list the next view is null, nothing matches,
        // and no trailing divider is added.
        if (
                (nextView != null && nextView.getId() == R.id.divider_target) ||
                        (nextView instanceof Button) ||
                        (nextView instanceof MapView) ||
                        (nextView instanceof ImageView) ||
                        (nextView instanceof LinearLayout) ||
                        ((nextView instanceof TextView) && pWeakProminence) ||
                        (!(currentView instanceof TextView) && (nextView instanceof TextView))) {
            View dividerView = inflater.inflate(
                    lDividerLayoutId,
                    container,
                    false);

            // Replaces the inflated divider's colour with the shared border colour.
            dividerView.setBackgroundColor(
                    dividerView.getResources().getColor(R.color.border));
            // The pre-increment places the divider right after the current view and makes the
            // returned index point at it.
            container.addView(dividerView, ++pDividerIndex);
        }
        return pDividerIndex;
    }

    /**
     * Every child gets weight 1. In a vertical LinearLayout a child fills the width and wraps its
     * height; in a horizontal one it fills both, leaving width sharing to the weights. Other
     * container types add the view with default params.
     */
    private void addToContainer(View element) {
        if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams;
            if (((LinearLayout) container).getOrientation() == LinearLayout.VERTICAL) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.weight = 1.0f;
            ((LinearLayout) container).addView(element, layoutParams);
        } else {
            container.addView(element);
        }
    }

    /**
     * Gives a nested group the border background, border-width padding on every side, and small
     * margins when it sits inside another layout.
     */
    private void styleGroup(LayoutElement element, ViewGroup view) {
        view.setBackground(context.getResources().getDrawable(R.drawable.border_background));
        applyGroupPadding(view);
        applyMargins(element, view);
    }

    /**
     * Chooses a child's four edge flags from its position (first, last or middle), each with a
     * vertical (sequential) or horizontal variant, so adjoining children share borders.
     * computeBorders handles a one-element list before calling this.
     */
    private void setElementBorders(int ordinalNumber, boolean sequential,
                                   int elementsSize, BaseEntry element) {
        if (ordinalNumber == 0) {
            if (sequential) {
                element.setFlags(false, true,
                        true, true);
            } else {
                element.setFlags(true, true,
                        true, false);
            }
        } else if (ordinalNumber == elementsSize - 1) {
            if (sequential) {
                element.setFlags(true, true,
                        false, true);
            } else {
                element.setFlags(true, false,
                        true, true);
            }
        } else {
            if (sequential) {
                element.setFlags(false, true,
                        false, true);

            } else {
                element.setFlags(true, false,
                        true, false);
            }
        }
    }

    /**
     * Pads each side by the border width so children draw inside the group's border.
     */
    private void applyGroupPadding(ViewGroup groupView) {
        int padding = (int) context
                .getResources()
                .getDimension(R.dimen.border_width);
        groupView.setPadding(padding, padding, padding, padding);
    }

    /**
     * By default a child's flags follow its own index and count within this layout, and this
     * layout's orientation.
     */
    private void computeBorders(LayoutElement element, BaseEntry childElement,
                                int childOrdinalNumber, int childElementsCount) {
        int elementOrdinalNumber = childOrdinalNumber;
        int elementsCount = childElementsCount;
        boolean sequential = element.isVertical();

        if (element.getParent() != null
                && element.getParent() instanceof LayoutElement) {
            LayoutElement elementParent =
                    (LayoutElement) element.getParent();

            boolean parentElementStyleBorder = elementParent.hasBorder() &&
                    elementParent.isVertical() && !elementParent.getLayoutStyle().equalsIgnoreCase("borderLess");

            // A horizontal layout inside a bordered parent is treated as one cell of that parent.
            // Its children then use the layout's own index and count in the parent, and the
            // parent's orientation. Example: a horizontal row at index 2 of a three-element
            // vertical bordered parent gives each of its children the last-in-vertical pattern.
            if (!element.isVertical() &&
                    (elementParent.getLayoutStyle().equalsIgnoreCase("border") || parentElementStyleBorder)) {
                List<BaseEntry> elementParentList =
                        elementParent.getElements();
                elementOrdinalNumber =
                        elementParentList.indexOf(element);
                elementsCount = elementParentList.size();
                sequential = ((LayoutElement) element.getParent()).isVertical();
            }
        }

        // When the effective count is one (a lone child here, or a lone cell in the parent), all
        // four flags are set true.
        if (elementsCount == 1) {
            childElement.setFlags(true, true,
                    true, true);
            return;
        }
        setElementBorders(elementOrdinalNumber, sequential,
                elementsCount, childElement);
    }


    /**
     * Returns null until an element has been visited.
     */
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Set the image loader to use for loading the images of image elements.
     *
     * @param pImageLoader image loader to use.
     */
    public void setImageLoader(ImageLoader pImageLoader) {
        this.imageLoader = pImageLoader;
    }

    /**
     * Assembles the layout by inflating view components into a
     * parent {@code ViewGroup} based on the provided {@link LayoutElement}.
     *
     * @param pLayoutElement the layout of this layout element.
     */
    @Override
    public void visitLayout(LayoutElement pLayoutElement) {
        StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "Visited LayoutElement element");

        // Stays null when this layout is the root. Otherwise it holds the outer container, which
        // is restored after the children are built.
        ViewGroup lCurrentParent = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        String layoutStyle =
                pLayoutElement.getLayoutStyle();
        int layoutId = pLayoutElement.isVertical() ?
                R.layout.vertical_layout :
                R.layout.horizontal_layout;

        // Inflated against a throwaway LinearLayout so the XML layout params are applied without
        // attaching the view anywhere.
        LinearLayout tmpStyledGroup = (LinearLayout) inflater
                .inflate(layoutId, new LinearLayout(context), false);

        // For a root layout, a vertical drop-shadow style gets the shadow background, and any
        // style other than borderLess gets the bordered group styling.
        if (container == null) {
            if (pLayoutElement.isVertical() &&
                    layoutStyle.equals("dropShadow")) {
                tmpStyledGroup.setBackground(context.getResources().getDrawable(R.drawable.drop_shadow_background));
            } else if (!layoutStyle.equals("borderLess")) {
                styleGroup(pLayoutElement, tmpStyledGroup);
            }
            container = tmpStyledGroup;
            applyAspectRatio(R.dimen.layout_aspect_ratio);
        } else {
            // For a nested layout, the new group becomes the container so children visited below
            // are added to it. Only explicit dropShadow and border styles are decorated here.
            lCurrentParent = container;
            container = tmpStyledGroup;

            if (layoutStyle.equals("dropShadow")) {
                tmpStyledGroup.setBackground(context.getResources().getDrawable(R.drawable.drop_shadow_background));
            } else if (layoutStyle.equals("border")) {
                styleGroup(pLayoutElement, tmpStyledGroup);
            }
        }
        for (int i = 0; i < pLayoutElement.getElements().size(); i++) {
            BaseEntry lChildElement = (BaseEntry) pLayoutElement.getElements().get(i);

            // Borderless, drop-shadow and unbordered layouts clear all four edge flags on each
            // child. Otherwise computeBorders sets the flags from the child's position.
            if (layoutStyle.equals("borderLess") ||
                    layoutStyle.equals("dropShadow") ||
                    !pLayoutElement.hasBorder()) {
                lChildElement.setFlags(false, false,
                        false, false);
            } else {
                computeBorders(pLayoutElement, lChildElement, i,
                        pLayoutElement.getElements().size());
            }

            StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "ViewBuilderVisitorAccepting element. i = " + i + "Element type: " + lChildElement.getType());
            // The child's visit adds its view to container, which at this point is this layout's
            // group. A nested layout repeats the same save-and-restore.
            lChildElement.accept(this);
        }


        // Dividers are added only after all children exist, because insertDivider inspects
        // neighbouring child views. getChildCount is re-read on each pass because dividers
        // lengthen the list.
        if (pLayoutElement.isVertical()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (!layoutStyle.equals("borderLess")) {
                    i = insertDivider(inflater, i, false);
                }
            }
        } else {
            // currentWeight counts real children only, since insertDivider's returned index makes
            // the loop skip each divider it adds.
            int currentWeight = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                View childView = container.getChildAt(i);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) childView.getLayoutParams();
                // A weight value w becomes a layout weight of (100 - w) / 100, so 30 becomes 0.7.
                // Children beyond the end of the list, or any child when the list is empty, get
                // weight 1.
                if (pLayoutElement.getWeights().size() > 0 && currentWeight < pLayoutElement.getWeights().size()) {
                    layoutParams.weight = (100 - (Integer) pLayoutElement.getWeights().get(currentWeight)) / 100f;
                } else {
                    layoutParams.weight = 1.0f;
                }
                childView.setLayoutParams(layoutParams);
                // Horizontal dividers are added when there is no style but the layout has a
                // border, or when a style other than borderLess is given.
                if ((layoutStyle.isEmpty() && pLayoutElement.hasBorder()) ||
                        (!layoutStyle.isEmpty() && !layoutStyle.equals("borderLess"))) {
                    i = insertDivider(inflater, i, true);
                }
                currentWeight++;
            }
        }

        // Attaches the finished group to the saved parent and makes the parent the container again
        // for the outer visit.
        if (lCurrentParent != null) {
            lCurrentParent.addView(container);
            container = lCurrentParent;
        }

        // After the restore above, this sets the description on the outer container when nested,
        // or on the root group otherwise.
        container.setContentDescription(contentDescription.toString());
    }



    /**
     * Assembles the content of the carousel into the {@code container}.
     *
     * @param pCarouselElement the content to add to the layout.
     */
    @Override
    public void visitCarousel(CarouselElement pCarouselElement) {
        // The element's margin is converted to pixels before it is used as the gap between pages.
        int lPageMargin = pCarouselElement.getMargin();
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomViewPager lCustomViewPager = (CustomViewPager) inflater.inflate(R.layout.carousel, new LinearLayout(context), false);
        lCustomViewPager.setClipToPadding(false);

        lCustomViewPager.setPageMargin(convertToPixels(lCustomViewPager.getContext(), lPageMargin));


        // The page count, or 0 when the element list is null. The accessibility delegate uses it
        // as the offscreen page limit.
        int pageLimit = pCarouselElement.getElements() != null ? pCarouselElement.getElements().size() : 0;
        lCustomViewPager.setAccessibilityDelegate(new ScrollOnAccessibilityDelegate(pageLimit));
        lCustomViewPager.c(new PageChangeListener(imageLoadCallback));

        lCustomViewPager.setActivated(true);

        ViewGroup lCurrentParent = null;
        // When the carousel is the whole card, the pager becomes the root and reports the carousel
        // aspect ratio. As a child it is swapped in briefly and then added to the outer container
        // below.
        if (container == null) {
            container = lCustomViewPager; // if the carousel is the whole card
            applyAspectRatio(R.dimen.carousel_aspect_ratio);
        } else { // if the carousel is a child element of another layout
            lCurrentParent = container;
            container = lCustomViewPager;
        }


        StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "Creating CustomViewPagerAdapter in carousel. Total elements: " + pageLimit);
        // The adapter builds the pages, so this visitor does not visit the carousel's child
        // elements.
        CarouselPagerAdapter lCustomViewPagerAdapter = new CarouselPagerAdapter(context, pCarouselElement.getElements(), imageLoadCallback, accountData);
        lCustomViewPager.setAdapter(lCustomViewPagerAdapter);

        if (lCurrentParent != null) {
            lCurrentParent.addView(container);
            container = lCurrentParent;
        }
    }

    /**
     * Assembles the content of the text element into the {@code container}.
     *
     * @param pTextElement the content to add to the layout.
     */
    @Override
    public void visitTextElement(TextElement pTextElement) {
        // Creates a root container if this text element is the first thing visited.
        ensureContainer();
        LayoutInflater lInflater = LayoutInflater.from(context);
        RelativeLayout lLayout = (RelativeLayout) lInflater.inflate(
                R.layout.text_element,
                container,
                false);
        TextView lTextView = lLayout.findViewById(R.id.text_element_text);

        // A positive line count from resources fixes the text view's height in lines; zero or less
        // leaves it unrestricted.
        int lAllowedLines = context.getResources().getInteger(R.integer.text_element_max_lines);
        if (lAllowedLines > 0) {
            lTextView.setLines(lAllowedLines);
        }
        boolean lAddCorners = pTextElement.bottomEdge;
        boolean lRemoveCorners = pTextElement.leftEdge;
        boolean lCornersAtBottom = pTextElement.topEdge;
        boolean lCornersAtTop = pTextElement.rightEdge;

        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        // A corner is rounded when the flags of the two edges meeting there are equal, both true
        // or both false; otherwise it stays square. For nested elements the radius is reduced by
        // the border width.
        if (lAddCorners == lRemoveCorners) {
            bottomLeftRadius = subtractBorderWidth(
                    pTextElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_left));
        }

        if (lRemoveCorners == lCornersAtBottom) {
            topLeftRadius = subtractBorderWidth(
                    pTextElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_left));
        }

        if (lCornersAtBottom == lCornersAtTop) {
            topRightRadius = subtractBorderWidth(
                    pTextElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_right));
        }

        if (lCornersAtTop == lAddCorners) {
            bottomRightRadius = subtractBorderWidth(
                    pTextElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_right));
        }

        // A fresh drawable per element, so the radii and colour set here affect only this layout.
        // The stroke is disabled.
        GradientDrawable lLayoutDrawable = new GradientDrawable();
        lLayoutDrawable.mutate();
        lLayoutDrawable.setShape(GradientDrawable.RECTANGLE);
        lLayoutDrawable.setColor(ContextCompat.getColor(context, R.color.element_background));
        lLayoutDrawable.setStroke(0, 0);
        // Radii are passed as x/y pairs in top-left, top-right, bottom-right, bottom-left order,
        // as GradientDrawable expects.
        lLayoutDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
        lLayout.setBackground(lLayoutDrawable);
        lTextView.setText(pTextElement.getText());
        GradientDrawable emptyDrawable = new GradientDrawable();

        int topPadding = lTextView.getPaddingTop();
        int bottomPadding = lTextView.getPaddingBottom();
        int horizontalPadding = 0;

        // Clickable text shown in text style is underlined and given no button background.
        // Otherwise, when button borders are enabled or the style is button, the button drawable
        // is used and the horizontal padding becomes the corner inset so the text clears the
        // rounded ends. Every other case gets an empty background and no horizontal padding.
        if (pTextElement.isClickable() && pTextElement.getDisplayStyle().equals("text")) {
            int prevFlags = lTextView.getPaintFlags();
            int newFlags = prevFlags | Paint.UNDERLINE_TEXT_FLAG;
            lTextView.setPaintFlags(newFlags);
            lTextView.setBackground(emptyDrawable);
        } else if (container.getResources().getBoolean(R.bool.button_border_enabled) ||
                pTextElement.getDisplayStyle().equals("button")) {
            lTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.button_background));

            horizontalPadding = maxCornerInset(
                    topPadding,
                    bottomPadding,
                    context.getResources().getDimensionPixelSize(R.dimen.button_corner_radius));
        } else {
            lTextView.setBackground(emptyDrawable);
        }
        lTextView.setPadding(horizontalPadding, topPadding,
                horizontalPadding, bottomPadding);
        ElementStyle lTextStyle = pTextElement.getStyle();

        // Button-style text keeps the button drawable's colour. Other styles fill the outer layout
        // with the style's background colour.
        if (!pTextElement.getDisplayStyle().equals("button")) {
            applyBackgroundColor(lLayout, lTextStyle);
        }
        // Clickable elements skip the border stroke inside styleTextView.
        styleTextView(lTextView, lTextStyle, pTextElement.isClickable());
        setClickActions(pTextElement, lLayout);

        String lContentDescription = pTextElement.getAccessibility();
        String lContentType;
        // The accessibility text falls back to the visible text when the element gives none.
        lContentType = TextUtils.isEmpty(lContentDescription) ? pTextElement.getText() : lContentDescription;
        setAccessibilityText(lLayout, "", pTextElement.getActionText(),
                lContentType);
        addToContainer(lLayout);
    }



    /**
     * Assembles the content of the label into the {@code container}.
     *
     * @param pLabelElement the content to add to the layout.
     */
    @Override
    public void visitLabel(LabelElement pLabelElement) {
        // Labels follow the same container and corner rules as text elements, but the background
        // goes directly on the TextView and no click actions are attached.
        ensureContainer();
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView lTextView = (TextView) inflater.inflate(
                R.layout.label_element,
                container,
                false);
        lTextView.setText(pLabelElement.getText());
        boolean lAddCorners = pLabelElement.bottomEdge;
        boolean lRemoveCorners = pLabelElement.leftEdge;
        boolean lCornersAtBottom = pLabelElement.topEdge;
        boolean lCornersAtTop = pLabelElement.rightEdge;

        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        if (lAddCorners == lRemoveCorners) {
            bottomLeftRadius = subtractBorderWidth(
                    pLabelElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_left));
        }

        if (lRemoveCorners == lCornersAtBottom) {
            topLeftRadius = subtractBorderWidth(
                    pLabelElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_left));
        }

        if (lCornersAtBottom == lCornersAtTop) {
            topRightRadius = subtractBorderWidth(
                    pLabelElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_right));
        }

        if (lCornersAtTop == lAddCorners) {
            bottomRightRadius = subtractBorderWidth(
                    pLabelElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_right));
        }

        GradientDrawable lTextDrawable = new GradientDrawable();
        lTextDrawable.mutate();
        lTextDrawable.setShape(GradientDrawable.RECTANGLE);
        lTextDrawable.setColor(context.getResources().getColor(R.color.element_background));
        lTextDrawable.setStroke(0, 0);
        lTextDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
        lTextView.setBackground(lTextDrawable);

        applyTextStyle(lTextView, pLabelElement.getStyle(), false);
        // Must run before addToContainer, because it inspects the last child already added.
        applyButtonPadding(lTextView);
        String lContentDescription = pLabelElement.getAccessibility();
        String lContentType;
        lContentType = TextUtils.isEmpty(lContentDescription) ? pLabelElement.getText() : lContentDescription;
        // Labels are announced with the label prefix and no message type.
        setAccessibilityText(lTextView, context.getString(R.string.label), "",
                lContentType);
        addToContainer(lTextView);
    }

    /**
     * Assembles the content of the code QuickRepliesControl.
     *
     * @param pQuickRepliesElement the content to add to the layout.
     */
    @Override
    public void visitQuickReplies(QuickRepliesElement pQuickRepliesElement) {
        // The control is installed as the root only when no container exists, and in that case it
        // reports the carousel aspect ratio.
        LayoutInflater inflater = LayoutInflater.from(context);
        QuickRepliesControl lQuickRepliesControl = (QuickRepliesControl) inflater.inflate(R.layout.quick_replies, new LinearLayout(context), false);

        lQuickRepliesControl.j(pQuickRepliesElement, 0, accountData, eventListener);

        if (container == null) {
            container = lQuickRepliesControl;
            applyAspectRatio(R.dimen.carousel_aspect_ratio);
        }

        if (imageLoadCallback != null) {
            imageLoadCallback.onFailed();
        }
    }

    /**
     * Assembles the content of the code Image.
     *
     * @param pImageElement the content to add to the layout.
     */
    @Override
    public void visitImage(ImageElement pImageElement) {
        // Images round each corner from a single edge flag, unlike text elements, and draw their
        // own frame border through the rounded layout.
        ensureContainer();
        LayoutInflater inflater = LayoutInflater.from(context);
        RoundedCornersLayout lRoundedLayout = (RoundedCornersLayout) inflater.inflate(R.layout.image_element,
                container, false);
        ImageView lImageView = lRoundedLayout.findViewById(R.id.image);

        boolean lAddCorners = pImageElement.bottomEdge;
        boolean lRemoveCorners = pImageElement.leftEdge;
        boolean lCornersAtBottom = pImageElement.topEdge;
        boolean lCornersAtTop = pImageElement.rightEdge;

        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        // Each edge flag that is set enables one corner radius, reduced by the border width when
        // the element is nested.
        if (lAddCorners) {
            topLeftRadius = subtractBorderWidth(
                    pImageElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_left));
        }

        if (lRemoveCorners) {
            topRightRadius = subtractBorderWidth(
                    pImageElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_left));
        }

        if (lCornersAtBottom) {
            bottomRightRadius = subtractBorderWidth(
                    pImageElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_right));
        }

        if (lCornersAtTop) {
            bottomLeftRadius = subtractBorderWidth(
                    pImageElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_right));
        }

        // The border width is zero inside a bordered parent layout, so the frame and the parent
        // border do not double up.
        float borderWidth = borderWidthFor(pImageElement);

        int borderColor = container
                .getResources().getColor(R.color.border);

        lRoundedLayout.d(topLeftRadius, topRightRadius,
                bottomRightRadius, bottomLeftRadius);
        lRoundedLayout.c(lAddCorners, lRemoveCorners,
                lCornersAtBottom, lCornersAtTop);
        lRoundedLayout.setBorderColor(borderColor);
        lRoundedLayout.setBorderWidth(borderWidth);

        // A configured image loader takes precedence; otherwise the callback is asked to load the
        // URL. With neither, the image stays empty.
        if (imageLoader != null) {
            imageLoader.loadImage(lImageView, pImageElement.getUrl());
        } else if (imageLoadCallback != null) {
            imageLoadCallback.onImageLoaded(lImageView, pImageElement.getUrl());
        }

        setClickActions(pImageElement, lRoundedLayout);
        String contentDescription = pImageElement.getAccessibility();
        String imageDescription = resolveDescription(pImageElement, context.getResources());

        // When neither an element description nor an action description exists, both the image and
        // its frame are hidden from accessibility services. Otherwise the image is marked
        // important and given a description.
        if (TextUtils.isEmpty(contentDescription) && TextUtils.isEmpty(imageDescription)) {
            ViewCompat.setImportantForAccessibility(lImageView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            ViewCompat.setImportantForAccessibility(lRoundedLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            ViewCompat.setImportantForAccessibility(lImageView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            setAccessibilityText(lImageView, context.getString(R.string.image), imageDescription,
                    pImageElement.getAccessibility());
        }

        addToContainer(lRoundedLayout);
    }

    /**
     * Assembles the content of the map into the {@code container}.
     *
     * @param pMapElement the content to add to the layout.
     */
    @Override
    public void visitMap(GeoPoint pMapElement) {
        // Maps use the same framing as images: a rounded frame, one corner per edge flag, and a
        // border width that depends on the parent.
        ensureContainer();
        LayoutInflater inflater = LayoutInflater.from(context);
        RoundedCornersLayout lRoundedLayout = (RoundedCornersLayout) inflater.inflate(R.layout.map_element,
                container, false);
        MapView mapView = lRoundedLayout.findViewById(R.id.map);

        boolean lAddCorners = pMapElement.bottomEdge;
        boolean lRemoveCorners = pMapElement.leftEdge;
        boolean lCornersAtBottom = pMapElement.topEdge;
        boolean lCornersAtTop = pMapElement.rightEdge;

        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomRightRadius = 0;
        float bottomLeftRadius = 0;

        if (lAddCorners) {
            topLeftRadius = subtractBorderWidth(
                    pMapElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_left));
        }

        if (lRemoveCorners) {
            topRightRadius = subtractBorderWidth(
                    pMapElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_left));
        }

        if (lCornersAtBottom) {
            bottomRightRadius = subtractBorderWidth(
                    pMapElement,
                    context.getResources().getDimension(R.dimen.corner_radius_top_right));
        }

        if (lCornersAtTop) {
            bottomLeftRadius = subtractBorderWidth(
                    pMapElement,
                    context.getResources().getDimension(R.dimen.corner_radius_bottom_right));
        }


        float borderWidth = borderWidthFor(pMapElement);

        int borderColor = container
                .getResources().getColor(R.color.border);

        lRoundedLayout.d(topLeftRadius, topRightRadius,
                bottomRightRadius, bottomLeftRadius);
        lRoundedLayout.c(lAddCorners, lRemoveCorners,
                lCornersAtBottom, lCornersAtTop);
        lRoundedLayout.setBorderColor(borderColor);
        lRoundedLayout.setBorderWidth(borderWidth);

        // The frame is added to the container only when the inflated layout contains a map view.
        if (mapView != null) {
            // MapView needs onCreate forwarded before getMapAsync; null means there is no saved
            // state.
            mapView.onCreate(null);

            setAccessibilityText(mapView, context.getString(R.string.map), pMapElement.getActionText(),
                    pMapElement.getAccessibility());
            // Map setup is deferred to the ready callback, which receives the map asynchronously.
            mapView.getMapAsync(googleMap -> setupMap(pMapElement, mapView, googleMap));
            StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "onGlobalLayout: setting PreDraw listener ");
            // Fixes the map's height at the first draw, once its width is known.
            mapView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        // Implementation of the interface OnPreDrawListener
                        @Override
                        public boolean onPreDraw() {
                            ViewGroup.LayoutParams params = mapView.getLayoutParams();
                            StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "onGlobalLayout: map dimensions: Height= " + mapView.getHeight() + ", Width=" + mapView.getWidth());
                            // The height becomes two thirds of the measured width; for example,
                            // width 900 gives height 600.
                            params.height = 2 * mapView.getWidth() / 3;
                            StructuredContentLogger.INSTANCE.debug("ViewBuilderVisitor", "onGlobalLayout: map dimensions (after change): Height= " + mapView.getHeight() + ", Width=" + mapView.getWidth());
                            mapView.setLayoutParams(params);
                            // Removing the listener limits this to a single resize, and returning
                            // true lets the frame draw.
                            mapView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
            // Added directly rather than through addToContainer, so the frame keeps the params it
            // received from its inflated layout.
            container.addView(lRoundedLayout);
        }
    }

    /**
     * Keeps an accessibility-focused carousel page in view. On the first focus it also raises the
     * offscreen page limit to the page count.
     */
    private class ScrollOnAccessibilityDelegate extends View.AccessibilityDelegate {

        ScrollOnAccessibilityDelegate(int pageLimit) {
            this.pageLimit = pageLimit;
            mScrolled = false;
            // The screen width is read once, from the system display metrics, when the delegate is
            // built.
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        }

        private final int screenWidth;
        private final int pageLimit;
        /**
         * Set after the first focus event so the page limit is applied only once.
         */
        private boolean mScrolled;

        @Override
        public boolean onRequestSendAccessibilityEvent(
                ViewGroup host, View child, AccessibilityEvent event) {
            // Only accessibility-focus events on a CustomViewPager host trigger scrolling; other
            // events pass straight through.
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                    && host instanceof CustomViewPager) {
                CustomViewPager viewPager = (CustomViewPager) host;
                int parentWidth = viewPager.getWidth();
                // childCenter holds the child's left edge within the pager's content.
                int childCenter = child.getLeft();

                // If element is in the left-most side of view_pager center it to the start
                // If element is in the right-most side of view_pager center it to the end
                int pageToShow = childCenter > 0 ? screenWidth - parentWidth : 0;

                // A child with a positive left edge is offset by the screen width minus the pager
                // width. Example: screen 1080, pager 1000 and child left 2000 scroll to 1920; a
                // child at left 0 scrolls to 0.
                viewPager.scrollTo(childCenter - pageToShow, 0);
                if (!mScrolled) {
                    viewPager.setOffscreenPageLimit(pageLimit);
                    mScrolled = true;
                }
            }
            // The event is always forwarded, so accessibility services still receive it.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }


    }
}
