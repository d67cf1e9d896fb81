/*
 * A single object over one RemoteConfigClient. Every flag, variant and lookup reads that client at
 * call time, so values follow whatever the client holds then; defaults are set when the object is
 * first used. Lookup, and the five properties that return it, are one shared accessor.
 */
package app.analytics.store

import remoteconfig.RemoteConfigClient

/**
 * Feature switches and A/B test variants, read from the remote configuration.
 */
object FeatureFlags {
    @JvmField
    val instance: FeatureFlags = this

    /**
     * Created during object initialisation, before the defaults block below runs; the Flag values
     * declared in between read it only when asked.
     */
    @JvmField
    val remoteConfig: RemoteConfigClient = RemoteConfigClient()

    /** A switch whose state is one boolean config key. */
    class Flag(private val key: String) {
        val isEnabled: Boolean
            // Renamed on the JVM because this getter would otherwise clash with the isEnabled()
            // function below; both read the same key.
            @JvmName("enabled") get() = remoteConfig.getBoolean(key)

        fun isEnabled(): Boolean = remoteConfig.getBoolean(key)
    }

    /** Looks up switches and variants by their config key. */
    object Lookup {
        fun isEnabled(key: String): Boolean = remoteConfig.getBoolean(key)

        fun getString(key: String): String = remoteConfig.getString(key)

        /**
         * The same call as getString; a variant is just the string value of its key.
         */
        fun getVariant(key: String): String = remoteConfig.getString(key)

        /** The consent screens call these once tracking is allowed. */
        fun refresh() = init()
        fun on() = init()
    }

    val mapFirst = Flag("Map_First")
    val clearBrowseStartPage = Flag("Clear_Browse_Start_Page")

    /** Discover action cards: the how-it-works and job application cards. */
    val isHowItWorksEnabled: Boolean get() = remoteConfig.getBoolean("How_It_Works_Enabled")
    val isJobApplicationEnabled: Boolean get() = remoteConfig.getBoolean("Job_Application_Enabled")

    /**
     * All five return the same Lookup object; only the names differ for callers.
     */
    val config: Lookup get() = Lookup
    val flags: Lookup get() = Lookup
    val abTests: Lookup get() = Lookup
    val store: Lookup get() = Lookup
    val analyticsFlag: Lookup get() = Lookup

    /** Onboarding and browse experiments, reported as user properties once the configuration is in. */
    val isBrowseRenamedAsMap: Boolean get() = remoteConfig.getBoolean("Rename_Browse_As_Map")
    val landingPageWithVideo: Boolean get() = remoteConfig.getBoolean("Landing_Page_With_Video")
    val tutorialPlacement: String get() = remoteConfig.getString("Placement_Of_Tutorial_In_Onboarding")

    /** Crash reports are sent only when this is switched on remotely. */
    val crashReportingEnabled: Boolean get() = remoteConfig.getBoolean("Crash_Reporting_Enabled")

    /** The values every key answers until the remote configuration says otherwise, whatever the consent. */
    init {
        // Runs after the properties above are initialised, on the first access to FeatureFlags.
        // Only these five keys get defaults here; every other key answers whatever the client
        // gives without one.
        remoteConfig.setDefaults(
            mapOf(
                "Onboarding_Variant" to "A",
                "Landing_Variant" to "A",
                "Discover_Card_Variant" to "A",
                "Discover_Card_Variant_Alt" to "A",
                // The order screen's upsell list shows in variant B.
                "Upsell_On_Order_View" to "B"
            )
        )
    }

    /** Called only once tracking is allowed (at start with stored consent, or from the consent screens); this build has no remote fetch for it to start. */
    fun init() {
    }

    fun getRemoteConfig(): RemoteConfigClient = remoteConfig

    fun isEnabled(key: String): Boolean = remoteConfig.getBoolean(key)

    fun onboardingVariant(): String = remoteConfig.getString("Onboarding_Variant")

    /**
     * Another name for onboardingVariant; both read "Onboarding_Variant", which is "A" by default.
     */
    fun variant(): String = onboardingVariant()

    fun getLandingVariant(): String = remoteConfig.getString("Landing_Variant")

    fun getCardVariant(): String = remoteConfig.getString("Discover_Card_Variant")

    fun getCardVariantAlt(): String = remoteConfig.getString("Discover_Card_Variant_Alt")
}
