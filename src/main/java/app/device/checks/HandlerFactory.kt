/*
 * Maps a handler name to a new use-case instance built on the given request context. Matching is
 * by exact, case-sensitive string, and any unknown or null name returns null, so callers must
 * check the result. Keys do not always match the created class's name, for example
 * "CreateRequest".
 */
package app.device.checks

import app.usecase.RequestContext

object HandlerFactory {

    @JvmStatic
    fun createHandler(
        requestContext: RequestContext?,
        handlerName: String?
    ): RequestContext? {

        return when (handlerName) {

            "GetCountriesHandler" -> CountriesFetchUseCase(requestContext)

            "GetLanguageSpecificStatusHandler" -> LanguageStatusUseCase(requestContext)

            "RequestDocumentsHandler" -> RequestDocumentsHandler(requestContext)

            "GetLegalConfigsHandler" -> LegalConfigUseCase(requestContext)

            "CreateRequest" -> CustomerLookupAction(requestContext)

            "SearchConsumer" -> SearchConsumerHandler(requestContext)

            "GetCurrencyMappingHandler" -> CurrencyFetchUseCase(requestContext)

            else -> null
        }
    }
}
