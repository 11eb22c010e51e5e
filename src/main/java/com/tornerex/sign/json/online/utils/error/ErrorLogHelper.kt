/*
 * Holds the account API and the application context for error-log work; Dagger builds it through
 * ErrorLogHelper_Factory. It has no members of its own yet.
 */
package com.tornerex.sign.json.online.utils.error

import android.content.Context
import com.tornerex.sign.json.online.data.remote.api.AccountApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ErrorLogHelper @Inject constructor(
    private val api: AccountApi,
    @ApplicationContext private val context: Context,
)
