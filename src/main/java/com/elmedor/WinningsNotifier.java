/*
 * Watches real-money balance updates and decides when to ask the GraphQL delegate for unread
 * notifications. When the feature flag is on and the WS subscription flag is off, the constructor
 * creates a cashier delegate whose balance callback feeds onBalanceChanged. That method keeps
 * pivotBalance as the highest balance seen, and each rise schedules a fetch on App.sHandler after
 * a delay read once from remote config. The fetch calls showLargePrizeNotification when any unread
 * notification comes back. stop releases the delegate, and checkNow posts a fetch with no delay.
 */
package com.elmedor;

import kotlin.LazyKt;
import kotlin.Lazy;
import com.elmedor.casinog.App;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.GraphQLDelegate;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.mpsrv.BalanceInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Watches real-money balance updates and checks for unread winnings
 * notifications when the balance rises.
 */
public final class WinningsNotifier {

    /**
     * Read once per instance, so a later flag change does not affect an existing notifier.
     */
    private final boolean enabled = FeatureFlag.WINNINGS_NOTIFICATION.on();
    /**
     * Also read once, and compared only against the first balance that sets the pivot.
     */
    private final long targetBalance = MfLobbyServiceExt.INSTANCE.getWinningsBalanceTarget();

    /**
     * Milliseconds. Passed to MfJson.asLong as the fallback when the remote config value is read.
     */
    private final long requestDelay = 5_000L;
    // pivot = highest real-money balance seen so far;
    // a notification check is scheduled when the balance grows above it
    private long pivotBalance = 0L;

    /**
     * Stays null when the feature is off or WS subscription is on, and becomes null after stop.
     */
    private MfCashierServiceDelegate cashierDelegate;

