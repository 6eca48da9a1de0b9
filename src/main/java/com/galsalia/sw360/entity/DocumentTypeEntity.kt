/*
 * Plain class, not a data class, so equality is by reference; toString yields only label.
 */
package com.galsalia.sw360.entity

class DocumentTypeEntity()
{
    var id = 0
    var abrev = ""
    var label = ""

    constructor(id: Int, abrev: String, label: String) : this() {
        this.id = id
        this.abrev = abrev
        this.label = label
    }

    override fun toString(): String {
        return label
    }
}
