/*
 * Shows a vertical list of scheduled results, each with its title and its own nested vertical list
 * of layouts filled by SubHeaderScheduleAdapter. A tap on a layout row goes through the nested
 * adapter's onItemClick into this adapter's onItemClick, so the screen sets one callback here to
 * hear every layout tap. Submitted lists are diffed by result id first, then by full equality.
 */
package com.tornerex.sign.json.online.ui.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.sign.json.databinding.ItemHeaderScheduleBinding
import com.tornerex.sign.json.online.domain.model.Scheduled

class HeaderScheduleAdapter : ListAdapter<Scheduled.Result, HeaderScheduleAdapter.ViewHolder>(HeaderDiffCallBack()) {
    /**
     * The default does nothing; the nested lambda reads this property at tap time, so replacing it
     * later still reaches rows that are already bound.
     */
    var onItemClick: (Scheduled.Layout) -> Unit = { }

    inner class ViewHolder(private val binding: ItemHeaderScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: Scheduled.Result) {
            binding.apply {
                tvTitle.text = data.title

                // A new layout manager and nested adapter are created on each bind, so a recycled
                // holder drops the previous result's inner list instead of reusing it.
                val layoutManager = LinearLayoutManager(
                    binding.root.context, LinearLayoutManager.VERTICAL, false
                )

                val subHeaderAdapter = SubHeaderScheduleAdapter()
                rvLayout.layoutManager = layoutManager
                rvLayout.adapter = subHeaderAdapter

                subHeaderAdapter.submitList(data.layouts)
                // The wrapper looks up the outer onItemClick when called, not when assigned, so
                // taps always go to the current listener.
                subHeaderAdapter.onItemClick = {
                    onItemClick(it)
                }
            }
        }
    }

    class HeaderDiffCallBack : DiffUtil.ItemCallback<Scheduled.Result>() {
        override fun areItemsTheSame(oldItem: Scheduled.Result, newItem: Scheduled.Result): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Scheduled.Result, newItem: Scheduled.Result): Boolean {
            // Compared with ==, so a row with an unchanged id is rebound only when equality of the
            // whole result reports a difference.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHeaderScheduleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindData(data)
    }
}