    @NotNull
    private final Lazy requestDelayLazy = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            return MfJson.asLong(MfLobbyServiceExt.getConfigValue("cfg", "withWinningsNotification.requestDelay"), requestDelay);
        }
    });

    public WinningsNotifier() {
        // The balance callback exists only under both conditions; otherwise nothing in this class
        // calls onBalanceChanged.
        if (enabled && FeatureFlag.WS_SUBSCRIPTION_ENABLED.off()) {
            cashierDelegate = new MfCashierServiceDelegate() {
                @Override
                public void onEventBalanceUpdated(final BalanceInfo info) {
                    // The message is built inside a Function0, so the string concatenation runs
                    // only if the logger invokes it.
                    MfLogger.debugDefaults(
                            MfLogger.INSTANCE,
                            this,
                            LogModule.IDP_CLIENT,
                            LogLevel.SUCCESS,
                            null,
                            new Function0<String>() {
                                @Override
                                public final String invoke() {
                                    return "MfWinningsNotificationsService - onEventBalanceUpdated - " + info.getRealMoneyBalance();
                                }
                            },
                            4,
                            null
                    );
                    WinningsNotifier.this.onBalanceChanged(info);
                }
            };
        }
    }

    /**
     * Trace with target 1000: a first balance of 1500 sets pivot 1500 and schedules a check
     * because 1500 > 1000. A later 1400 only logs. A 2000 raises the pivot to 2000 and schedules
     * another check. A first balance of 500 sets pivot 500 without a check.
     */
    private final void onBalanceChanged(BalanceInfo info) {
        if (!enabled) return;

        if (pivotBalance == 0L) {
            pivotBalance = info.getRealMoneyBalance();

            MfLogger.debugDefaults(
                    MfLogger.INSTANCE,
                    this,
                    LogModule.IDP_CLIENT,
                    LogLevel.SUCCESS,
                    null,
                    new Function0<String>() {
                        @Override
                        public final String invoke() {
                            return "MfWinningsNotification - init pivot point - pivot=" + pivotBalance;
                        }
                    },
                    4,
                    null
            );

            // The comparison is strict, so a first balance equal to the target schedules nothing.
            if (pivotBalance > targetBalance) {
                MfLogger.debugDefaults(
                        MfLogger.INSTANCE,
                        this,
                        LogModule.IDP_CLIENT,
                        LogLevel.SUCCESS,
                        null,
                        new Function0<String>() {
                            @Override
                            public final String invoke() {
                                return "MfWinningsNotification - init balance > target - check for notifications - pivot=" + pivotBalance;
                            }
                        },
                        4,
                        null
                );

                scheduleNotificationCheck(requestDelayMs());
            }

        } else if (info.getRealMoneyBalance() > pivotBalance) {
            pivotBalance = info.getRealMoneyBalance();

            MfLogger.debugDefaults(
                    MfLogger.INSTANCE,
                    this,
                    LogModule.IDP_CLIENT,
                    LogLevel.SUCCESS,
                    null,
                    new Function0<String>() {
                        @Override
                        public final String invoke() {
                            return "MfWinningsNotification - balance > pivot - check for notifications - pivot=" + pivotBalance;
                        }
                    },
                    4,
                    null
            );

            scheduleNotificationCheck(requestDelayMs());

        } else {
            MfLogger.debugDefaults(
                    MfLogger.INSTANCE,
                    this,
                    LogModule.IDP_CLIENT,
                    LogLevel.SUCCESS,
                    null,
                    new Function0<String>() {
                        @Override
                        public final String invoke() {
                            return "MfWinningsNotification - balance below pivot - pivot=" + pivotBalance;
                        }
                    },
                    4,
                    null
            );
        }
    }

    private final long requestDelayMs() {
        // The lazy holds a boxed Long, which is unboxed here.
        return ((Number) requestDelayLazy.getValue()).longValue();
    }

    /**
     * Reading into a local before nulling makes repeated calls harmless, because a second call
     * sees null. Checks already posted to the handler are not removed.
     */
    public final void stop() {
        MfCashierServiceDelegate delegate = cashierDelegate;
        if (delegate != null) delegate.destroy();
        cashierDelegate = null;
    }

    public final void checkNow() {
        // Still goes through the handler, so the fetch runs on the handler's thread rather than
        // inside this call.
        scheduleNotificationCheck(0L);
    }

    /**
     * The log line is written even when no delegate is available and nothing gets posted. Each
     * call posts its own runnable without deduplication, so two quick rises lead to two fetches.
     */
    public final void scheduleNotificationCheck(long delayMs) {
        MfLogger.debugDefaults(
                MfLogger.INSTANCE,
                this,
                LogModule.IDP_CLIENT,
                LogLevel.SUCCESS,
                null,
                new Function0<String>() {
                    @Override
                    public final String invoke() {
                        return "getUnreadNotifications() invoked";
                    }
                },
                4,
                null
        );

        // The delegate is looked up when the check is scheduled and captured by the posted lambda,
        // not looked up again when the check runs.
        GraphQLDelegate delegate = Library.Companion.getDependencyProvider().getGraphQLDelegate();
        if (delegate != null) {
            App.sHandler.postDelayed(() -> fetchUnreadNotifications(delegate), delayMs);
        }
    }

    /**
     * Static, so it uses only the captured delegate and no notifier state. The first Function1
     * handles the result and the second handles an error.
     */
    private static void fetchUnreadNotifications(final GraphQLDelegate delegate) {
        delegate.getUnreadNotifications(
                new Function1<List, Unit>() {
                    @Override
                    public Unit invoke(List list) {
                        MfLogger.debugDefaults(
                                MfLogger.INSTANCE,
                                delegate,
                                LogModule.IDP_CLIENT,
                                LogLevel.SUCCESS,
                                null,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return "getUnreadNotifications() - received data: " + list;
                                    }
                                },
                                4,
                                null
                        );

                        // Any non-empty list triggers the prize notification; its entries are not
                        // inspected, and a null list counts as nothing received.
                        if (list != null && !list.isEmpty()) {
                            MfLogger.debugDefaults(
                                    MfLogger.INSTANCE,
                                    delegate,
                                    LogModule.IDP_CLIENT,
                                    LogLevel.SUCCESS,
                                    null,
                                    new Function0<String>() {
                                        @Override
                                        public final String invoke() {
                                            return "getUnreadNotifications() - Winning notification received";
                                        }
                                    },
                                    4,
                                    null
                            );
                            delegate.showLargePrizeNotification();
                        }

                        return Unit.INSTANCE;
                    }
                },
                new Function1<List, Unit>() {
                    @Override
                    public Unit invoke(List list) {
                        MfLogger.debugDefaults(
                                MfLogger.INSTANCE,
                                delegate,
                                LogModule.IDP_CLIENT,
                                LogLevel.ERROR,
                                null,
                                new Function0<String>() {
                                    @Override
                                    public final String invoke() {
                                        return "getUnreadNotifications() - error = " + list;
                                    }
                                },
                                4,
                                null
                        );
                        return Unit.INSTANCE;
                    }
                }
        );
    }
}
