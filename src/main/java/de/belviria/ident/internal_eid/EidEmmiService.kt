package de.belviria.ident.internal_eid

import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.rest.AttemptResponseDTO
import de.belviria.ident.internal_core.rest.KRestApi
import de.belviria.ident.internal_core.rest.StatusAndResultDTO
import de.belviria.ident.internal_core.rest.moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl

/** The middleware calls of the eID identification: the attempt, its TC token address, its result and status. */
internal object EidEmmiService {

    /**
     * A new client on each call, built from the current CoreConfig.
     */
    private fun api() = KRestApi(CoreConfig.middlewareUrl, CoreConfig.mobileSdkApiKey, CoreConfig.pinnedDomains)

    suspend fun createAttempt(caseId: String): AttemptResponseDTO = withContext(Dispatchers.IO) {
        // Posts an empty JSON object to cases/<caseId>/eid/attempts. A null answer body throws
        // instead of returning null.
        moshi.adapter(AttemptResponseDTO::class.java).fromJson(api().post("{}", "cases", caseId, "eid", "attempts"))!!
    }

    /** Where the eID client fetches the attempt's TC token. */
    fun tcTokenUrl(caseId: String, attemptId: String): String = CoreConfig.middlewareUrl.toHttpUrl().newBuilder()
        .addPathSegments("cases/$caseId/eid/attempts/$attemptId/tctoken").build().toString()

    /** Hands the refresh address of the client's result to the middleware. */
    suspend fun sendResult(caseId: String, attemptId: String, refreshUrl: String): Unit = withContext(Dispatchers.IO) {
        // Posts {"refreshUrl": refreshUrl} to the attempt's result path. The answer is dropped.
        api().post(moshi.adapter(Map::class.java).toJson(mapOf("refreshUrl" to refreshUrl)), "cases", caseId, "eid", "attempts", attemptId, "result")
    }

    suspend fun loadStatus(caseId: String, attemptId: String): StatusAndResultDTO = withContext(Dispatchers.IO) {
        // A null answer body throws.
        moshi.adapter(StatusAndResultDTO::class.java).fromJson(api().get("cases", caseId, "eid", "attempts", attemptId))!!
    }
}
