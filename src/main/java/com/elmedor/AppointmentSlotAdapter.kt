/*
 * Shows appointment slots in a RecyclerView list and keeps at most one highlighted slot by
 * tracking the last highlighted holder. onCreateViewHolder inflates a holder, onBindViewHolder
 * binds the slot and installs a click listener, and the click path clears the old highlight,
 * highlights the new holder and records the slot in the shared LPAppointmentInfo. When a row is
 * bound again, bind compares it with that recorded slot to restore the highlight, and recycling
 * clears the highlight so a reused holder starts neutral.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

/**
 * Items are typed nullable, but bind and the click listener dereference them with !!, so each
 * submitted item must be non-null.
 */
class AppointmentSlotAdapter(private val appointmentInfo: LPAppointmentInfo) : ListAdapter<AppointmentSlot?, AppointmentSlotAdapter.SlotViewHolder>(
    SlotDiffCallback()
) {
    
    /**
     * Stays uninitialized until a bound holder is already selected or a row is clicked, hence the
     * isInitialized check before deselecting.
     */
    lateinit var selectedHolder: SlotViewHolder
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        return SlotViewHolder.create(parent)
    }
    
    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slot = getItem(position)
        holder.bind(slot, appointmentInfo)
        // Tracking a holder whose bind restored the highlight lets the next click clear it.
        if (holder.isSelected) {
            selectedHolder = holder
        }

        // Deselecting first, then selecting and recording the slot, keeps a single highlight and
        // lets later binds find the selection.
        holder.itemView.setOnClickListener {
            if (::selectedHolder.isInitialized) {
                selectedHolder.deselect()
            }
            holder.select()
            appointmentInfo.selectSlot(slot!!)
            selectedHolder = holder
        }
    }
    
    /**
     * Clears the colors before reuse; bind highlights again only if the new slot equals the
     * selected one.
     */
    override fun onViewRecycled(holder: SlotViewHolder) {
        if (holder.isSelected) {
            holder.deselect()
        }
    }
    
    class SlotViewHolder private constructor(private val binding: SlotItemBinding): RecyclerView.ViewHolder(
        binding.root
    ) {
        
        /**
         * Changed only by select, deselect and bind, so it mirrors the colors currently shown.
         */
        var isSelected = false
        private set
        
        /**
         * This method is for binding an object, e.g. in recyclerView or recreated list.
         */
        fun bind(slot: AppointmentSlot?, appointmentInfo: LPAppointmentInfo) {
            // Read before binding so the final comparison uses the selection as it was on entry.
            val selectedSlot = appointmentInfo.getSelectedSlot()
    
            // With text disabled, title and description are hidden; otherwise an empty description
            // is hidden instead of shown blank.
            if (appointmentInfo.isNoText()) {
                binding.title.setVisibility(View.GONE)
                binding.description.setVisibility(View.GONE)
            }
            else {
                (binding.title).setText(slot!!.title)
                if (slot!!.description.isEmpty()) {
                    (binding.description).setVisibility(View.GONE)
                }
                else {
                    (binding.description).setVisibility(View.VISIBLE)
                    (binding.description).setText(slot!!.description)
                }
            }
            
            // The pattern comes from a string resource; the end time is appended after " - " only
            // when positive, so an endTime of 0 shows the start alone.
            val format = StringBuilder()
            format.append(itemView.context.getString(StringResIds.positiveResId))
            (binding.time).setText(
                CalendarUtils
                    .formatDateLowercase(slot!!.getStartTime(), format.toString(), itemView.context) + (if (slot!!.endTime > 0L) (" - " + CalendarUtils
                    .formatDateLowercase(slot!!.endTime, format.toString(), itemView.context)) else "")
            )
            
            // Without images and text only the time remains, so a vertical bias of 0.5 centers it;
            // clone copies the root's constraints and applyTo writes them back.
            if (appointmentInfo.isNoImages() && appointmentInfo.isNoText()) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.setVerticalBias(binding.time.id, 0.5f)
                constraintSet.applyTo(binding.root)
            }
            
            if (appointmentInfo.isNoImages()) {
                (binding.image).setVisibility(View.GONE)
            }
            else {
                // If no scheduler operations are returned, the safe call skips loading and the
                // image keeps its previous content.
                appointmentInfo.getSchedulerOperations()?.loadImage(
                    binding.image,
                    slot!!.imageUrl
                )
            }
            
            // Restores the highlight when the rebound slot equals the selected slot.
            if (selectedSlot != null && selectedSlot == slot) {
                select()
                isSelected = true
            }
        }
    
        fun select() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, SlotColors.bgSelected))
            (binding.title).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.textSelected)
            )
            (binding.description).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.textSelected)
            )
            (binding.time).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.subTextSelected)
            )
            isSelected = true
        }
    
        fun deselect() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, SlotColors.bgNormal))
            (binding.title).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.textNormal)
            )
            (binding.description).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.textNormal)
            )
            (binding.time).setTextColor(
                ContextCompat.getColor(itemView.context, SlotColors.subTextNormal)
            )
            isSelected = false
        }
    
        companion object {
            
            /**
             * Creates a holder with a freshly inflated item layout.
             */
            fun create(parent: ViewGroup?): SlotViewHolder {
                // attachToParent is false because RecyclerView adds the item view itself.
                val itemBinding = SlotItemBinding.inflate(
                    LayoutInflater.from(parent!!.context),
                    parent,
                    false
                )
                return SlotViewHolder(itemBinding)
            }
        }
    }
}
