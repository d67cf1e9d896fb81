// Stands in for an internal event of the old Appboy SDK (minified bo.app.o0; com.appboy is not served and Braze 25 names its internals otherwise); it carries nothing its subscribers read.
package bo.app;

public class o0_2 {
}
