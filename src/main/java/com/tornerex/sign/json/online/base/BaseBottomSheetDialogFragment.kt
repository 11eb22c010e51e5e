/*
 * Base bottom sheet that inflates its subclass's view binding in onCreateView and returns the
 * binding's root as the sheet content, with no title area.
 */
package com.tornerex.sign.json.online.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; binding reads it, so reading either before the view is created
     * throws.
     */
    lateinit var _binding: T
    val binding: T get() = _binding

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    /**
     * Empty hook that this class never calls, so subclasses must invoke it themselves.
     */
    open fun subscribeToLiveData() {
    }
}
