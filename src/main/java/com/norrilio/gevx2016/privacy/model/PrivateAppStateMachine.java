package com.norrilio.gevx2016.privacy.model;

/**
 * Access state of a private app. The screen in front listens for changes; the events (user loaded,
 * sign-out confirmed, reset, access expired) move the machine between idle, granted and signed out.
 */
public class PrivateAppStateMachine {

    public enum Status {
        IDLE, GRANTED, SIGNED_OUT
    }

    public interface StateListener {
        void onStateChanged(PrivateAppState state);
    }

    public final class PrivateAppState {
        private final Status status;

        PrivateAppState(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }

        /** Access has to be granted again. */
        public void reset() {
            setState(idle);
        }

        /** The user confirmed signing out of the private app. */
        public void onConfirm() {
            setState(signedOut);
        }

        /** The signed-in user's profile arrived, which grants access. */
        public void onUserLoaded() {
            setState(granted);
        }
    }

    private final PrivateAppState idle = new PrivateAppState(Status.IDLE);
    private final PrivateAppState granted = new PrivateAppState(Status.GRANTED);
    private final PrivateAppState signedOut = new PrivateAppState(Status.SIGNED_OUT);
    private PrivateAppState state = idle;
    private StateListener stateListener;

    public PrivateAppState getIdlePrivateAppState() {
        return idle;
    }

    public PrivateAppState getGrantedPrivateAppState() {
        return granted;
    }

    public PrivateAppState getState() {
        return state;
    }

    /** The listener hears every change, including a change to the same state. */
    public void setState(PrivateAppState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
}
