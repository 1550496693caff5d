package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Turns an input into an [Intent] to launch, and a result code with its data back into an output.
 */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>() {

    /**
     * Creates the intent to launch for the given input.
     */
    abstract override fun createIntent(context: Context, input: I): Intent

    /**
     * Converts a result code and its possibly null data into the output type.
     */
    abstract override fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Holds an output value that is available without launching an intent.
     */
    class ImmediateResult<T>(val value: T)

    /**
     * Returns an output that needs no launch; null by default.
     */
    open fun getImmediateResult(context: Context, input: I): ImmediateResult<O>? {
        return null
    }
}
