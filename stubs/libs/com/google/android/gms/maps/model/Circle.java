// Stand-in for the Maps SDK's Circle: a circle drawn on the map.
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
