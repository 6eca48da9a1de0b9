// Stand-in for the Places SDK's TypeFilter: the kind of place an autocomplete search returns.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
