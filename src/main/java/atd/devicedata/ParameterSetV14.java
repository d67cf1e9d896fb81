package atd.devicedata;

/** The device parameters of data version 1.4: the same set as 1.1, sent as strings. */
final class ParameterSetV14 extends ParameterSetV11 {
}
