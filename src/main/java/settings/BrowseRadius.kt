package settings

import app.biodata.AppSettings2

/** The search radius (km) the user stored for the browse screens; 0.0 when none was set. */
fun getBrowseStoredRadius(): Double = AppSettings2.getRadius()
