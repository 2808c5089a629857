/*
 * Re-exports the generated styleable array and attribute indexes of the aspect-ratio image view
 * and the live casino banner as constants, so code reading these attributes can refer to them
 * through this one class.
 */
package com.elmedor;

/**
 * Styleable arrays and attribute indexes of the aspect-ratio image and the live casino banner.
 */
public abstract class AspectRatioAttrs {
    /**
     * Pass this array to obtainStyledAttributes; the two indexes below are valid only on the
     * TypedArray it returns.
     */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_aspectRatio = R.styleable.AspectRatioImageView_aspectRatio;
    public static final int AspectRatioImageView_measureMode = R.styleable.AspectRatioImageView_measureMode;

    /**
     * Likewise, the index constants that follow apply only to a TypedArray obtained with this
     * array.
     */
    public static final int[] I0 = R.styleable.LiveCasinoBannerView;
    public static final int J0 = R.styleable.LiveCasinoBannerView_containerHeight;
    public static final int K0 = R.styleable.LiveCasinoBannerView_containerStartEndPadding;
    public static final int L0 = R.styleable.LiveCasinoBannerView_maxBlackJackNumbers;
    public static final int M0 = R.styleable.LiveCasinoBannerView_maxRouletteNumbers;
    public static final int N0 = R.styleable.LiveCasinoBannerView_rouletteMultiplierTextSize;
    public static final int O0 = R.styleable.LiveCasinoBannerView_rouletteNumbersTextSize;
}
