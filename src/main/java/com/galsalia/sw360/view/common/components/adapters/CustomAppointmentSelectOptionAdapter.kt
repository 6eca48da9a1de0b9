/*
 * Shows option entities as rows with a title and a checkbox. Type 1 rows serve as a tappable
 * heading: the checkbox is hidden, the title is pink and larger, and a row tap forwards the item
 * to go. Every other type shows the checkbox. always_enabled options cannot be unchecked from the
 * UI, while the rest write the checked state back into the entity and report it through
 * changeCheckBox. The holder stores the title's default color and pixel size so recycled rows can
 * be restored.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.AppointmentSelectOptionEntity

class CustomAppointmentSelectOptionAdapter(
    private val items: List<AppointmentSelectOptionEntity>,
    private val go:((AppointmentSelectOptionEntity)->Unit)?,
    private val changeCheckBox:((AppointmentSelectOptionEntity)->Unit)?,
    ): RecyclerView.Adapter<CustomAppointmentSelectOptionAdapter.ViewHolder>() {
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = inflater.inflate(R.layout.item_select_option, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position];
        holder.title!!.text = item.title
        holder.select!!.isChecked = item.enabled
        when(item.type){
            1 ->{
                holder.select!!.visibility = View.GONE
                holder.lnl!!.setOnClickListener {
                    go!!.invoke(item)
                }
                holder.title!!.setTextColor(context!!.resources.getColor(R.color.colorPink))
                holder.title!!.setTextSize(22F)
            }
            else ->{
                holder.select!!.visibility = View.VISIBLE
                holder.lnl!!.setOnClickListener(null)
                holder.title!!.setTextColor(holder.defaultTitleColors)
                // textSize is read in pixels, so it must be set back in pixels; setTextSize(Float)
                // takes sp and would scale it again, for example a 14sp default at scale 2 reads
                // as 28px and would become 56px.
                holder.title!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTitleSize)
                holder.fav!!.visibility    = View.GONE
                holder.line!!.visibility   = View.GONE
                // A click forces the box back to checked, so it stays on; the entity is not
                // changed and no callback fires.
                if (item.always_enabled){
                    holder.select!!.setOnClickListener {
                        holder.select!!.isChecked = true
                    }

                    val params = holder.lnl!!.layoutParams as ViewGroup.MarginLayoutParams
                    // The margins are raw pixels, not dp, so the gap changes with screen density;
                    // always_enabled rows get 10 and the others 12.
                    params.setMargins(0, 10, 0, 0) // left, top, right, bottom in pixels
                    holder.lnl!!.layoutParams = params
                }else{
                    holder.select!!.isChecked = item.enabled
                    holder.select!!.setOnClickListener {
                        // The new checked state is stored in the list entity before the callback,
                        // so changeCheckBox sees the updated enabled value on the same object as
                        // item.
                        items[position].enabled = (it as CheckBox).isChecked
                        changeCheckBox!!.invoke(item)
                    }
                    // This replaces the default pixel size restored above, so only always_enabled
                    // rows keep the layout's size.
                    holder.title!!.setTextSize(20F)
                    val params = holder.lnl!!.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 12, 0, 0) // left, top, right, bottom in pixels
                    holder.lnl!!.layoutParams = params
                }
            }
        }
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view) {
        var title:  TextView?   = view.findViewById(R.id.itemSO_txtOption)
        var select: CheckBox?   =  view.findViewById(R.id.itemSO_cbx)
        var lnl:    LinearLayout? = view.findViewById(R.id.itemSO_ly)
        var fav:    ImageView?   = view.findViewById(R.id.itemSO_imvFav)
        var line:   View? = view.findViewById(R.id.itemSO_vLine)
        val defaultTitleColors = title!!.textColors
        val defaultTitleSize = title!!.textSize
    }
}
