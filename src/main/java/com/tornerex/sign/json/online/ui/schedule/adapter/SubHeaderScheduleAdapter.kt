/*
 * Lists the layouts of one scheduled result as rows that show the layout text and report a tap
 * through onItemClick. HeaderScheduleAdapter creates one of these per header row and forwards its
 * callback, so taps end in the header adapter's listener. Rows are matched by lkID and rebound
 * when equality fails.
 */
package com.tornerex.sign.json.online.ui.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.sign.json.databinding.ItemSubHeaderLayoutBinding
import com.tornerex.sign.json.online.domain.model.Scheduled

class SubHeaderScheduleAdapter : ListAdapter<Scheduled.Layout, SubHeaderScheduleAdapter.ViewHolder>(SubHeaderDiffCallBack()) {
    /**
     * Read when a row is tapped, not when it is bound, so it may be set after submitList.
     */
    var onItemClick: (Scheduled.Layout) -> Unit = { }

    inner class ViewHolder(private val binding: ItemSubHeaderLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: Scheduled.Layout) {
            binding.apply {
                tvTitle.text = data.layout

                // The listener is replaced on each bind, so a recycled row reports the item it
                // shows now, not an earlier one.
                root.setOnClickListener {
                    onItemClick(data)
                }
            }
        }
    }

    class SubHeaderDiffCallBack : DiffUtil.ItemCallback<Scheduled.Layout>() {
        override fun areItemsTheSame(oldItem: Scheduled.Layout, newItem: Scheduled.Layout): Boolean {
            return oldItem.lkID == newItem.lkID
        }

        override fun areContentsTheSame(oldItem: Scheduled.Layout, newItem: Scheduled.Layout): Boolean {
            // Relies on the equality of Scheduled.Layout, so a change that equality ignores leaves
            // the row unbound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubHeaderLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindData(data)
    }
}
