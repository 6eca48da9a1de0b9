/*
 * Mutable settings for showing a container's header and title, plus title text.
 */
package com.galsalia.sw360.view.common

data class ContainerViewConfigProperties(var showHeader: Boolean, var showTitle: Boolean, var title: String)
