/*
 * Wraps a lambda as a LiveData Observer and bases equality and hash on the wrapped function, so
 * two adapters around the same lambda compare as equal.
 */
package com.tornerex.sign.json.online.ui.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can match this one, not only this
        // class.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        val thisFunction =
            functionDelegate
        val otherFunction =
            other.functionDelegate

        return thisFunction == otherFunction
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
