/*
 * Shows a list of styles, each with a name, an image loaded by Glide and a checkbox, and lets the
 * user tick up to six of them. Ticks are written straight into the selected flag of the shared
 * items, so the caller's list holds them too. Each tap is reported through go with a code, the row
 * position and the style. onCreateViewHolder stores the context that binding passes to Glide.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galsalia.sw360.R
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle

class CustomSelectNailAdapter (
    private val items: List<ResponseStyle>,
    private val aux: Int,
    private val cleanSelections: Boolean = false,
    private val go: (Int, Int, ResponseStyle) -> Unit
): RecyclerView.Adapter<CustomSelectNailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var name = view.findViewById<TextView?>(R.id.itemSS_nameNailTv)
        var image = view.findViewById<ImageView?>(R.id.itemSS_imageNailIv)
        var check = view.findViewById<CheckBox?>(R.id.itemSS_checkNailCb)
    }

    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        return ViewHolder(layoutInflater.inflate(R.layout.item_select_nail, parent, false))
    }

    override fun getItemCount(): Int { return items.size }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nail = items[position]

        holder.name?.text = nail.name
        Glide.with(context!!).load(nail.url).into(holder.image!!)
        holder.image!!.scaleType = ImageView.ScaleType.FIT_CENTER

        // The box follows the item's selected flag, so a reused row never shows another item's
        // state.
        holder.check!!.isChecked = nail.selected

        // When set, every bind clears both the flag and the box, overriding the state restored
        // above, so selections are reset as rows appear.
        if(cleanSelections){
            items[position].selected = false
            holder.check!!.isChecked = false
        }
        // Codes passed to go are 1 for a tick that is kept, 2 for an untick and 3 for a tick
        // undone by the limit; position and nail are captured when the row is bound.
        holder.check!!.setOnClickListener(View.OnClickListener {
            val isChecked = (it as CheckBox).isChecked

            // The flag is written before counting so that the tally includes this tap.
            items[position].selected = isChecked

            var howMuck = 0

            // Counts selected items across the whole list, not only the visible rows; with six
            // already ticked, a seventh tick brings the count to 7 and is undone below.
            for (item in items){
                if (item.selected){
                    howMuck += 1
                }
            }

            // At most 6 styles may be selected at once
            if(howMuck > 6){
                it.isChecked = false
                items[position].selected = false
                // A rejected tick reports 3 only.
                go(3, position, nail)
            } else if(isChecked){
                go(1, position, nail)
            }else{
                go(2, position, nail)
            }
        })
    }
}
