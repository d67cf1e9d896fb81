// Stands in for the callback that Retrofit 2.9.0's ExecutorCallbackCall hands its wrapped call (minified gp.g$b$a): this$0 is the call it belongs to.
package gp;

public class g_2$b_2$a {
    public final g_2$b_2 this$0;

    public g_2$b_2$a(g_2$b_2 call) {
        this.this$0 = call;
    }
}
