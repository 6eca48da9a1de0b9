package com.galsalia.sw360.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.galsalia.sw360.R

import java.net.NetworkInterface

/**
 * Small helpers shared by views, presenters and interactors.
 */
class AppUtils {

    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Title for a failure code of the networking, Facebook or Google callbacks.
     */
    fun getTitleCustomError(typeError: Int): Int = R.string.we_are_sorry_title

    /**
     * Same split as SplashPresenter: codes 1 and 4 are logical errors, the rest server errors.
     */
    fun getMessageCustomError(typeError: Int): Int = when (typeError) {
        1, 4 -> R.string.logical_error_message
        else -> R.string.servidor_error_message
    }

    /**
     * The Wi-Fi interface's hardware address, or the fixed value Android reports when it is hidden.
     */
    fun getMacAddress(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", true) }?.hardwareAddress
            ?.joinToString(":") { String.format("%02X", it) } ?: DEFAULT_MAC
    } catch (e: Exception) {
        DEFAULT_MAC
    }

    /** month is 1-based: 1 gives "Enero". */
    fun getNameMonth(month: Int): String = MONTHS[month - 1]

    fun validateUrl(url: String): Boolean = URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()

    /** The cancelled schedule types, as CustomMyAppointmentResumeAdapter labels them. */
    fun isCancelledTypeAppointment(scheduleTypeId: Int): Boolean = scheduleTypeId in CANCELLED_TYPES

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun bindLocalImage(context: Context, imageView: ImageView, @DrawableRes resId: Int) {
        Glide.with(context).load(resId).circleCrop().into(imageView)
    }

    fun bindImage(context: Context, imageView: ImageView, url: String?) {
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    /** Keeps only what a dialer uses: digits and a leading "+". */
    fun getPhoneNumber(phone: String): String =
        phone.filterIndexed { i, c -> c.isDigit() || (c == '+' && i == 0) }

    companion object {
        private const val DEFAULT_MAC = "02:00:00:00:00:00"
        private val MONTHS = listOf(
            "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
            "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"
        )
        private val CANCELLED_TYPES = setOf(8, 12, 15, 16, 23, 24, 25, 26, 27, 28)
    }
}
