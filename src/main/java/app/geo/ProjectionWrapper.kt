package app.geo

import android.content.Context

/** Map projection helper of the browse map, made for the map's context. */
class ProjectionWrapper(private val context: Context)
