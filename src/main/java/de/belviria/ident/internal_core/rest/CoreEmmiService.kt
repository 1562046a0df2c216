package de.belviria.ident.internal_core.rest

import de.belviria.ident.internal_core.CoreConfig
import de.belviria.ident.internal_core.SdkResultCodes
import de.belviria.ident.internal_core.reporting.EmmiReport
import de.belviria.ident.internal_core.util.LocalizedStrings
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import android.util.Base64
import javax.net.ssl.SSLException

/**
 * GeneralError and PostidentError keep their own text; any other throwable shows the generic
 * localized technical error.
 */
internal fun Throwable.getUserMessage(): String = when (this) {
   is GeneralError -> this.userMessage
   is PostidentError -> this.userMessage
   else -> LocalizedStrings.getString("err_dialog_technical_error")

}
private const val HTTP_MISSING_DATA = 428

/**
 * The middleware calls of the core, with the settings of [CoreConfig]. Failures come as
 * [CaseResponseMissingData], [CaseResponseError] (the case's result code) or [GeneralError].
 */
internal object CoreEmmiService {

    private fun api() = KRestApi(CoreConfig.middlewareUrl, CoreConfig.mobileSdkApiKey, CoreConfig.pinnedDomains)

    /** The app config, with the SDK's texts. */
    suspend fun loadAppConfig(): AppConfigDTO = call {
        moshi.adapter(AppConfigDTO::class.java).fromJson(api().get("appconfig"))!!
    }

    suspend fun loadCase(caseId: String): CaseResponseDTO = call {
        try {
            moshi.adapter(CaseResponseDTO::class.java).fromJson(api().get("cases", caseId))!!
        } catch (e: HttpException) {
            throw when (e.code) {
                HTTP_MISSING_DATA -> CaseResponseMissingData(moshi.adapter(ContactDataDTO::class.java).fromJson(e.body.orEmpty())!!)
                404 -> CaseResponseError(LocalizedStrings.getString("err_case_not_found"), SdkResultCodes.ERROR_CASE_NOT_FOUND)
                410 -> CaseResponseError(LocalizedStrings.getString("err_case_done"), SdkResultCodes.ERROR_CASE_DONE)
                400 -> CaseResponseError(LocalizedStrings.getString("err_case_invalid"), SdkResultCodes.ERROR_CASE_INVALID)
                else -> e
            }
        }
    }

    /**
     * Sends the case's contact data (field key -> input); the middleware's objections to single
     * fields come as [FieldResponseError].
     */
    suspend fun sendContactData(caseId: String, contactData: Map<String, String?>): Unit = call {
        val stringMap = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        try {
            api().post(moshi.adapter<Map<String, String?>>(stringMap).toJson(contactData), "cases", caseId, "contactdata")
        } catch (e: HttpException) {
            if (e.code != 400) throw e
            val errorList = Types.newParameterizedType(List::class.java, DataFieldErrorDTO::class.java)
            throw FieldResponseError(moshi.adapter<List<DataFieldErrorDTO>>(errorList).fromJson(e.body.orEmpty())!!)
        }
    }

    /** The branch coupon of the case (basic ident). */
    suspend fun loadCoupon(caseId: String): CouponDTO = call {
        moshi.adapter(CouponDTO::class.java).fromJson(api().get("cases", caseId, "coupon"))!!
    }

    /** Posts reported events ([de.belviria.ident.internal_core.reporting.EmmiCoreReporter]). */
    suspend fun sendReports(reports: List<EmmiReport>): Unit = call {
        val reportList = Types.newParameterizedType(List::class.java, EmmiReport::class.java)
        api().post(moshi.adapter<List<EmmiReport>>(reportList).toJson(reports), "reports")
    }

    /**
     * Uploads the media of a photo case (file name -> content), one part each with its MD5;
     * [onProgress] gets the bytes sent and the total. Returns the case as the upload left it.
     */
    suspend fun uploadMedia(caseId: String, media: Map<String, ByteArray>, onProgress: (uploaded: Long, total: Long) -> Unit): CaseResponseDTO = call {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            media.forEach { (name, content) ->
                addPart(
                    Headers.headersOf("Content-Disposition", "form-data; name=\"media\"; filename=\"$name\"",
                        "Content-MD5", Base64.encodeToString(MessageDigest.getInstance("MD5").digest(content), Base64.NO_WRAP)),
                    content.toRequestBody("application/octet-stream".toMediaType())
                )
            }
        }.build()
        moshi.adapter(CaseResponseDTO::class.java).fromJson(api().post(ProgressRequestBody(body, onProgress), "cases", caseId, "media"))!!
    }

    /** The video call centre's state: business time, queue, agent languages. */
    suspend fun loadServiceInfo(caseId: String): ServiceInfoDTO = call {
        moshi.adapter(ServiceInfoDTO::class.java).fromJson(api().get("cases", caseId, "serviceinfo"))!!
    }

    /** The user's rating and comment after a successful identification. */
    suspend fun sendCustomerFeedback(feedback: CustomerFeedbackResultDTO): Unit = call {
        api().post(moshi.adapter(CustomerFeedbackResultDTO::class.java).toJson(feedback), "cases", feedback.caseId, "customerfeedback")
    }

    /** Runs [block] off the main thread; connection, TLS and HTTP failures become [GeneralError]. */
    private suspend fun <T> call(block: () -> T): T = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: HttpException) {
            throw when (e.code) {
                401, 403 -> GeneralError(LocalizedStrings.getString("err_interface_key"), GeneralError.Type.INTERFACE_KEY)
                in 500..599 -> GeneralError(LocalizedStrings.getString("err_server"), GeneralError.Type.SERVER_ERROR)
                else -> GeneralError(LocalizedStrings.getString("err_dialog_technical_error"))
            }
        } catch (e: SSLException) {
            throw GeneralError(LocalizedStrings.getString("err_ssl"), GeneralError.Type.SSL_ERROR)
        } catch (e: IOException) {
            throw when (e) {
                is UnknownHostException, is ConnectException, is NoRouteToHostException, is SocketTimeoutException ->
                    GeneralError(LocalizedStrings.getString("err_no_connection"), GeneralError.Type.NO_CONNECTION)
                else -> e
            }
        }
    }
}
