// Stand-in for the crash-reporting client: holds only the collection switch the consent screen sets.
package reporting;

public final class ReportingClient {
    private static final ReportingClient INSTANCE = new ReportingClient();

    private volatile boolean collectionEnabled;

    private ReportingClient() {
    }

    public static ReportingClient getInstance() {
        return INSTANCE;
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
