/*
 * Shows a list of styles with a name and a Glide-loaded image, using the same row layout as the
 * selectable list but with its checkbox hidden, so the rows are only for display. The context
 * saved when a holder is created is what binding passes to Glide.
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

class CustomSelectedNailAdapter (
    private val items: List<ResponseStyle>,
    private val go: (ResponseStyle) -> Unit
): RecyclerView.Adapter<CustomSelectedNailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var name = view.findViewById<TextView?>(R.id.itemSS_nameNailTv)
        var image = view.findViewById<ImageView?>(R.id.itemSS_imageNailIv)
        var check = view.findViewById<CheckBox?>(R.id.itemSS_checkNailCb)
    }

    /**
     * Filled in onCreateViewHolder; binding dereferences it with !!, so it must be set before any
     * row is bound.
     */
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

        // GONE rather than INVISIBLE, so the box takes no space in the row.
        holder.check!!.visibility = View.GONE
    }
}
