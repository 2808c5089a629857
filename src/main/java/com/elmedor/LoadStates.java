/*
 * Models a load as one of three states. Success and InProgress have private constructors and
 * exactly one instance each, held in the interface constants, so identity checks work for them.
 * Failure is created per error and carries its cause.
 */
package com.elmedor;

public interface LoadStates {
    public static final State.Success success = new State.Success();
    public static final State.InProgress inProgress = new State.InProgress();

    public static abstract class State {

        public static final class Failure extends State {
            private final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            public Throwable getCause() {
                return this.cause;
            }

            @Override
            public String toString() {
                // Calls getMessage on the cause, so a null cause throws NullPointerException here,
                // and a null message prints "FAILURE (null)".
                return "FAILURE (" + this.cause.getMessage() + ")";
            }
        }

        public static final class InProgress extends State {
            private InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends State {
            private Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        State() {
        }
    }
}
