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
private const val HTTP_OCR_ERROR = 422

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

    // AutoID (internal_autoid): the attempt and its steps under cases/{caseId}/autoid/attempts.
    // These keep HttpException (the caller reports its code).

    /** One image of a multipart upload: the part's name (the document side), its size and JPEG data. */
    internal class FileUploadItem(val name: String, val widthPx: Int, val heightPx: Int, val data: ByteArray)

    suspend fun createAttempt(caseId: String, frontend: AutoAttemptUserFrontendDTO): AttemptResponseDTO = io {
        moshi.adapter(AttemptResponseDTO::class.java).fromJson(
            api().post(moshi.adapter(AutoAttemptUserFrontendDTO::class.java).toJson(frontend), "cases", caseId, "autoid", "attempts"))!!
    }

    suspend fun termsAccepted(caseId: String, attemptId: String, terms: TermsAcceptedDTO): Unit = io {
        attemptPost(caseId, attemptId, moshi.adapter(TermsAcceptedDTO::class.java).toJson(terms), "terms")
    }

    suspend fun userDocScans(caseId: String, attemptId: String, settings: UserDocScansDTO): UserDocScanDTO = io {
        moshi.adapter(UserDocScanDTO::class.java).fromJson(
            attemptPost(caseId, attemptId, moshi.adapter(UserDocScansDTO::class.java).toJson(settings), "userdocscans"))!!
    }

    /** Uploads the images of the document (of [documentType]) to its doc scan; the middleware answers with the document check. */
    suspend fun checkDocument(caseId: String, attemptId: String, userDocScanId: Int, documentType: String, images: List<FileUploadItem>): AutoIdentCheckDocumentDTO = io {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("documentType", documentType)
        images.forEach {
            form.addFormDataPart(it.name, "${it.name.lowercase()}.jpg", it.data.toRequestBody("image/jpeg".toMediaType()))
            form.addFormDataPart("${it.name}_size", "${it.widthPx}x${it.heightPx}")
        }
        moshi.adapter(AutoIdentCheckDocumentDTO::class.java).fromJson(api().post(form.build(),
            "cases", caseId, "autoid", "attempts", attemptId, "userdocscans", userDocScanId.toString(), "documentcheck"))!!
    }

    suspend fun dvfNextRun(caseId: String, attemptId: String): DvfNextRunResponseDTO = io {
        moshi.adapter(DvfNextRunResponseDTO::class.java).fromJson(attemptPost(caseId, attemptId, "{}", "dvf", "nextrun"))!!
    }

    suspend fun fvlcNextRun(caseId: String, attemptId: String): FvlcNextRunResponseDTO = io {
        moshi.adapter(FvlcNextRunResponseDTO::class.java).fromJson(attemptPost(caseId, attemptId, "{}", "fvlc", "nextrun"))!!
    }

    /** Ends the attempt as incomplete, with the reason's code and a note. */
    suspend fun sendIncomplete(caseId: String, attemptId: String, errorCode: String, note: String): Unit = io {
        val body = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
            .toJson(mapOf("errorCode" to errorCode, "note" to note))
        attemptPost(caseId, attemptId, body, "incomplete")
    }

    /** Every step is done: the middleware decides on the attempt. */
    suspend fun finishAttempt(caseId: String, attemptId: String): Unit = io {
        attemptPost(caseId, attemptId, "{}", "finish")
    }

    /** The attempt's status (its result once finished). */
    suspend fun identStatus(caseId: String, attemptId: String): AutoIdentStatusDTO = io {
        moshi.adapter(AutoIdentStatusDTO::class.java).fromJson(api().get("cases", caseId, "autoid", "attempts", attemptId, "status"))!!
    }

    private fun attemptPost(caseId: String, attemptId: String, json: String, vararg path: String) =
        api().post(json, "cases", caseId, "autoid", "attempts", attemptId, *path)

    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /** The video call centre's state: business time, queue, agent languages. */
    suspend fun loadServiceInfo(caseId: String): ServiceInfoDTO = call {
        moshi.adapter(ServiceInfoDTO::class.java).fromJson(api().get("cases", caseId, "serviceinfo"))!!
    }

    /** The user's rating and comment after a successful identification. */
    suspend fun sendCustomerFeedback(feedback: CustomerFeedbackResultDTO): Unit = call {
        api().post(moshi.adapter(CustomerFeedbackResultDTO::class.java).toJson(feedback), "cases", feedback.caseId, "customerfeedback")
    }

    /**
     * Posts the self-service photos (upload name -> JPEG in Base64) to [target], a path under the
     * middleware's URL; the OCR's objection to them comes as [OcrResponseError].
     */
    suspend fun postSelfServicePhotos(target: String, photos: Map<String, String>): Unit = call {
        val stringMap = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        try {
            api().post(moshi.adapter<Map<String, String>>(stringMap).toJson(photos), *target.segments())
        } catch (e: HttpException) {
            if (e.code != HTTP_OCR_ERROR) throw e
            val error = moshi.adapter(OcrErrorDto::class.java).fromJson(e.body.orEmpty())!!
            throw OcrResponseError(error.description, error)
        }
    }

    /** The self-assessment's data fields, each with what was read from the photos as its preselected value. */
    suspend fun loadUserSelfAssessment(get: UserSelfAssessmentDTO): ContactDataDTO = call {
        moshi.adapter(ContactDataDTO::class.java).fromJson(api().get(*get.target.segments()))!!
    }

    /** The photos as read, with where each data field stands on them. */
    suspend fun loadDocumentData(documentData: UserSelfAssessmentDTO): DocumentDataDto = call {
        moshi.adapter(DocumentDataDto::class.java).fromJson(api().get(*documentData.target.segments()))!!
    }

    /** The data the user checked (field key -> value); objections to single fields come as [FieldResponseError]. */
    suspend fun createUserSelfAssessment(create: UserSelfAssessmentDTO, values: Map<String, String?>): Unit = call {
        val stringMap = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        try {
            api().post(moshi.adapter<Map<String, String?>>(stringMap).toJson(values), *create.target.segments())
        } catch (e: HttpException) {
            if (e.code != 400) throw e
            val errorList = Types.newParameterizedType(List::class.java, DataFieldErrorDTO::class.java)
            throw FieldResponseError(moshi.adapter<List<DataFieldErrorDTO>>(errorList).fromJson(e.body.orEmpty())!!)
        }
    }

    /** Opens the signing of the agent's [token]; the middleware answers with the page's address as [SigningRedirectEvent]. */
    suspend fun openSigning(token: String): Unit = call {
        api().get("signing", token)
    }

    /** The signed document, once the user has signed: where to download it, its title and description. */
    suspend fun loadSigningDownload(token: String): SigningDownloadDTO = call {
        moshi.adapter(SigningDownloadDTO::class.java).fromJson(api().get("signing", token, "download"))!!
    }

    /** A call's target (a path under the middleware's URL) as path segments. */
    private fun String.segments() = trim('/').split('/').toTypedArray()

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
