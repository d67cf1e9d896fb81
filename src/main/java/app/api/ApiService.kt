package app.api

/** The server's endpoints under the name the repositories use. */
typealias ApiService = TgtgApiService
