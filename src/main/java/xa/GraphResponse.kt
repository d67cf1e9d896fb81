package xa

/** The Graph API response under the package the error-report upload imports it from. */
typealias GraphResponse = com.facebook.GraphResponse
