package app.biodata.model

/**
 * One stored secret (a row of the biodata table), looked up by its id.
 */
data class BioData(
    @JvmField val id: String,
    @JvmField val secret: String
)
