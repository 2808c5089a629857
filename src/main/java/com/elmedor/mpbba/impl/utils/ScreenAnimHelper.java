/*
 * Turns a Navigator.AnimationType into a pair of animation resource ids for a screen transition,
 * held in the public enterAnim and exitAnim fields. The two fragment builders use R.animator ids,
 * except DELAY's exit id, which comes from R.anim. The activity builder first resolves SYMMETRIC
 * through getDismissAnimationType and then uses R.anim ids. isValid and isNoAnimation read the two
 * sentinel values.
 */
package com.elmedor.mpbba.impl.utils;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;

public class ScreenAnimHelper {
	/**
	 * INVALID_ANIM marks an id that was never set and makes isValid false; NO_ANIM marks an
	 * explicit choice of no animation, and in both fields makes isNoAnimation true.
	 */
	public static final int INVALID_ANIM = -1;
	public static final int NO_ANIM = 0;
	
	public int enterAnim = INVALID_ANIM;
	public int exitAnim = INVALID_ANIM;
	
	@NonNull
	public static ScreenAnimHelper buildAnimDataForFragmentEnter(final NavigatorUtils.ScreenData screenData) {
		ScreenAnimHelper helper = new ScreenAnimHelper();
		Navigator.AnimationType animationType = screenData.getAnimationType();
		// A type with no case here, such as SYMMETRIC, leaves both ids INVALID_ANIM.
		switch (animationType) {
		case NONE:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = NO_ANIM;
			break;
		case DEFAULT:
			helper.enterAnim = R.animator.slide_in_left;
			helper.exitAnim = NO_ANIM;
			break;
		case DELAY:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = R.anim.delay_fade_out;
			break;
		case FADE_IN_OUT:
			helper.enterAnim = R.animator.fade_in;
			helper.exitAnim = R.animator.fade_out;
			break;
		}
		
		return helper;
	}
	
	@NonNull
	public static ScreenAnimHelper buildAnimDataForFragmentDismiss(@NonNull final Navigator.AnimationType animationType) {
		ScreenAnimHelper helper = new ScreenAnimHelper();
		switch (animationType) {
		case NONE:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = NO_ANIM;
			break;
		case DEFAULT:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = R.animator.slide_out_right;
			break;
		case DELAY:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = R.anim.delay_fade_out;
			break;
		case FADE_IN_OUT:
			helper.enterAnim = R.animator.fade_in;
			helper.exitAnim = R.animator.fade_out;
			break;
		}
		
		return helper;

	}
	
	@NonNull
	public static ScreenAnimHelper buildAnimDataForActivity(final String screenTag, final NavigatorUtils.ScreenData screenData) {
		ScreenAnimHelper helper = new ScreenAnimHelper();
		// SYMMETRIC is resolved against the current screen first; DEFAULT, including a SYMMETRIC
		// that resolves to it, leaves both ids INVALID_ANIM, so isValid is false.
		Navigator.AnimationType animationType = getDismissAnimationType(screenTag, screenData);
		switch (animationType) {
		case NONE:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = NO_ANIM;
			break;
		case SYMMETRIC:
		case DEFAULT:
			break;
		case DELAY:
			helper.enterAnim = NO_ANIM;
			helper.exitAnim = R.anim.delay_fade_out;
			break;
		case FADE_IN_OUT:
			helper.enterAnim = R.anim.fade_in;
			helper.exitAnim = R.anim.fade_out;
			break;
		}
		
		return helper;
	}
	
	public static Navigator.AnimationType getDismissAnimationType(final String screenTag, final NavigatorUtils.ScreenData screenData) {
		Navigator.AnimationType animationType = screenData.getAnimationType();
		// retrieve actual dismiss animation from current screen(not new screen)
		if (animationType == Navigator.AnimationType.SYMMETRIC) {
			// Example: a new screen with SYMMETRIC and a FADE_IN_OUT screen under screenTag give
			// FADE_IN_OUT; no node, no screen data or a SYMMETRIC current screen give DEFAULT.
			NavigatorScreenNode currentScreenNode = PlatformApplicationImpl.navigator().getScreenNodeWithTag(screenTag);
			if (currentScreenNode != null) {
				NavigatorUtils.ScreenData currentScreenData = currentScreenNode.getScreenData();
				if (currentScreenData != null) {
					animationType = currentScreenData.getAnimationType();
				}
			}

			// by default use the default dismiss
			// if no anim type provided in ScreenData or SYMMETRIC
			if (animationType == Navigator.AnimationType.SYMMETRIC) {
				animationType = Navigator.AnimationType.DEFAULT;
			}
		}
		
		return animationType;
	}

	public boolean isNoAnimation() {
		return enterAnim == NO_ANIM && exitAnim == NO_ANIM;
	}

	public boolean isValid() {
		return enterAnim != INVALID_ANIM && exitAnim != INVALID_ANIM;
	}
}
