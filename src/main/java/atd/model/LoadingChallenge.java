package atd.model;

/** The state shown while the next challenge step is loading; it carries no data. */
public final class LoadingChallenge {
}
