/*
 * Category with an id, layout contract and order; as a plain class, its equality is by identity.
 */
package com.renrirex.domain.models

class ParametrizedCategory(
    override val name: String,
    val layoutContract: String,
    val categoryId: Long,
    val order: Int,
) : SelriVikCategory
