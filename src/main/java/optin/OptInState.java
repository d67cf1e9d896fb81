package optin;

/** A step of the opt-in flow that the opt-in screen reacts to. */
public interface OptInState {
}
