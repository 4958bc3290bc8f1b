package app.velsaren.repo

/**
 * The repository the SDK's screens get: it hands every call on to the Retrofit-backed one.
 */
class RemoteDataSource(remoteService: VelsaRenRepositoryImpl) : VelsaRenRepository by remoteService
