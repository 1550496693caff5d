/*
 * Passes a prepared Intent straight through for launch and wraps the returned code and data in an
 * ActivityResult.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartForResultContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object
}
