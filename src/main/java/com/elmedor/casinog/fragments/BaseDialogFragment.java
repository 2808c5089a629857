package com.elmedor.casinog.fragments;

import androidx.fragment.app.DialogFragment;

import com.elmedor.EventListener;
import com.elmedor.mpbba.api.utils.StateMachineHelper;

/**
 * Base dialog that holds an EventListener from onStart until onStop; subclasses that need one supply
 * it through createRamServiceModelDelegate.
 */
public abstract class BaseDialogFragment extends DialogFragment {
	private EventListener ramServiceModelDelegate;

	@Override
	public void onStart() {
		super.onStart();

		StateMachineHelper.registerStateFinishOnDismiss(this);

		// The null check stops a repeated onStart from replacing a delegate that onStop has not
		// yet cleared.
		if (this.ramServiceModelDelegate == null) {
			this.ramServiceModelDelegate = createRamServiceModelDelegate();
		}
	}

	@Override
	public void onStop() {
		destroyRamServiceModelDelegate();
		super.onStop();
	}

	/**
	 * Clearing the field makes a second call do nothing and lets the next onStart create a fresh
	 * delegate.
	 */
	protected void destroyRamServiceModelDelegate() {
		if (this.ramServiceModelDelegate != null) {
			this.ramServiceModelDelegate.destroy();
			this.ramServiceModelDelegate = null;
		}
	}

	/** Dialogs without a delegate keep this default. */
	protected EventListener createRamServiceModelDelegate() {
		return null;
	}
}
