package com.galsalia.sw360.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.gms.maps.MapView

/**
 * MapView for layouts inside scrolling parents: while a finger is on the map, the parent may not
 * take the gesture, so the map pans instead of the page scrolling.
 */
class CustomMapView : MapView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
