/*
 * Groups media items under an optional name; both fields default to null.
 */
package com.altador.casttv.data.model

data class Bucket(val name : String? = null, val listMedia: ArrayList<Media>? = null)
