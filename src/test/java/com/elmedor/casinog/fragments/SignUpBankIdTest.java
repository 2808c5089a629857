package com.elmedor.casinog.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elmedor.LoginGate;
import com.elmedor.R;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.login.LoginFragment;
import com.elmedor.mpsrv.NativeHeap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up from the login form with BankID sign-up offered: the BankID option opens, its Login choice leads back to
 * the login form, whose Sign up opens the option again, and its BankID choice reaches the sign-up form. A class of
 * its own: the app starts once a process.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpBankIdTest {
    @Test
    public void bankIdOptionLeadsToTheForm() throws Exception {
        Activity lobby = StartExample.startToLobby();
        // the engine offers BankID sign-up
        NativeHeap.set(NativeHeap.statics("Authorization"), "bankIdSignupVisible", true);
        LoginGate.requireLoginWithCallbacks(() -> null, null, false);
        FragmentActivity login = (FragmentActivity) StartExample.followStarted(lobby);
        StartExample.find(login, LoginFragment.class).requireView().findViewById(R.id.signUpButton).performClick();
        FragmentActivity shown = (FragmentActivity) StartExample.followStarted(login);
        // Login on the option leads back to the login form, whose Sign up opens the option again
        StartExample.find(shown, BankIdSignUpFragment.class).requireView().findViewById(R.id.loginButton).performClick();
        StartExample.followStarted(shown);
        StartExample.find(login, LoginFragment.class).requireView().findViewById(R.id.signUpButton).performClick();
        shown = (FragmentActivity) StartExample.followStarted(login);
        StartExample.find(shown, BankIdSignUpFragment.class).requireView().findViewById(R.id.bankIdButton).performClick();
        shown = (FragmentActivity) StartExample.followStarted(shown);
        assertNull(StartExample.find(shown, BankIdSignUpFragment.class));
        assertNotNull(StartExample.find(shown, SignUpFragment.class));
    }
}
