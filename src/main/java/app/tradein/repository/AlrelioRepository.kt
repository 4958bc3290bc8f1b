package app.tradein.repository

import app.api.AlrelioApi

/**
 * Adds no members; the repository contract is exactly AlrelioApi.
 */
interface AlrelioRepository : AlrelioApi {

}
