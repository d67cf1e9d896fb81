package app.state;

/** The state handed out for one encoding run; it starts empty. */
public final class EncoderState {
}
