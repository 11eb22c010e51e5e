/*
 * Shows log entries as a RecyclerView list of plain text rows. Each LogModel is bound by a
 * ViewHolder into one MaterialTextView, and LogDiffCallBack diffs each submitted list so only
 * changed rows rebind.
 */
package com.tornerex.sign.json.online.ui.setting.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.tornerex.sign.json.online.domain.model.LogModel

class LogAdapter : ListAdapter<LogModel, LogAdapter.ViewHolder>(LogDiffCallBack()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // No layout is inflated here; the row is a bare MaterialTextView built from the parent's
        // context, so its layout params are set at bind time instead.
        return ViewHolder(
            MaterialTextView(parent.context)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bindData(getItem(position))
    }

    inner class ViewHolder(val tvLog: MaterialTextView) : RecyclerView.ViewHolder(tvLog) {
        fun bindData(data: LogModel) {
            tvLog.text = "[${data.time}] ${data.status}"
            tvLog.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    class LogDiffCallBack : DiffUtil.ItemCallback<LogModel>() {
        override fun areItemsTheSame(
            oldItem: LogModel,
            newItem: LogModel
        ): Boolean {
            // Identity is the id alone, so an entry that keeps its id but has a new status counts
            // as an update of the same row, not a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: LogModel,
            newItem: LogModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
