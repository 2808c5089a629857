/*
 * Shows each suggested address as one activated-style text row whose activated state mirrors the
 * item's isSelected flag at bind time. Taps are read by a GestureDetector created for each bound
 * row, and they flip that flag in the shared items list before the listener hears of it.
 */
package com.elmedor

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.fragments.r2d.R2DSuggestedAddressListener
import com.elmedor.casinog.models.SuggestedAddress

/**
 * The address suggestions of an address lookup. A tap toggles the row's selection and reports
 * it; a double tap reports the row for confirmation.
 */
class SuggestedAddressAdapter(
    val items: List<SuggestedAddress>,
    private val listener: R2DSuggestedAddressListener
) : RecyclerView.Adapter<SuggestedAddressAdapter.AddressHolder>() {

    class AddressHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder =
        AddressHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false) as TextView)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val item = items[position]
        /**
         * Empty parts are dropped, so text "A" with an empty description gives "A", and text "A"
         * with description "B" gives "A, B".
         */
        holder.text.text = listOf(item.address.text, item.address.description).filter { it.isNotEmpty() }.joinToString(", ")
        holder.text.isActivated = item.isSelected
        /**
         * onSingleTapConfirmed fires only once no second tap follows, so a double tap reports a
         * confirmation without also toggling the selection.
         */
        val detector = GestureDetector(holder.text.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The position is read at tap time rather than captured at bind, since the row may
                // have moved. NO_POSITION means the row is being removed or laid out again, and
                // the gesture is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return false
                items[pos].isSelected = !items[pos].isSelected
                listener.onItemTapped(pos, items[pos].isSelected)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return false
                listener.onItemDoubleTapped(pos, items[pos].isSelected)
                return true
            }
        })
        holder.text.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    override fun getItemCount(): Int = items.size
}
