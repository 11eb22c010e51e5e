/*
 * Shows a modal warning with an optional image, title, message and up to two buttons, as a
 * DialogFragment. Callers fill a DialogProperty through the nested Builder. Builder.show hands
 * that property and a DialogOwner to a new WarningDialog and shows it, using the class's simple
 * name as the tag. When the framework asks for the dialog, onCreateDialog inflates the binding and
 * applies cancelability, then the content, then the buttons. Both setup methods therefore need
 * binding to be assigned first. Each button listener receives the dialog itself, so it can dismiss
 * it.
 */
package com.tornerex.sign.json.online.utils.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.DialogWarningNewBinding
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.visible

class WarningDialog : DialogFragment() {

    /**
     * Starts with all defaults: not cancelable, no image, both buttons with empty text and no
     * listeners. setDialogProperty must replace it before the dialog is created, or these defaults
     * are what appear.
     */
    private var property: DialogProperty = DialogProperty()
    /**
     * Assigned only in onCreateDialog, so calling setupButtons or setupDialogContent before that
     * throws.
     */
    lateinit var binding: DialogWarningNewBinding
    private var owner: DialogOwner = DialogOwner()

    fun setDialogProperty(property: DialogProperty) {
        this.property = property
    }

    fun setDialogOwner(owner: DialogOwner) {
        this.owner = owner
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.CustomDialogStyle)
        binding = DialogWarningNewBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        // This is the fragment's setCancelable, so with the default false neither the back key nor
        // a touch outside closes the dialog.
        setCancelable(property.cancelable)
        setupDialogContent()
        setupButtons()
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupButtons() {
        // SHOW_ALL has no branch of its own and takes the else path, which shows both buttons.
        when (property.buttonVisibility) {
            ButtonVisibility.SHOW_ONLY_NEGATIVE -> {
                binding.btnPrimary.gone()
                binding.btnSecondary.visible()
            }

            ButtonVisibility.SHOW_ONLY_POSITIVE -> {
                binding.btnPrimary.visible()
                binding.btnSecondary.gone()
            }

            else -> {
                binding.btnPrimary.visible()
                binding.btnSecondary.visible()
            }
        }
        binding.apply {
            // Text and click handlers are set even on a hidden button. A null listener makes the
            // click do nothing, and the dialog stays open unless the listener dismisses it.
            btnPrimary.text = property.positiveButtonText
            btnPrimary.setOnClickListener { property.positiveButtonListener?.invoke(this@WarningDialog) }
            btnSecondary.text = property.negativeButtonText
            btnSecondary.setOnClickListener { property.negativeButtonListener?.invoke(this@WarningDialog) }
        }
    }

    fun setupDialogContent() {
        binding.apply {
            tvWarningLabel.text = property.title
            tvWarningDescription.text = property.message

            Log.d("CheckValueDialog", "setupDialogContent: title -")
            Log.d("CheckValueDialog", "setupDialogContent: desc -")

            // imageSource may be a drawable resource id, a Drawable, a Bitmap or a URL string, and
            // Glide receives it as is, showing the placeholder while it loads. When imageSource is
            // null, ivWarning keeps whatever its layout gives it.
            property.imageSource?.let { source ->
                Glide.with(this@WarningDialog)
                    .load(source)
                    .placeholder(R.drawable.ic_information)
                    .into(binding.ivWarning)
            }

        }
    }

    /**
     * Uses the same tag as Builder.show, so both paths register the dialog under one name.
     */
    fun show(manager: FragmentManager) {
        val fragmentTag = WarningDialog::class.java.simpleName
        show(manager, fragmentTag)
    }

    enum class ButtonVisibility {
        SHOW_ALL,
        SHOW_ONLY_POSITIVE,
        SHOW_ONLY_NEGATIVE
    }

    /**
     * The Builder passes this object by reference, not as a copy. Builder calls made after show
     * therefore change the object the dialog already holds.
     */
    data class DialogProperty(
        var cancelable: Boolean = false,
        var imageSource: Any? = null,

        var title: CharSequence? = null,
        var message: CharSequence? = null,

        var buttonVisibility: ButtonVisibility = ButtonVisibility.SHOW_ALL,
        var positiveButtonText: String = "",
        var positiveButtonListener: ((WarningDialog) -> Unit)? = null,

        var negativeButtonText: String = "",
        var negativeButtonListener: ((WarningDialog) -> Unit)? = null,

        var customView: View? = null
    )

    data class DialogOwner(
        var activity: AppCompatActivity? = null,
        var fragment: Fragment? = null
    )

    /**
     * The secondary constructors record a context for string-resource lookups and fill in the
     * matching owner field.
     */
    class Builder() {
        private val property = DialogProperty()
        private val owner = DialogOwner()

        private var context: Context? = null

        constructor(activity: AppCompatActivity) : this() {
            this.context = activity
            owner.activity = activity
            Log.d("CheckValueDialog", "Builder initialized with Activity: $context")
        }

        constructor(fragment: Fragment) : this() {
            // fragment.context is null for a fragment that is not attached. The resource-id
            // overloads of setTitle and setMessage then store null text.
            this.context = fragment.context
            owner.fragment = fragment
            Log.d("CheckValueDialog", "Builder initialized with Fragment: $context")
        }

        fun setCancelable(cancelable: Boolean) = apply {
            property.cancelable = cancelable
        }


        /**
         * This overload accepts null, which clears an image set earlier.
         */
        fun setImage(@DrawableRes res: Int?) = apply {
            property.imageSource = res
        }

        fun setImage(drawable: Drawable) = apply {
            property.imageSource = drawable
        }

        fun setImage(bitmap: Bitmap) = apply {
            property.imageSource = bitmap
        }

        fun setImage(url: String) = apply {
            property.imageSource = url
        }

        fun setTitle(@StringRes res: Int) = apply {
            property.title = context?.getString(res)
            Log.d("CheckValueDialog", "setTitle: ${property.title}")
        }

        fun setTitle(title: CharSequence) = apply {
            property.title = title
        }

        fun setMessage(@StringRes res: Int) = apply {
            property.message = context?.getString(res)
            Log.d("CheckValueDialog", "setMessage: ${property.message}")
        }

        fun setMessage(message: CharSequence) = apply {
            property.message = message
        }


        fun setButtonVisibility(visibility: ButtonVisibility) = apply {
            property.buttonVisibility = visibility
        }

        fun setPositiveButton(text: String, listener: (WarningDialog) -> Unit) = apply {
            property.positiveButtonText = text
            property.positiveButtonListener = listener
        }

        fun setNegativeButton(text: String, listener: (WarningDialog) -> Unit) = apply {
            property.negativeButtonText = text
            property.negativeButtonListener = listener
        }

        fun setCustomView(view: View) = apply {
            property.customView = view
        }

        /**
         * Every call creates a new WarningDialog. Calling show twice shows two dialogs that share
         * one property object.
         */
        fun show(fm: FragmentManager) {
            val dialog = WarningDialog()
            dialog.setDialogProperty(property)
            dialog.setDialogOwner(owner)
            dialog.show(fm, WarningDialog::class.java.simpleName)
        }
    }
}
