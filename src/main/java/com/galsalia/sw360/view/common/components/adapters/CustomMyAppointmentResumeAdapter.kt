/*
 * Binds a list of appointment records into recycled item_sede_appointment rows and forwards taps
 * on each row's go and rate icons to the two callbacks given to the constructor.
 * onCreateViewHolder inflates the row and stores the parent's context. onBindViewHolder later uses
 * that context to resolve the status and home-name strings, so binding relies on a holder having
 * been created first. ViewHolder looks up every child view once and owns one Glide target at a
 * time, so loading a new profile picture cancels the one the recycled row was still waiting for.
 * Loaded images are cropped to a circle before being shown, and the isNext flag decides whether
 * rows offer the rating action.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.MyAppointmentsData

class CustomMyAppointmentResumeAdapter(private val items: List<MyAppointmentsData>, private val isNext: Boolean, private val go:(MyAppointmentsData)->Unit, private val rateUs:(MyAppointmentsData)->Unit) : RecyclerView.Adapter<CustomMyAppointmentResumeAdapter.ViewHolder>() {

    /**
     * Set from parent.context on each onCreateViewHolder call; until then it is null and the safe
     * calls below yield null text for the status and home name.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view = layoutInflater.inflate(R.layout.item_sede_appointment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.get(position)

        // inHome chooses the address pair and the icon, and the services panel is shown only for
        // home appointments. Each branch sets every view it touches, so a recycled row keeps
        // nothing from its previous item.
        if (item.inHome) {
            holder.address!!.text = item.homeAddress
            holder.extraInfo!!.text = item.aditionalHomeAddress
            holder.sedeIcon?.setImageResource(R.drawable.ic_home_pink)
            holder.lnlServicesProm?.visibility = View.VISIBLE
        } else {
            holder.address!!.text = item.sedeAddress
            holder.extraInfo!!.text = item.aditionalSedeAddress
            holder.sedeIcon?.setImageResource(R.drawable.ic_gps_pink)
            holder.lnlServicesProm?.visibility = View.GONE
        }

        // Runs after either branch, so the check sees whichever additional address was just
        // assigned; a blank value (empty or whitespace only) hides the line instead of leaving an
        // empty gap.
        if (holder.extraInfo!!.text.isBlank()) {
            holder.extraInfo!!.visibility = View.GONE
        } else {
            holder.extraInfo!!.visibility = View.VISIBLE
        }

        // Only the listed ids produce a status label; any other id clears the text, which matters
        // because holders are reused across rows.
        when (item.scheduleTypeId) {
            8, 12, 15, 16 -> {
                holder.status?.text = context?.resources?.getString(R.string.cancelled)
            }
            21, 22 -> {
                holder.status?.text = context?.resources?.getString(R.string.in_management)
            }
            23, 24, 25, 26, 27, 28 -> {
                holder.status?.text = context?.resources?.getString(R.string.cancelled)
            }
            else ->{
                holder.status?.text = ""
            }
        }
        // Home appointments get a fixed string. Otherwise each space-separated word of sedeName
        // has its first letter upper-cased, so "sede norte" becomes "Sede Norte"; a null sedeName
        // gives null text.
        holder.nameSede!!.text = if (item.inHome) context?.resources?.getString(R.string.super_wow_home) else item.sedeName?.split(" ")?.map { it.capitalize() }?.joinToString(" ")
        holder.nameManager!!.text = item.managerName

        holder.hourDate!!.text = item.hour
        holder.date!!.text = item.date
        // Splits totalTime by 60 into a whole part and a remainder shown in separate views; under
        // integer division 135 gives 2 and 15.
        holder.hour!!.text = (item.totalTime / 60).toString()
        holder.minute1!!.text = (item.totalTime - ((item.totalTime / 60) * 60)).toString()


        // -1 in cantServicios and an empty calficacionProm each mark a missing value. With both
        // missing the whole block is INVISIBLE and keeps its space. With one missing only that
        // piece is hidden: a count of 4 with a rating of "" shows "4 Servicios" and removes the
        // star and rating with GONE.
        if (item.cantServicios==-1 && item.calficacionProm =="") {
            holder.lnlAverageServices?.visibility = View.INVISIBLE
            holder.imgstarService!!.visibility = View.INVISIBLE
        }else{
            holder.lnlAverageServices?.visibility = View.VISIBLE
            holder.imgstarService!!.visibility = View.VISIBLE
            if (item.cantServicios!=-1) {
                holder.cantServicios!!.visibility = View.VISIBLE
                holder.cantServicios!!.text = "${item.cantServicios} Servicios"
            } else holder.cantServicios!!.visibility = View.INVISIBLE
            if (item.calficacionProm !="") {
                holder.imgStar!!.visibility = View.VISIBLE
                holder.calficacionProm!!.visibility = View.VISIBLE
                holder.calficacionProm!!.text = item.calficacionProm
            } else{
                holder.imgStar!!.visibility = View.GONE
                holder.calficacionProm!!.visibility = View.GONE
            }
        }

        // Both paths go through a ViewHolder loader that cancels this row's previous request
        // first.
        if (item.profileImageUrl.isNullOrEmpty()) {
            // No hay URL de imagen, cargar la imagen por defecto
            holder.bindLocalImage(R.drawable.ic_logo_frida)
        } else {
            // Cargar la imagen desde la URL
            holder.bindImage(item.profileImageUrl)
        }

        // The listener captures this item, so rebinding a recycled holder replaces the earlier
        // closure.
        holder.go!!.setOnClickListener { go(item) }
        // In isNext lists the rate icon is hidden and gets no listener; otherwise a tap calls
        // rateUs with this item.
        if (isNext) {
            holder.rateUs?.visibility = View.GONE
        }else{
            holder.rateUs!!.setOnClickListener { rateUs(item) }
        }
    }

    /**
     * Holds nullable references to the row's child views, filled once in init. Binding
     * dereferences most of them with !!, so the layout must contain every id looked up here.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameSede: TextView? = null
        var hourDate: TextView? = null
        var hour: TextView? = null
        var minute1: TextView? = null
        var date: TextView? = null
        var address: TextView? = null
        var extraInfo: TextView? = null
        var nameManager: TextView? = null
        var rateUs: ImageView? = null
        var go: ImageView? = null
        var status: TextView? = null
        var sedeIcon: ImageView? = null
        var lnlAverageServices: LinearLayout? = null
        var imgstarService: ImageView? = null
        var imgStar: ImageView? = null
        var cantServicios: TextView? = null
        var calficacionProm: TextView? = null
        var profileImageUrl:ImageView? = null
        var lnlServicesProm: LinearLayout? = null
        /**
         * The request this holder currently owns, kept so the next bind can clear it before
         * starting another.
         */
        private var imageTarget: CustomTarget<Bitmap>? = null
        init {
            nameSede = view.findViewById(R.id.itemSedeApp_txtNameSede)
            hourDate = view.findViewById(R.id.itemSedeApp_txtHour)
            hour = view.findViewById(R.id.itemSedeApp_txtHour1)
            minute1 = view.findViewById(R.id.itemSedeApp_txtMinute1)
            date = view.findViewById(R.id.itemSedeApp_txtDate)
            address = view.findViewById(R.id.itemSedeApp_txtAddress)
            extraInfo = view.findViewById(R.id.itemSedeApp_txtExtraInfo)
            nameManager = view.findViewById(R.id.itemSedeApp_txtNameManager)
            rateUs = view.findViewById(R.id.itemSedeApp_imvRateUs)
            go = view.findViewById(R.id.itemSedeApp_imvGo)
            status = view.findViewById(R.id.itemSedeApp_txtStatusAppointment)
            sedeIcon = view.findViewById(R.id.itemSedeApp_imvSede)
            lnlAverageServices = view.findViewById(R.id.itemSedeApp_lnlAverageServices)
            imgstarService = view.findViewById(R.id.itemSedeApp_imvStarService)
            imgStar = view.findViewById(R.id.itemSedeApp_imgStar)
            cantServicios = view.findViewById(R.id.itemSedeApp_txtNumberServices)
            calficacionProm = view.findViewById(R.id.itemSedeApp_txtNumberPromedio)
            profileImageUrl = view.findViewById(R.id.itemSedeApp_ImgProfile)
            lnlServicesProm = view.findViewById(R.id.itemSedeApp_LnlServicesProm)
        }
        /**
         * Loads a drawable resource as a Bitmap through Glide instead of setting it directly, so
         * the default logo gets the same circular crop as remote pictures. Clearing the old target
         * first stops a slow earlier load from overwriting this one.
         */
        fun bindLocalImage(resourceId: Int) {
            imageTarget?.let { Glide.with(itemView).clear(it) }
            imageTarget = Glide.with(itemView)
                .asBitmap()
                .load(resourceId)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val circleBitmap = getCircularBitmap(resource)
                        profileImageUrl!!.setImageBitmap(circleBitmap)
                    }
                    // Left empty, so the circular bitmap already set stays in the ImageView when
                    // Glide clears the request.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        /**
         * Same flow as bindLocalImage but with a URL string as the source; the result lands in
         * profileImageUrl, which is the ImageView.
         */
        fun bindImage(imageUrl: String) {
            imageTarget?.let { Glide.with(itemView).clear(it) }
            imageTarget = Glide.with(itemView)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val circleBitmap = getCircularBitmap(resource)
                        profileImageUrl!!.setImageBitmap(circleBitmap)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        /**
         * Returns a new square ARGB_8888 bitmap whose side is the source's shorter edge, filled
         * with an anti-aliased circle painted using the source as a CLAMP shader; pixels outside
         * the circle stay transparent. The shader is not offset, so a 200×300 source yields a
         * 200×200 output showing a circle cut from the source's top 200×200 region.
         */
        private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
            val size = Math.min(bitmap.width, bitmap.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val paint = Paint()
            paint.isAntiAlias = true

            val rect = Rect(0, 0, size, size)

            val rectF = RectF(rect)
            val cx = rectF.centerX()
            val cy = rectF.centerY()
            // For the square output both centres are equal, so the radius is half the side and the
            // circle touches all four edges.
            val radius = Math.min(cx, cy)

            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader

            canvas.drawCircle(cx, cy, radius, paint)
            return output
        }

    }
}
