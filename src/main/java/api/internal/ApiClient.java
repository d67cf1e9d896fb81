/*
 * Subclass of c_2 that adds no members of its own.
 */
package api.internal;

public class ApiClient extends com.google.android.gms.common.api.c_2 {

}
