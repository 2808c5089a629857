/*
 * Base class for objects that observe the MfRAMService singleton. Construction does not register
 * the instance directly. It posts the registration to App.sHandler, so the instance is added only
 * when that handler runs the task, after the constructor has returned. destroy removes the
 * instance at once. Every event hook is an empty default, so a subclass overrides only the events
 * it handles. Because registration is deferred and removal is not, destroy undoes registration
 * only once the posted task has run.
 */
package com.elmedor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.casinog.App;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.PYRLoginAction;
import com.elmedor.mpsrv.RevalidationOptions;
import com.elmedor.mpsrv.StarsRewardInfo;
import com.elmedor.mpsrv.VectorString;

import javax.crypto.Cipher;

public abstract class EventListener {
    /**
     * Protected so subclasses can compare error codes against it; the value is the short 2.
     */
    protected static final short LOGIN_ERROR_INCORRECT_PASSWORD = (short) 2;

    /**
     * Uses a lambda rather than registering inline, so the listener reaches MfRAMService only when
     * App.sHandler runs the posted task, not during construction.
     */
    protected EventListener() {
        App.sHandler.post(() -> registerObservable());
    }

    private void  registerObservable() {
        MfRAMService.getInstance().addObservable(this);

    }

    /**
     * Declared final, so no subclass can change how it is removed from MfRAMService. Call it once
     * the listener is no longer needed, and only after the registration posted by the constructor
     * has run.
     */
    public final void destroy() {
        MfRAMService.getInstance().removeObservable(this);

    }

    /**
     * This and every hook below has an empty body, so any event a subclass does not override is
     * ignored without error.
     */
    public void onEventPlayerOddsModeChanged() {
    }

    public void onEventTournamentTicketsUpdated() {
    }

    public void onEventIceCountUpdated(long freeIceCount) {
    }

    public void onEventFreeSpinsUpdated() {
    }

    public void onEventFreeSpinsCountUpdated() {
    }

    public void onEventRewardTypeUpdated(@Nullable Object showExtendedStarsRewardLayout) {
    }

    public void onEventStarsRewardStatusUpdated(@NonNull StarsRewardInfo starsRewardInfo) {
    }

    public void onEventStarsCountersUpdated(int starsEarnedCurrentPeriod) {
    }

    public void onEventBduaUpdated() {
    }

    public void onEventRevalidationOptions(@NonNull RevalidationOptions data) {
    }

    public void onEventRevalidation() {
    }

    public void onEventRevalidationError(@NonNull Error error) {
    }

    public void onEventTournamentTickets(long countTicketsForTourId) {
    }

    public void onEventPlayerAvatarImageError(@NonNull Error error) {
    }

    public void onEventPlayerAvatarImageUpdated(long playerId, long id) {
    }

    public void onEventBootstrapCompleted() {
    }

    public void onEventEndPointsResolved() {
    }

    public void onEventExternalModelsUpdateCheck() {
    }

    public void onEventSystemMaintenance(@NonNull String password) {
    }

    public void onEventLoginFlowCancelled() {
    }

    public  void onEventLogout() {
    }

    public void onMitIdUpdated(@NonNull String mitId) {
    }

    public void onEventLogin(@NonNull String fromState) {
    }

    public void onLoginError(@NonNull Error error, @NonNull PYRLoginAction loginAction, @NonNull String password) {
    }

    public void onEventUserInfo() {
    }

    public void onChangePinState(long newState) {
    }

    public void onChangePinStateError(@NonNull Error error) {
    }

    public void onCreateCustomPin(long errorCode) {
    }

    public void onCreateCustomPinError(@NonNull Error error) {
    }

    public void onChangeCustomPin(long errorCode) {
    }

    public void onChangeCustomPinError(@NonNull Error error) {
    }

    public void onChangePassword() {
    }

    public void onChangePasswordError(@NonNull Error error) {
    }

    /**
     * The cipher is nullable; an override must check for null before using it.
     */
    public void onBiometricAuthenticationSuccessWithCipher(@Nullable Cipher cipher) {
    }

    public void onBiometricAuthenticationSuccess() {
    }

    public void onBiometricAuthenticationFailure() {
    }

    public void onEventLastLoginTime() {
    }

    public void onEventAnnouncementsDisplayChanged() {
    }

    public void onEventConfigurationChanged() {
    }

    public void onEventPlayerDetailsVisbilityChanged(boolean playerDetailsOpened) {
    }

    public void  onEventPlayerAutoAcceptPriceChange(boolean isAutoPriceAccept) {
    }

    public void onEventParticipateInUpdated() {
    }

    public void onEventGameLeaveRequest(@Nullable Object initiator) {
    }

    public void onLimitedModeChanged() {
    }

    public void onEventCheckEmail() {
    }

    public void onEventCheckEmailError(@NonNull Error error) {
    }

    public void onEventCheckUserName() {
    }

    /**
     * The suggestion list is nullable even when an error is reported, so an override must check it
     * before reading it.
     */
    public void onEventCheckUserNameError(@NonNull Error error, @Nullable VectorString suggestionList) {
    }

    public void onEventCreateNewAccount(@NonNull Object regResponce) {
    }

    public void onEventCreateNewAccountError(@NonNull Error error) {
    }

    public void onEventCanCreateNewAccount() {
    }

    /**
     * Unlike the other error hooks, this one takes a nullable Error.
     */
    public void onEventCanCreateNewAccountError(@Nullable Error error) {
    }

    public void onEventGamesReady() {
    }

    public void onEventLogsSent(@Nullable Object errorsCnt) {
    }

    public void onEventLogsSentError(@Nullable Object error) {
    }

    public void onEventRegulatoryMessageClosed() {
    }
}
