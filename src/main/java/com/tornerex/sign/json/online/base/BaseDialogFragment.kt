/*
 * Base dialog that creates its subclass's view binding in onCreateView and returns the binding
 * root as the dialog's view.
 */
package com.tornerex.sign.json.online.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    /**
     * Set only once onCreateView runs; reading binding before then throws.
     */
    lateinit var _binding: T
    val binding: T get() = _binding

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    /**
     * Nothing here calls this, so subclasses run it when they need it.
     */
    open fun subscribeToLiveData() {
    }

}
