/*
 * Keeps this device registered as an alerting subscriber of one network and mirrors that
 * subscriber's subscriptions in memory. A single process-wide instance from getInstance holds the
 * network id, the subscriber id (cached in default shared preferences) and the subscriptions list.
 * The registration paths first get a push token from messaging and save it when it changed, then
 * add or fetch the subscriber. Line and sub-network changes send an update for the cached
 * subscriber id. A successful response with a body replaces the whole local list with the
 * server's, and the line operations then push line names to tagManager as a user property. A 404
 * on an update drops the local id and registers a new subscriber.
 */
package com.`is`.android.domain.alerting

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.calberio.feature.interop.instantbase.alerting.AlertingManagerInterop
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingMedia
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.messaging.Messaging
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.CommonUserProperties
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.data.remote.InstantService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the subscriber state for one network. The constructor is private, so instances come only
 * from getInstance, which passes just the network id and context; subscriptions start empty and
 * subscriberId starts null until init reads the cache.
 */
class AlertingManager private constructor(
    private val networkId: Int,
    private val subscriptions: MutableList<AlertingSubscription> = mutableListOf(),
    private var subscriberId: String? = null,
    private val applicationContext: Context
) : AlertingManagerInterop {

    /**
     * loadSubscriberIdFromCache touches only applicationContext and PreferenceManager. That
     * matters because the Koin-backed properties declared further down are not yet initialized
     * when this block runs, so making it depend on them would fail at construction.
     */
    init {
        // Load the subscriberId from shared preferences on startup if it is not being set.
        subscriberId = loadSubscriberIdFromCache()
    }

    companion object {
         const val SUBSCRIBER_NOT_FOUND_CODE = "404 Subscriber not found"


        /**
         * Volatile, so a thread that skips the synchronized block still sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: AlertingManager? = null

        fun isAlertingEnabled(appContext: Context): Boolean {
            return Parameters.hasAlerting(appContext)
        }

        fun isTimeSlotAlertingEnabled(context: Context): Boolean {
            return Parameters.hasTimeSlotAlerting(context)
        }

        /**
         * Makes the same check as isAlertingEnabled, so the two always agree.
         */
        fun isLinesAlertingEnabled(context: Context): Boolean {
            return Parameters.hasAlerting(context)
        }

        /**
         * Double-checked locking: the fast path returns the existing instance without locking, and
         * the second null check inside synchronized stops two racing threads from both
         * constructing one. The network id and context of the first call are kept for the process,
         * and arguments passed on later calls are ignored.
         */
        fun getInstance(applicationContext: Context): AlertingManager {
            return instance ?: synchronized(this) {
                instance ?: AlertingManager(Parameters.getNetwork(applicationContext), applicationContext = applicationContext).also { instance = it }
            }
        }
    }

    fun getSubscriberId() = subscriberId

    /**
     * True only for a non-null, non-empty id; an empty string read from preferences counts as not
     * subscribed.
     */
    fun hasSubscribed() = subscriberId.isNullOrEmpty().not()

    /**
     * Requires LINE type and ENABLED status on the same subscription. Returns false while the
     * local list is empty, for example before any fetch has succeeded.
     */
    fun hasLineEnabledSubscriptions() = subscriptions.any { it.type == AlertingSubscription.Type.LINE && it.status == AlertingSubscription.Status.ENABLED }

    /**
     * Injected lazily from Koin on first access, so the Koin graph must be started before any
     * method here that uses messaging, tagManager or sharedPreferences runs.
     */
    private val messaging: Messaging by KoinJavaComponent.getKoin().inject()

    private val tagManager: SDKTagManager by KoinJavaComponent.getKoin().inject()

    private val sharedPreferences: SharedPreferences by KoinJavaComponent.getKoin().inject()

    /**
     * Lazy: the preference is read once, on first access, and the value then stays fixed for this
     * instance even after later writes to pref_fcm_token. The token comparisons below are
     * therefore made against that first reading.
     */
    private val fcmToken: String? by lazy {
        sharedPreferences.getString("pref_fcm_token", null)
    }

    /**
     * Resolved from Contents on every access rather than stored.
     */
    private val instantServicev3: InstantService
        get() = Contents.get().instantServicev3

    /**
     * Returns a new empty map, so every AlertingMedia built in this class carries no external lib
     * ids.
     */
    private fun getExternalLibsId(): Map<String, String> {
        return mutableMapOf()
    }

    /**
     * Fetches the push token on an IO coroutine. A null token only logs a warning and block never
     * runs. Otherwise the token is saved if it differs from fcmToken and is then passed to block
     * on that same coroutine.
     */
    private fun getFirebaseToken(block: (token: String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val token = messaging.getToken()
            if (token == null) {
                Timber.w(NullPointerException("Failed to get token"))
            } else {
                if (token != fcmToken) {
                    sharedPreferences.edit(commit = true) { putString("pref_fcm_token", token) }
                }
                block(token)
            }
        }
    }

    //region Alerting primary methods

    suspend fun getSubscriptionsOrAddSubscriber(): Unit = suspendCoroutine { cont ->
        this.getSubscriptionsOrAddSubscriber({ cont.resume(Unit) }, { cont.resumeWithException(it) })
    }

    /**
     * Bridges addSubscriber to a suspend call and always registers a new subscriber. The coroutine
     * resumes with the id that addSubscriber stored before calling back, so a successful response
     * with body id "abc" yields "abc". A successful response with no body leaves the id unchanged
     * and yields "" if it was null. An error code or transport failure resumes with an exception
     * carrying the message.
     */
    override suspend fun createSubscriber(): String = suspendCoroutine { cont ->
        CoroutineScope(Dispatchers.IO).launch {
            val token = messaging.getToken()
            if (token == null) {
                Timber.w(NullPointerException("Failed to get token"))
                cont.resumeWithException(NullPointerException("Failed to get token"))
            } else {
                if (token != fcmToken) {
                    sharedPreferences.edit(commit = true) { putString("pref_fcm_token", token) }
                }
                val callback = object : Callback<AlertingSubscriberResponse> {
                    override fun onResponse(call: Call<AlertingSubscriberResponse>, response: Response<AlertingSubscriberResponse>) {
                        if (response.isSuccessful) {
                            cont.resume(subscriberId.orEmpty())
                        } else {
                            cont.resumeWithException(Exception(response.message()))
                        }
                    }

                    override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                        cont.resumeWithException(Exception(t.message))
                    }
                }
                addSubscriber(token, callback)
            }
        }
    }

    /**
     * Looks up the subscriber by the in-memory subscriberId as it stands, without consulting the
     * cache, so callers should check hasSubscribed first, as getSubscriptionsOrAddSubscriber does.
     * The local list is replaced only on a successful response with a body.
     */
    fun getSubscriptions(callback: Callback<AlertingSubscriberResponse>? = null ) {
        instantServicev3.getAlertingSubscriber(networkId, subscriberId).enqueue(object : Callback<AlertingSubscriberResponse> {
            override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                Timber.w(t)
                callback?.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<AlertingSubscriberResponse>,
                response: Response<AlertingSubscriberResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        subscriptions.apply {
                            clear()
                            addAll(it.subscriptions)
                        }
                        tagLineSubscriptions(subscriptions)
                    }
                }
                // The optional callback gets every response, including error codes. It runs after
                // the list has been replaced, so it already sees the new subscriptions.
                callback?.onResponse(call, response)
            }
        })
    }

    /**
     * Registers a new subscriber with the token and no subscriptions. On success the returned id
     * becomes subscriberId and is saved before the callback runs, which lets createSubscriber read
     * the new id from its callback.
     */
    private fun addSubscriber(deviceToken: String, callback: Callback<AlertingSubscriberResponse>? = null) {
        Timber.d("addSubscriber")
        instantServicev3.addAlertingSubscriber(networkId, AlertingRequestBody(AlertingMedia(deviceToken = deviceToken, externalLibIds = getExternalLibsId()), emptyList()))
            .enqueue(object : Callback<AlertingSubscriberResponse> {
                override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                    Timber.w(t)
                    callback?.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<AlertingSubscriberResponse>,
                    response: Response<AlertingSubscriberResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            subscriberId = it.id
                            saveSubscriberIdInPrefs()
                            subscriptions.apply {
                                clear()
                                addAll(it.subscriptions)
                            }
                            tagLineSubscriptions(subscriptions)
                        }
                    }
                    callback?.onResponse(call, response)
                }
            })
    }

    /**
     * Skips the request when deviceToken equals fcmToken. After a successful update the new token
     * is written to pref_fcm_token. The subscriber id comes from loadSubscriberIdFromCache, and
     * the local subscription list is not touched.
     */
    fun updateSubscriber(
        deviceToken: String,
        customSubscriberId: String? = null,
        callback: Callback<AlertingSubscriberResponse>? = null
    ) {
        if (deviceToken == fcmToken) return
        instantServicev3.updateAlertingSubscriber(
            networkId, loadSubscriberIdFromCache(),
            AlertingRequestBody(AlertingMedia(deviceToken = deviceToken, externalLibIds = getExternalLibsId()))
        ).enqueue(object : Callback<AlertingSubscriberResponse> {
            override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                Timber.w(t)
                callback?.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<AlertingSubscriberResponse>,
                response: Response<AlertingSubscriberResponse>
            ) {
                if (response.isSuccessful) {
                    sharedPreferences.edit(commit = true) { putString("pref_fcm_token", deviceToken) }
                }
                callback?.onResponse(call, response)
            }
        })
    }

    /**
     * Deletes the remote subscriber identified by the cached id. On success the local id is
     * cleared and successCallback runs.
     */
    fun deleteSubscriber(
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        instantServicev3.deleteAlertingSubscriber(networkId, loadSubscriberIdFromCache(), AlertingRequestBody())
            .enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Timber.w(t)
                    failureCallback?.invoke(Exception(t.message))
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        deleteLocalSubscriberId()
                        successCallback?.invoke()
                    } else {
                        // A 404 means the server has no such subscriber, so the local id is
                        // cleared here as well. The failure callback still runs with the response
                        // message.
                        if (response.code() == 404) {
                            deleteLocalSubscriberId()
                        }
                        failureCallback?.invoke(Exception(response.message()))
                    }
                }
            })
    }

    /**
     * Subscriptions with no line, such as sub-network ones, are skipped.
     */
    fun getSubscriptionsLines(): List<Line> {
        return subscriptions.mapNotNull { it.line }
    }

    /**
     * Subscriptions without schedules are dropped. When a subscription has schedules but no line,
     * a placeholder Line whose id is the subscription's id stands in. For example, a subscription
     * with id L1, a null line and two schedules yields AlertingLineSchedules(Line with id L1,
     * those two schedules).
     */
    fun getSubscriptionsLineSchedules(): List<AlertingLineSchedules> {
        return subscriptions.mapNotNull {
            val line = it.line
            it.schedules?.let { schedules ->
                line?.let {
                    AlertingLineSchedules(it, schedules)
                } ?: AlertingLineSchedules(Line().apply {
                    id = it.id
                }, schedules)
            }
        }
    }

    /**
     * Matches on the subscription id, not the line id. Returns null when nothing matches or the
     * match has no line; a match with null schedules gives an empty schedule list.
     */
    fun getSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules? {
        return subscriptions.firstOrNull { it.id == id }?.let { subscription ->
            val line = subscription.line
            line?.let { AlertingLineSchedules(it, subscription.schedules ?: listOf()) }
        }
    }

    /**
     * Compares line ids and ignores type and status, so a disabled line subscription still counts.
     */
    fun isLineSubscribedForAlerting(lineId: String) = subscriptions.any { it.line?.id == lineId }

    /**
     * Sends one DELETE entry for each local subscription whose line has this id, identified by the
     * subscription's own id.
     */
    fun removeSubscriptionsForLineId(lineId: String, successCallback: (() -> Unit)? = null, failureCallback: ((Exception) -> Unit)? = null) {
        val subscriptionsIds =
            subscriptions.filter { it.line?.id == lineId }
            .map {
                AlertingRequestBodySubscription(it.id, AlertingSubscription.Action.DELETE, AlertingSubscription.Type.LINE)
            }
        // With nothing to delete, success is reported without sending any request.
        if (subscriptionsIds.isEmpty()) {
            successCallback?.invoke()
        } else {
            instantServicev3.updateAlertingSubscriber(
                networkId,
                loadSubscriberIdFromCache(),
                AlertingRequestBody(subscriptions = subscriptionsIds)
            ).enqueue(object : Callback<AlertingSubscriberResponse> {
                override fun onFailure(
                    call: Call<AlertingSubscriberResponse>,
                    t: Throwable
                ) {
                    Timber.w(t)
                    failureCallback?.invoke(Exception(t.message))
                }

                override fun onResponse(
                    call: Call<AlertingSubscriberResponse>,
                    response: Response<AlertingSubscriberResponse>
                ) {
                    // On success the server's list replaces the local one before successCallback
                    // runs, and line names are then re-tagged. A successful response with no body
                    // calls neither callback. Error codes go to updateSubscriberIfNeeded, which
                    // may re-register on a 404.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            subscriptions.apply {
                                clear()
                                addAll(it.subscriptions)
                            }
                            successCallback?.invoke()
                            tagLineSubscriptions(subscriptions)
                        }
                    } else {
                        updateSubscriberIfNeeded(response, failureCallback)
                    }
                }
            })
        }
    }

    /**
     * Forwards the line's id to the overload below.
     */
    fun addSubscriptionsForLine(
        line: Line,
        requestBody: AlertingRequestBodySubscription? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        addSubscriptionsForLine(line.id, requestBody, successCallback, failureCallback)
    }

    fun addSubscriptionsForLine(
        lineId: String,
        requestBody: AlertingRequestBodySubscription? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        // When requestBody is given, the caller's object is mutated: its action, type and id are
        // overwritten with ADD, LINE and lineId. Any other fields it carries are sent as they are.
        val requestBodySubscription = requestBody ?: AlertingRequestBodySubscription()
        requestBodySubscription.action = AlertingSubscription.Action.ADD
        requestBodySubscription.type = AlertingSubscription.Type.LINE
        requestBodySubscription.id = lineId
        instantServicev3.updateAlertingSubscriber(
            networkId,
            loadSubscriberIdFromCache(),
            AlertingRequestBody(subscriptions = listOf(requestBodySubscription))
        ).enqueue(object : Callback<AlertingSubscriberResponse> {
            override fun onFailure(
                call: Call<AlertingSubscriberResponse>,
                t: Throwable
            ) {
                Timber.w(t)
                failureCallback?.invoke(Exception(t.message))
            }

            override fun onResponse(
                call: Call<AlertingSubscriberResponse>,
                response: Response<AlertingSubscriberResponse>
            ) {
                // Handles the outcome the same way as removeSubscriptionsForLineId.
                if (response.isSuccessful) {
                    response.body()?.let {
                        subscriptions.apply {
                            clear()
                            addAll(it.subscriptions)
                        }
                        successCallback?.invoke()
                        tagLineSubscriptions(subscriptions)
                    }
                } else {
                    updateSubscriberIfNeeded(response, failureCallback)
                }
            }
        })
    }

    /**
     * Builds one label for each subscription that has a line by joining its non-null short and
     * long names with " - ". For example, sname 12 and lname Centre give "12 - Centre", while a
     * null lname gives just "12". Type and status are not considered, and the result callback is
     * ignored.
     */
    private fun tagLineSubscriptions(subscriptions: List<AlertingSubscription>) {
        val linesNames = subscriptions.mapNotNull { it.line }.map { listOfNotNull(it.sname, it.lname).joinToString(" - ") }

        tagManager.updateUserProperties(mapOf(CommonUserProperties.LINE_SUBSCRPTIONS.value to linesNames)) { }
    }

    fun updateSubscriptionsForLine(
        lineId: String,
        requestBody: AlertingRequestBodySubscription? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        // As in addSubscriptionsForLine, a requestBody that is passed in gets mutated, here with
        // action UPDATE.
        val requestBodySubscription = requestBody ?: AlertingRequestBodySubscription()
        requestBodySubscription.action = AlertingSubscription.Action.UPDATE
        requestBodySubscription.type = AlertingSubscription.Type.LINE
        requestBodySubscription.id = lineId
        instantServicev3.updateAlertingSubscriber(
            networkId,
            loadSubscriberIdFromCache(),
            AlertingRequestBody(subscriptions = listOf(requestBodySubscription))
        ).enqueue(object : Callback<AlertingSubscriberResponse> {
            override fun onFailure(
                call: Call<AlertingSubscriberResponse>,
                t: Throwable
            ) {
                Timber.w(t)
                failureCallback?.invoke(Exception(t.message))
            }

            override fun onResponse(
                call: Call<AlertingSubscriberResponse>,
                response: Response<AlertingSubscriberResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        subscriptions.apply {
                            clear()
                            addAll(it.subscriptions)
                        }
                        successCallback?.invoke()
                        tagLineSubscriptions(subscriptions)
                    }
                } else {
                    updateSubscriberIfNeeded(response, failureCallback)
                }
            }
        })
    }

    /**
     * The local requestBody shadows the parameter. Without one, every LINE subscription gets an
     * UPDATE entry with the given status, which may be null; three subscriptions of which two are
     * LINE give two entries. With no LINE subscriptions, the request is still sent with an empty
     * list. A requestBody that is passed in is sent unchanged, and status is then ignored.
     */
    fun toggleLinesSubscriptionsStatus(
        status: AlertingSubscription.Status? = null,
        requestBody: AlertingRequestBody? = null,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        val requestBody = requestBody ?: AlertingRequestBody(
            subscriptions = subscriptions.asSequence()
                .filter { it.type == AlertingSubscription.Type.LINE }
                .map { AlertingRequestBodySubscription(it.id, AlertingSubscription.Action.UPDATE, AlertingSubscription.Type.LINE, status = status) }
                .toList()
        )
        instantServicev3.updateAlertingSubscriber(
            networkId,
            loadSubscriberIdFromCache(),
            requestBody
        ).enqueue(object : Callback<AlertingSubscriberResponse> {
            override fun onFailure(
                call: Call<AlertingSubscriberResponse>,
                t: Throwable
            ) {
                Timber.w(t)
                failureCallback?.invoke(Exception(t.message))
            }

            override fun onResponse(
                call: Call<AlertingSubscriberResponse>,
                response: Response<AlertingSubscriberResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        subscriptions.apply {
                            clear()
                            addAll(it.subscriptions)
                        }
                        successCallback?.invoke()
                        tagLineSubscriptions(subscriptions)
                    }
                } else {
                    updateSubscriberIfNeeded(response, failureCallback)
                }
            }
        })
    }

    /**
     * Sends the full desired sub-network set. Every entry in newSubNetworkList becomes an ADD,
     * including ones already subscribed. For example, current {A, B} and new {B, C} give ADD B,
     * ADD C, DELETE A.
     */
    fun updateSubNetworks(
        newSubNetworkList: List<SubNetwork>,
        successCallback: (() -> Unit)? = null,
        failureCallback: ((Exception) -> Unit)? = null
    ) {
        val requestBodySubs = mutableListOf<AlertingRequestBodySubscription>()
        requestBodySubs.addAll(newSubNetworkList.map { AlertingRequestBodySubscription(it.id, AlertingSubscription.Action.ADD, AlertingSubscription.Type.SUB_NETWORK) })
        // Sub-networks currently subscribed but absent from the new list get deleted
        requestBodySubs.addAll(subscriptions
            .filter { subscription -> subscription.type == AlertingSubscription.Type.SUB_NETWORK &&
                    requestBodySubs.none { it.type == AlertingSubscription.Type.SUB_NETWORK && it.id == subscription.id }
            }
            .map { AlertingRequestBodySubscription(it.id, AlertingSubscription.Action.DELETE, AlertingSubscription.Type.SUB_NETWORK) })
        // Unlike the line operations, success here refreshes the list without re-tagging line
        // names.
        instantServicev3.updateAlertingSubscriber(networkId, loadSubscriberIdFromCache(), AlertingRequestBody(subscriptions = requestBodySubs)).enqueue(
            object : Callback<AlertingSubscriberResponse> {
                override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                    Timber.w(t)
                    failureCallback?.invoke(Exception(t.message))
                }

                override fun onResponse(
                    call: Call<AlertingSubscriberResponse>,
                    response: Response<AlertingSubscriberResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            subscriptions.apply {
                                clear()
                                addAll(it.subscriptions)
                            }
                            successCallback?.invoke()
                        }
                    } else {
                        updateSubscriberIfNeeded(response, failureCallback)
                    }
                }
            }
        )
    }

    /**
     * Only a 404 is treated as "subscriber not found". In that case the failure callback is not
     * called right away: the local id is dropped and a fresh subscriber is registered. The failure
     * callback fires only if no push token can be had or that registration fails. A successful
     * registration calls no callback at all. Any other error code goes straight to the failure
     * callback.
     */
    private fun updateSubscriberIfNeeded(response: Response<AlertingSubscriberResponse>, failureCallback: ((Exception) -> Unit)? = null) {
        val addSubscriberCallback = object : Callback<AlertingSubscriberResponse> {
            override fun onResponse(call: Call<AlertingSubscriberResponse>, response: Response<AlertingSubscriberResponse>) {
                if (!response.isSuccessful) {
                    failureCallback?.invoke(Exception(response.message()))
                }
            }

            override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                failureCallback?.invoke(Exception(t.message))
            }
        }
        // The change that got the 404 is not resent. The new subscriber starts with whatever
        // subscriptions the server returns for it.
        if (response.code() == 404) { // Subscriber not found
            CoroutineScope(Dispatchers.IO).launch {
                val token = messaging.getToken()
                if (token == null) {
                    Timber.w(NullPointerException("Failed to get token"))
                    failureCallback?.invoke(NullPointerException("Failed to get token"))
                } else {
                    if (token != fcmToken) {
                        sharedPreferences.edit(commit = true) { putString("pref_fcm_token", token) }
                    }
                    // Clearing first means that if registration fails, hasSubscribed is false, so
                    // a later getSubscriptionsOrAddSubscriber takes the add path instead of
                    // fetching the stale id.
                    deleteLocalSubscriberId()
                    addSubscriber(token, addSubscriberCallback)
                }
            }
        } else {
            failureCallback?.invoke(Exception(response.message()))
        }
    }

    /**
     * Memoizes: preferences are read only while the field is null or empty, so once the field is
     * set, the in-memory id takes precedence over the stored one.
     */
    private fun loadSubscriberIdFromCache(): String? {
        if (subscriberId.isNullOrEmpty()) subscriberId = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("alerting_subscriber_id_pref", null)
        return subscriberId
    }

    private fun saveSubscriberIdInPrefs() {
        // apply writes to memory at once and to disk asynchronously. A null id removes the key,
        // because putString with null acts as a remove.
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("alerting_subscriber_id_pref", subscriberId).apply()
    }

    private fun deleteLocalSubscriberId() {
        // Clears memory and storage together so that loadSubscriberIdFromCache cannot bring the
        // old id back.
        Timber.d("deleteLocalSubscriberId $subscriberId")
        subscriberId = null
        saveSubscriberIdInPrefs()
    }

    /*
     * This method is responsible for coordinating the subscription management logic.
     * It first saves the FCM token if it changed. Then, if no subscriber ID is found, it adds
     * a new subscriber; if an ID exists, it retrieves the subscriber's information.
     */
    fun getSubscriptionsOrAddSubscriber(successCallback: (() -> Unit)? = null, failureCallback: ((Exception) -> Unit)? = null) {
        // successCallback runs only on a successful response. Any error code, including a 404 from
        // getSubscriptions, goes to failureCallback and does not trigger re-registration. A
        // missing token reports failure from the IO coroutine without sending any request.
        CoroutineScope(Dispatchers.IO).launch {
            val token = messaging.getToken()
            if (token == null) {
                Timber.w(NullPointerException("Failed to get token"))
                failureCallback?.invoke(NullPointerException("Failed to get token"))
            } else {
                if (token != fcmToken) {
                    sharedPreferences.edit(commit = true) { putString("pref_fcm_token", token) }
                }

                val callback = object : Callback<AlertingSubscriberResponse> {
                    override fun onResponse(call: Call<AlertingSubscriberResponse>, response: Response<AlertingSubscriberResponse>) {
                        if (response.isSuccessful) {
                            successCallback?.invoke()
                        } else {
                            failureCallback?.invoke(Exception(response.message()))
                        }
                    }

                    override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                        failureCallback?.invoke(Exception(t.message))
                    }
                }

                if (hasSubscribed()) {
                    getSubscriptions(callback)
                } else {
                    addSubscriber(token, callback)
                }
            }
        }
    }

    // Always adds a subscriber with the current FCM token and reports the outcome to the callbacks.
    fun initSubscriber(successCallback: (() -> Unit)? = null, failureCallback: ((Exception) -> Unit)? = null) {
        // Unlike getSubscriptionsOrAddSubscriber, this does not check hasSubscribed, so on success
        // an existing id is replaced by the new one.
        CoroutineScope(Dispatchers.IO).launch {
            val token = messaging.getToken()
            if (token == null) {
                Timber.w(NullPointerException("Failed to get token"))
                failureCallback?.invoke(NullPointerException("Failed to get token"))
            } else {
                if (token != fcmToken) {
                    sharedPreferences.edit(commit = true) { putString("pref_fcm_token", token) }
                }
                addSubscriber(token, object : Callback<AlertingSubscriberResponse> {
                    override fun onResponse(call: Call<AlertingSubscriberResponse>, response: Response<AlertingSubscriberResponse>) {
                        if (response.isSuccessful) {
                            successCallback?.invoke()
                        } else {
                            failureCallback?.invoke(Exception(response.message()))
                        }
                    }
                    override fun onFailure(call: Call<AlertingSubscriberResponse>, t: Throwable) {
                        failureCallback?.invoke(Exception(t.message))
                    }
                })
            }
        }
    }
    // endregion
}
