// Stands in for Retrofit 2.9.0's Callback under the app's minified name (gp.d): a receives a failure, b a response.
package gp;

public interface d_2 {
    void a(Call call, Throwable failure);

    void b(Call call, y_2 response);
}
