package app.velsaren.repo

import app.analytics.AlrelioApi

/**
 * Adds nothing to AlrelioApi; it exists so crack-detection code can depend on its own type.
 */
interface VelsaRenRepository : AlrelioApi
