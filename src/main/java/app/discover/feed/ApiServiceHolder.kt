/*
 * Holds an ApiService instance in one read-only property.
 */
package app.discover.feed

import app.api.ApiService

class ApiServiceHolder(val apiService: ApiService)
