package com.alrelio.threesixty.requestFulfilment.inspection

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.threesixty.data.models.DeviceCheckList

/**
 * Checklist rows with a tick each; a tick sets the item's inward or outward flag to 1.
 */
class DeviceCheckListAdapter(val items: List<DeviceCheckList?>, private val isInward: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context).apply { minHeight = (48 * resources.displayMetrics.density).toInt() }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val box = holder.itemView as CheckBox
        box.setOnCheckedChangeListener(null)
        box.text = item?.name
        box.isChecked = isChecked(item)
        box.setOnCheckedChangeListener { _, checked ->
            val value = if (checked) 1 else 0
            if (isInward) item?.inward = value else item?.outWard = value
        }
    }

    override fun getItemCount(): Int = items.size

    private fun isChecked(item: DeviceCheckList?): Boolean = (if (isInward) item?.inward else item?.outWard) == 1

    fun allItemsSelected(): Boolean = items.all { isChecked(it) }
}
