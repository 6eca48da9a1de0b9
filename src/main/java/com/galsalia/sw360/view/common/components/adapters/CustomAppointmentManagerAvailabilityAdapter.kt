/*
 * Binds manager availability entries to rows of a RecyclerView list. Each row's layout is inflated
 * once per holder and filled on every bind. When isDateToday is set, onBindViewHolder compares the
 * current clock time with each entry's start and may rewrite the entry's start and time range in
 * place, so later binds and the click callback see the shifted values. Service counts and ratings
 * are shown or hidden per row. Profile pictures are loaded through Glide, cropped to a circle and
 * applied only if the holder still expects that image, and a click passes the row's entry to
 * goAppointment.
 */
package com.galsalia.sw360.view.common.components.adapters

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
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
import com.galsalia.sw360.entity.AppointmentManagerAvailabilityEntity
import com.galsalia.sw360.utils.globals.GlobalsVar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The items are read by position and may be changed while binding. showPromCalificaciones only
 * sets the starting visibility of the ratings block, which a row with no count and no rating hides
 * again.
 */
class CustomAppointmentManagerAvailabilityAdapter(
    private val items: MutableList<AppointmentManagerAvailabilityEntity>,
    private val isHome: Boolean,
    private val isDateToday: Boolean,
    private val showPromCalificaciones: Boolean,
    private val goAppointment: (AppointmentManagerAvailabilityEntity) -> Unit
) : RecyclerView.Adapter<CustomAppointmentManagerAvailabilityAdapter.ViewHolder>() {

    /**
     * Looks up every row view once, when the holder is created. Most fields are nullable but are
     * read with !!, so the layout must contain each id that binding uses.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var hourAvailability: TextView? = view.findViewById(R.id.itemMaAppo_txtSchedule)
        var sedeName: TextView? = view.findViewById(R.id.itemMaAppo_txtSede)
        var complete_name: TextView? = view.findViewById(R.id.itemMaAppo_txtNameManager)
        var go: LinearLayout? = view.findViewById(R.id.itemMaAppo_lnMain)

        var date: TextView = view.findViewById(R.id.itemMaAppo_txtDate)
        var lnlSede: LinearLayout? = view.findViewById(R.id.itemMaAppo_lnlSede)
        var lnlDate: LinearLayout? = view.findViewById(R.id.itemMaAppo_lnlDate)

        var lnlAverageServices: LinearLayout? =
            view.findViewById(R.id.itemMaAppo_lnlAverageServices)
        var imgStar: ImageView? = view.findViewById(R.id.itemMaAppo_imgStar)
        var cantServicios: TextView? = view.findViewById(R.id.itemMaAppo_txtNumberServices)
        var calficacionProm: TextView? = view.findViewById(R.id.itemMaAppo_txtNumberPromedio)

        var profileImageUrl: ImageView? = view.findViewById(R.id.itemMaAppo_ImgProfile)

        fun bindLocalImage(resourceId: Int) {
            // The tag records which image this holder currently wants. A recycled holder gets a
            // new tag before an older load finishes, and the check in onResourceReady then drops
            // the stale bitmap.
            profileImageUrl!!.tag = resourceId
            Glide.with(itemView)
                .asBitmap()
                .load(resourceId)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (profileImageUrl!!.tag != resourceId) return
                        val circularBitmap = getCircularBitmap(resource)
                        profileImageUrl!!.setImageBitmap(circularBitmap)
                    }

                    // The empty body leaves the last circular image in place when Glide clears
                    // this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        /**
         * Works like bindLocalImage but is keyed on the URL string, so a late load for another URL
         * never replaces this row's picture.
         */
        fun bindImage(imageUrl: String) {
            profileImageUrl!!.tag = imageUrl
            Glide.with(itemView)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (profileImageUrl!!.tag != imageUrl) return
                        val circularBitmap = getCircularBitmap(resource)
                        profileImageUrl!!.setImageBitmap(circularBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        /**
         * Makes a square bitmap of the shorter side and paints a circle filled from the source
         * through a clamped shader placed at the origin. For example, a 200x300 source gives a
         * 200x200 result that shows its top 200x200 area inside a circle of radius 100, with
         * transparent corners.
         */
        private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
            val size = Math.min(bitmap.width, bitmap.height)

            val squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(squaredBitmap)
            val paint = Paint()
            paint.isAntiAlias = true

            val rect = Rect(0, 0, size, size)
            val radius = size / 2f

            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader

            canvas.drawCircle(radius, radius, radius, paint)

            return squaredBitmap
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_manager_availability, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        /**start agenda today**/
        if (isDateToday) {

            val formatted = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            // Expects a 10-character date, one separator character and then HH:mm at characters 11
            // to 15. A shorter string throws here.
            val hCita = item.scheduleDateA.substring(11, 16)
            // The end of the range after " - " is kept when the start moves. A value without that
            // separator throws here.
            val hProCita = item.hourAvailability.split(" - ")[1]

            val tA = formatted
            val hF1 = tA.substring(0, 2).toInt()
            val mF1 = tA.substring(3, 5).toInt()

            val hC1 = hCita.substring(0, 2).toInt()
            val mC1 = hCita.substring(3, 5).toInt()

            val hDiff = hC1 - hF1
            val mDiff = mC1 - mF1
            // Minutes from now until the start. For example, now 09:40 and a start of 10:15 give
            // 1*60 + (-25) = 35. A start earlier today gives a negative number, so it falls below
            // any positive limit.
            val totalMinutosDiferencias = hDiff * 60 + mDiff
            // The configured number of hours. If the timeTodayAgendaHome entry is missing or its
            // value is not numeric, this throws and the bind fails.
            val timeHome =
                GlobalsVar.globalConfiguration.find { it.keyParameter == "timeTodayAgendaHome" }
                    ?.valueParameter!!.toInt()
            val horasValidar = timeHome

            // Appointments starting too soon are moved to the current time plus the configured hours
            if (totalMinutosDiferencias < horasValidar * 60) {

                // The new start keeps the current minutes, e.g. now 09:40 with 2 hours gives
                // "11:40"; past midnight it takes the next day's date, e.g. now 22:40 gives 00:40.
                val moved = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, horasValidar) }
                val hT1 = moved.get(Calendar.HOUR_OF_DAY)
                // Adding whole hours leaves the minutes unchanged, so the current minutes are
                // reused.
                val mT1 = mF1
                val rHoraInicial = String.format("%02d:%02d", hT1, mT1)

                val dateValue = item.scheduleDateA
                // Rebuilds the timestamp from the shifted date, the original separator, the new
                // HH:mm and whatever followed the original time, so the string keeps its earlier
                // layout.
                val startFecha = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(moved.time) + dateValue.substring(10, 11)
                val endFecha = dateValue.substring(16)

                val resultFecha = startFecha + rHoraInicial + endFecha
                // Overwrites the entry itself, so the shifted start is what goAppointment receives
                // on a click.
                item.scheduleDateA = resultFecha

                val resultHourAvailability = rHoraInicial + " - " + hProCita
                item.hourAvailability = resultHourAvailability

                holder.hourAvailability!!.text = resultHourAvailability
            } else {
                holder.hourAvailability!!.text = item.hourAvailability
            }
        } else {
            holder.hourAvailability!!.text = item.hourAvailability
        }
        /**end agenda today**/

        holder.complete_name!!.text = item.complete_name
        // The date row is always hidden, and the date field is never filled here.
        holder.lnlDate?.visibility = View.GONE
        holder.sedeName!!.text = item.name_sede

        if (showPromCalificaciones) {
            holder.lnlAverageServices?.visibility = View.VISIBLE
        } else {
            holder.lnlAverageServices?.visibility = View.GONE
        }
        // A count of 0 or -1 and an empty rating both mean there is no data.
        if ((item.cantServicios != -1 && item.cantServicios != 0) || item.calificacionProm != "") {
            if (item.cantServicios != -1 && item.cantServicios != 0) {
                holder.cantServicios!!.text = "${item.cantServicios} Servicios"
                holder.cantServicios!!.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the count's space in the row. A missing rating hides the star
                // the same way but removes the rating text entirely.
                holder.cantServicios!!.visibility = View.INVISIBLE
            }
            if (item.calificacionProm != "") {
                holder.calficacionProm!!.text = item.calificacionProm.toString()
                holder.imgStar!!.visibility = View.VISIBLE
                holder.calficacionProm!!.visibility = View.VISIBLE
            } else {
                holder.imgStar!!.visibility = View.INVISIBLE
                holder.calficacionProm!!.visibility = View.GONE
            }
        } else {
            // Rows with no count and no rating hide the whole block, overriding
            // showPromCalificaciones.
            holder.lnlAverageServices?.visibility = View.GONE
        }

        // Entries without a URL show the bundled logo drawable, cropped to a circle in the same
        // way.
        if (item.profileImageUrl.isNullOrEmpty()) {
            holder.bindLocalImage(R.drawable.ic_logo_frida)
        } else {
            holder.bindImage(item.profileImageUrl)
        }
        // The listener captures this item, and rebinding the holder replaces it with the entry at
        // the new position.
        holder.go!!.setOnClickListener {
            goAppointment.invoke(item)
        }
    }

}
