/*
 * Marker interface with no members, used to bound presenters' view type.
 */
package com.galsalia.sw360.view.common

interface BaseView
