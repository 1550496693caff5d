/*
 * Wakes the card reader and suspends until the event bus reports it ready or in error, and fails
 * after 10 seconds. doCleanAndWakeUpCardReader stores the continuation, registers this object on
 * the bus and asks ReaderCoreManager to clean and wake the PinPlusDevice. The subscriber methods
 * then resume with success or failure and unregister.
 */
package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.cardreader.events.CardReaderErrorEvent
import com.fenvevo.merchant.reader.cardreader.events.CardReaderReadyEvent
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.ThreadMode

class WakeupCardReaderUseCase @Inject constructor(private val readerCoreManager: ReaderCoreManager) {

    /**
     * Only the latest pending call is held here, so concurrent invocations share one slot.
     */
    private var continuation: CancellableContinuation<Result<Boolean>>? = null

    suspend operator fun invoke(): Result<Boolean> =
        withTimeoutOrNull(WAKE_UP_TIMEOUT) {
            doCleanAndWakeUpCardReader()
        } ?: Result.failure(Exception("Timeout error"))

    private suspend fun doCleanAndWakeUpCardReader(): Result<Boolean> = suspendCancellableCoroutine { cont ->
        continuation = cont
        // Registering before the wake request lets events posted while it runs reach this
        // subscriber.
        ReaderModuleCoreState.getBus().register(this)
        readerCoreManager.cleanAndWakePinPlusDevice()

        continuation?.invokeOnCancellation {
            unSubscribe()
        }
    }

    private fun resumeAndUnsubscribe(result: Result<Boolean>) {
        // unSubscribe nulls the field, so any later event finds no continuation and does nothing.
        continuation?.resume(result) {
            unSubscribe()
        }
        unSubscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderReady(event: CardReaderReadyEvent) {
        resumeAndUnsubscribe(Result.success(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardReaderDisconnect(event: CardReaderErrorEvent) {
        resumeAndUnsubscribe(Result.failure(Exception("Card reader connection failed")))
    }

    private fun unSubscribe() {
        ReaderModuleCoreState.getBus().unregister(this)
        continuation = null
    }

    private companion object {
        const val WAKE_UP_TIMEOUT = 10_000L
    }
}
