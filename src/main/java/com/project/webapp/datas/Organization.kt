/*
 * Immutable value class grouping an id, name and description with an integer iconResId, all
 * compared by value.
 */
package com.project.webapp.datas

data class Organization(
    val id: String,
    val name: String,
    val description: String,
    val iconResId: Int
)
